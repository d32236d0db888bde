// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        // The other arguments are ignored; Minecraft derives the effective difficulty from them.
        this.base = base;
    }
}
