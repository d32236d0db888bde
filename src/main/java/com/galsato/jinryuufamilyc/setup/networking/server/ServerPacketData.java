/*
 * Carries a text, a number, a family-head flag and a pregnancy time from client to server, written
 * and read in that fixed order. The handler queues its work on the server thread after checking
 * the sender's level.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacketData {

    private String text;
    private int statNum;
    boolean familyHead;
    public int pregnancyTime;

    /**
     * Read order must match toBytes (string, int, boolean, int); any other order would misalign
     * each later value.
     */
    public ServerPacketData(FriendlyByteBuf buf) {

        text = buf.m_130277_();
        statNum = buf.readInt();
        familyHead = buf.readBoolean();
        pregnancyTime = buf.readInt();

    }

    /**
     * Arguments map one to one onto the fields, in the order they are serialised.
     */
    public ServerPacketData(String StatName, int statNum, boolean familyhead, int pregnancytime) {
        this.text = StatName;
        this.statNum = statNum;
        this.familyHead = familyhead;
        this.pregnancyTime = pregnancytime;
    }

    public void toBytes(FriendlyByteBuf buf) {

        buf.m_130070_(text);
        buf.writeInt(statNum);
        buf.writeBoolean(familyHead);
        buf.writeInt(pregnancyTime);

    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Work that needs to be threadsafe (most work)
            ServerPlayer sender = ctx.get().getSender(); // the client that sent this packet
            // Skips the work when m_5776_() on the sender's level is true.
            if (sender.m_9236_().m_5776_())
                return;

            sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(cap -> {
            });

        });
        // Marks the packet handled right after queuing the work.
        ctx.get().setPacketHandled(true);
    }

}
