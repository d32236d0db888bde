// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

// Each message is written to bytes (its id, then its own toBytes), read back into a new message and handled,
// as it would be on arrival at the other end.
public class SimpleChannel {
    // The example host decides on which client (or with which sender) a delivery runs.
    public interface Host {
        // The ServerPlayer of the client that is sending now.
        ServerPlayer sender();

        default void toServer(Runnable deliver) {
            deliver.run();
        }

        default void toClient(ServerPlayer player, Runnable deliver) {
            deliver.run();
        }
    }

    public static Host host = () -> null;

    private record Registration<MSG>(int id, Class<MSG> type, NetworkDirection direction, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                     Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) {}

    private final ResourceLocation name;
    private final Map<Integer, Registration<?>> byId = new HashMap<>();
    private final Map<Class<?>, Registration<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /**
     * The message never leaves the process: it is encoded, then decoded and handled through the
     * host, unlike Forge, which sends it over the connection.
     */
    public <MSG> void sendToServer(MSG message) {
        ServerPlayer sender = host.sender();
        FriendlyByteBuf buf = encode(message, NetworkDirection.PLAY_TO_SERVER);
        host.toServer(() -> receive(buf, new NetworkEvent.Context(sender)));
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        // Forge accepts every PacketDistributor target, while this stub throws for all but PLAYER.
        if (target.getDistributor() != PacketDistributor.PLAYER) throw new UnsupportedOperationException("Only PacketDistributor.PLAYER is supported");
        ServerPlayer player = (ServerPlayer) target.getTarget();
        FriendlyByteBuf buf = encode(message, NetworkDirection.PLAY_TO_CLIENT);
        host.toClient(player, () -> receive(buf, new NetworkEvent.Context(null)));
    }

    @SuppressWarnings("unchecked")
    private <MSG> FriendlyByteBuf encode(MSG message, NetworkDirection direction) {
        Registration<MSG> reg = (Registration<MSG>) byType.get(message.getClass());
        if (reg == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        if (reg.direction() != null && reg.direction() != direction) {
            throw new IllegalStateException("Message " + message.getClass().getSimpleName() + " is registered " + reg.direction() + ", sent " + direction);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeInt(reg.id());
        reg.encoder().accept(message, buf);
        return buf;
    }

    @SuppressWarnings("unchecked")
    private <MSG> void receive(FriendlyByteBuf buf, NetworkEvent.Context context) {
        int id = buf.readInt();
        Registration<MSG> reg = (Registration<MSG>) byId.get(id);
        if (reg == null) throw new IllegalStateException("Received unknown message id " + id + " on channel " + name);
        MSG message = reg.decoder().apply(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Message " + reg.type().getSimpleName() + " left " + buf.readableBytes() + " bytes unread");
        }
        reg.consumer().accept(message, () -> context);
    }

    private void add(Registration<?> reg) {
        if (byId.containsKey(reg.id())) throw new IllegalArgumentException("Duplicate message id " + reg.id() + " on channel " + name);
        if (byType.containsKey(reg.type())) throw new IllegalArgumentException("Duplicate message type " + reg.type().getName());
        byId.put(reg.id(), reg);
        byType.put(reg.type(), reg);
    }

    public static class MessageBuilder<MSG> {
        private final SimpleChannel channel;
        private final Class<MSG> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<MSG, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, MSG> decoder;
        private BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<MSG> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<MSG> encoder(BiConsumer<MSG, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<MSG> decoder(Function<FriendlyByteBuf, MSG> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * The handler is stored as it is and is called at once on delivery, unlike Forge, which
         * queues it on the main thread and marks the packet handled.
         */
        public MessageBuilder<MSG> consumerMainThread(BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = handler;
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || consumer == null) {
                throw new IllegalStateException("Message " + type.getName() + " needs an encoder, a decoder and a consumer");
            }
            channel.add(new Registration<>(id, type, direction, encoder, decoder, consumer));
        }
    }
}
