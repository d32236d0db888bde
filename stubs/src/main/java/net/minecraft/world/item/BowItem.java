// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item;

import net.minecraft.world.entity.projectile.AbstractArrow;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(String name) {
        super(name);
    }

    // Draw power after the given use ticks: full (1.0) at 20.
    public static float m_40661_(int useTicks) {
        float f = (float) useTicks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    // Forge hook: a bow may replace the arrow it shoots.
    public AbstractArrow customArrow(AbstractArrow arrow) {
        return arrow;
    }
}
