// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.ai.attributes;

// Base value only: nothing in the stand-in adds modifiers.
public class AttributeInstance {
    private final double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.baseValue = baseValue;
    }

    public double m_22135_() {
        return baseValue;
    }
}
