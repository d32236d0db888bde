// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        this.items = new ItemStack[size];
        m_6211_();
    }

    public int m_6643_() {
        return items.length;
    }

    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_;
    }

    public void m_6836_(int slot, ItemStack stack) {
        // Stores the stack as given; Minecraft also trims it to the stack limit and marks the
        // container changed.
        items[slot] = stack;
    }

    public void m_6211_() {
        java.util.Arrays.fill(items, ItemStack.f_41583_);
    }

    // Adds to stacks of the same item first, then to empty slots; returns what did not fit.
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < items.length && !rest.m_41619_(); i++) {
            ItemStack s = items[i];
            // Matches by item alone; Minecraft also requires equal tags.
            if (!s.m_41619_() && s.m_41720_() == rest.m_41720_()) {
                int move = Math.min(rest.m_41613_(), s.m_41741_() - s.m_41613_());
                if (move > 0) {
                    s.m_41769_(move);
                    rest.m_41774_(move);
                }
            }
        }
        for (int i = 0; i < items.length && !rest.m_41619_(); i++) {
            if (items[i].m_41619_()) {
                items[i] = rest.m_41777_();
                rest.m_41764_(0);
            }
        }
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    public ListTag m_7927_() {
        ListTag list = new ListTag();
        for (ItemStack s : items) {
            if (!s.m_41619_()) list.add(s.m_41739_(new CompoundTag()));
        }
        return list;
    }

    public void m_7797_(ListTag list) {
        m_6211_();
        for (Tag t : list) {
            if (t instanceof CompoundTag c) m_19173_(ItemStack.m_41712_(c));
        }
    }
}
