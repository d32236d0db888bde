// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

// State lives in the stack's tag: "Charged" and the "ChargedProjectiles" list (public here for CrossbowHelper).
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

    public static int m_40939_(ItemStack crossbow) {
        return 25;
    }

    public static void m_40928_(ItemStack crossbow, ItemStack projectile) {
        CompoundTag tag = crossbow.m_41784_();
        ListTag list = tag.m_128437_("ChargedProjectiles", Tag.TAG_COMPOUND);
        list.add(projectile.m_41739_(new CompoundTag()));
        tag.m_128365_("ChargedProjectiles", list);
    }

    public static List<ItemStack> m_40941_(ItemStack crossbow) {
        List<ItemStack> projectiles = new ArrayList<>();
        CompoundTag tag = crossbow.m_41783_();
        if (tag != null) {
            for (Tag t : tag.m_128437_("ChargedProjectiles", Tag.TAG_COMPOUND)) {
                projectiles.add(ItemStack.m_41712_((CompoundTag) t));
            }
        }
        return projectiles;
    }

    public static void m_40943_(ItemStack crossbow) {
        CompoundTag tag = crossbow.m_41783_();
        if (tag != null) {
            tag.m_128473_("ChargedProjectiles");
        }
    }
}
