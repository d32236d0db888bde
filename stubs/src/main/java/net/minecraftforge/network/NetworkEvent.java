// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    // What a message handler knows about the delivery; work runs at once (one thread plays both sides).
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        // The player whose client sent the message; null for messages to a client.
        public ServerPlayer getSender() {
            return sender;
        }

        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        // Nothing here waits on it.
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
