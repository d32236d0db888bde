// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.effect;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

// An effect; instant ones change health at once by healthPerLevel per level (negative harms).
public class MobEffect {
    private final String name;
    private final boolean instantenous;
    private final float healthPerLevel;

    public MobEffect(String name, boolean instantenous, float healthPerLevel) {
        this.name = name;
        this.instantenous = instantenous;
        this.healthPerLevel = healthPerLevel;
    }

    public boolean m_8093_() {
        return instantenous;
    }

    public void m_19461_(Entity source, Entity indirectSource, LivingEntity target, int amplifier, double health) {
        // Linear 4, 8, 12 by level; Minecraft's doubles: 4, 8, 16.
        float amount = (float) (healthPerLevel * (amplifier + 1) * health);
        if (amount >= 0) {
            target.m_5634_(amount);
        } else {
            target.m_6469_(target.m_269291_().m_269264_(), -amount);
        }
    }

    public String toString() {
        return name;
    }
}
