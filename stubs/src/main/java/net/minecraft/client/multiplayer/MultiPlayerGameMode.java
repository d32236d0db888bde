// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
    public float m_105286_() {
        // Always 4.5 here; the game gives 5.0 in creative.
        return 4.5F;
    }
}
