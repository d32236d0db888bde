// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class RenderPlayerEvent extends PlayerEvent {
    private final float partialTick;

    protected RenderPlayerEvent(Player player, float partialTick) {
        super(player);
        this.partialTick = partialTick;
    }

    public float getPartialTick() {
        return partialTick;
    }

    // Posted after a player is rendered.
    public static class Post extends RenderPlayerEvent {
        public Post(Player player, float partialTick) {
            super(player, partialTick);
        }
    }
}
