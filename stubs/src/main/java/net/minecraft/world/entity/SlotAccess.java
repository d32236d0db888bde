// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity;

import net.minecraft.world.Container;

// A slot of an entity, as commands reach it; nothing here reads or writes one.
public interface SlotAccess {
    SlotAccess f_147290_ = new SlotAccess() {
    };

    static SlotAccess m_147292_(Container container, int slot) {
        return new SlotAccess() {
        };
    }
}
