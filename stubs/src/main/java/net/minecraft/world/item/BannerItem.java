// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item;

public class BannerItem extends Item {
    public BannerItem(String name) {
        super(name, 16);
    }
}
