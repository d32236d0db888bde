// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public interface DyeableLeatherItem {
    // display.color of the stack, else the leather brown.
    default int m_41121_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        CompoundTag display = tag == null ? null : tag.m_128469_("display");
        return display != null && display.m_128425_("color", Tag.TAG_ANY_NUMERIC) ? display.m_128451_("color") : 10511680;
    }
}
