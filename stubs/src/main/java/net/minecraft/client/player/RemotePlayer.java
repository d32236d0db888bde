// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

// Another player, as seen on a client.
public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(ClientLevel level, String name) {
        super(level, name);
    }
}
