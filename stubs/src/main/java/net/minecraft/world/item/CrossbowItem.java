// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

// State lives in the stack's tag: "Charged".
public class CrossbowItem extends ProjectileWeaponItem {
    public CrossbowItem(String name) {
        super(name);
    }

    public int m_8105_(ItemStack stack) {
        return m_40939_(stack) + 3;
    }

    public static boolean m_40932_(ItemStack crossbow) {
        CompoundTag tag = crossbow.m_41783_();
        return tag != null && tag.m_128471_("Charged");
    }

    public static void m_40884_(ItemStack crossbow, boolean charged) {
        crossbow.m_41784_().m_128379_("Charged", charged);
    }

    /**
     * Fixed here; Minecraft subtracts 5 per Quick Charge level.
     */
    public static int m_40939_(ItemStack crossbow) {
        return 25;
    }
}
