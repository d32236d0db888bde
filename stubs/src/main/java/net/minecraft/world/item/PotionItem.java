// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item;

public class PotionItem extends Item {
    public PotionItem(String name) {
        super(name, 1);
    }

    public int m_8105_(ItemStack stack) {
        return 32;
    }
}
