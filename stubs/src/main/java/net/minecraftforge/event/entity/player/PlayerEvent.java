// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;

public class PlayerEvent extends EntityEvent {
    public PlayerEvent(Player player) {
        super(player);
    }

    @Override
    public Player getEntity() {
        return (Player) super.getEntity();
    }

    // The new player made on respawn (or return from the End); getOriginal() is the old one.
    public static class Clone extends PlayerEvent {
        private final Player original;
        /**
         * Stored but never readable in this stub; Forge's Clone exposes it through isWasDeath().
         */
        private final boolean wasDeath;

        public Clone(Player newPlayer, Player oldPlayer, boolean wasDeath) {
            super(newPlayer);
            this.original = oldPlayer;
            this.wasDeath = wasDeath;
        }

        public Player getOriginal() {
            return original;
        }
    }
}
