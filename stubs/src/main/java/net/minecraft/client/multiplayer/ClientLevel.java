// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.level.Level;

// One per player's client: new ClientLevel(), then m_104804_ once per tick.
public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    public List<AbstractClientPlayer> m_6907_() {
        return playersOf(AbstractClientPlayer.class);
    }

    public void m_104804_() {
        tickEntities();
    }
}
