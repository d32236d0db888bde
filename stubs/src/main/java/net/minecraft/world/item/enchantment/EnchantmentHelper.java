// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    // True if the stack's "Enchantments" list holds the curse of vanishing.
    public static boolean m_44924_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128437_("Enchantments", Tag.TAG_COMPOUND).stream()
                .anyMatch(t -> ((CompoundTag) t).m_128461_("id").equals("minecraft:vanishing_curse"));
    }
}
