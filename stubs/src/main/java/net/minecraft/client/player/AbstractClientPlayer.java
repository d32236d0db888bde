// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public final ClientLevel f_108545_;

    public AbstractClientPlayer(ClientLevel level, String name) {
        super(level, name);
        this.f_108545_ = level;
    }

    // The default skin: Alex (slim) or Steve (default) by UUID.
    public String m_108564_() {
        return (m_20148_().hashCode() & 1) == 1 ? "slim" : "default";
    }

    /**
     * Default skin only; the game prefers a downloaded skin.
     */
    public ResourceLocation m_108560_() {
        return new ResourceLocation(m_108564_().equals("slim") ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
    }
}
