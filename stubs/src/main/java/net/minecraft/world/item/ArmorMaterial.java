// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item;

public interface ArmorMaterial {
    String m_6082_();
}
