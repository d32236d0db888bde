// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.SimpleContainer;

public interface InventoryCarrier {
    SimpleContainer m_35311_();

    default void m_252802_(CompoundTag tag) {
        tag.m_128365_("Inventory", m_35311_().m_7927_());
    }

    default void m_253224_(CompoundTag tag) {
        if (tag.m_128441_("Inventory")) {
            m_35311_().m_7797_(tag.m_128437_("Inventory", Tag.TAG_COMPOUND));
        }
    }
}
