// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

// The acting client's own player in its ClientLevel.
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }
}
