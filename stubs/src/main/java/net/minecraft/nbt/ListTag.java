// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public byte m_7060_() {
        return TAG_LIST;
    }

    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : this) {
            copy.add(tag.m_6426_());
        }
        return copy;
    }
}
