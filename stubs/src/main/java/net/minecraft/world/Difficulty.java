// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int m_19028_() {
        return ordinal();
    }
}
