// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER, IRON, DIAMOND;

    public String m_6082_() {
        return name().toLowerCase();
    }
}
