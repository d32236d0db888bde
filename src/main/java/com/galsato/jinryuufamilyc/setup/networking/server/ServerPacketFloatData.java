/*
 * Carries a float value and an integer code from a client to the server. On the server work queue,
 * codes 7, 9, 10 and 13 store the value in the sender's player capability. Codes 7 and 13 are
 * first truncated to int. Any other code changes nothing on the server. Whatever the code, the
 * same value and code are then relayed, tagged with the sender's m_20148_, to every player in
 * m_6907_.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketFloatData;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacketFloatData {

    String orange = "\u00a76";
    String yellow = "\u00a7e";

    private float message;
    private int messageID;

    /**
     * The read order must match toBytes: float first, then the int code.
     */
    public ServerPacketFloatData(FriendlyByteBuf buf) {
        message = buf.readFloat();
        messageID = buf.readInt();
    }

    public ServerPacketFloatData(float message, int messageID) {
        this.message = message;
        this.messageID = messageID;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeFloat(message);
        buf.writeInt(messageID);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {

            ServerPlayer sender = ctx.get().getSender();

            if (!sender.m_9236_().m_5776_()) {

                sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(playerData -> {


                    // sendToAll starts true and none of the branches below change it, so every
                    // player receives the relay.
                    boolean sendToAll = true;
                    boolean sendToTargetPlayerOnly = false;
                    UUID targetPlayerUUID = sender.m_20148_();

                    if (messageID == 0) {
                    } else if (messageID == 1) {
                    } else if (messageID == 2) {
                    } else if (messageID == 3) {
                    } else if (messageID == 4) {
                    } else if (messageID == 5) {
                    } else if (messageID == 6) {
                    } else if (messageID == 7) {
                        // The cast truncates toward zero: 2.9f becomes 2, and -1.5f becomes -1.
                        playerData.setNameVariation((int) message);
                    } else if (messageID == 8) {
                    } else if (messageID == 9) {
                        playerData.setBreastAngle(message);
                    } else if (messageID == 10) {
                        playerData.setJigglePhysics(message);
                    } else if (messageID == 11) {
                    } else if (messageID == 12) {
                    } else if (messageID == 13) {
                        // The same narrowing applies here, and out-of-range floats clamp. For
                        // example, 3.0E9f becomes 2147483647.
                        playerData.setPregnancyTime((int) message);
                    } else if (messageID == 14) {
                    } else if (messageID == 15) {
                    }

                    // Each entry from m_6907_ is cast to ServerPlayer for sending. The relay goes
                    // out even when the code stored nothing.
                    for (Player sp : ctx.get().getSender().m_9236_().m_6907_()) {

                        if (sendToAll) {
                            Networking.sendToClient(new ClientPacketFloatData(message, messageID, targetPlayerUUID), (ServerPlayer) sp);
                        } else if (sendToTargetPlayerOnly && sp.m_20148_().equals(targetPlayerUUID)) {
                            Networking.sendToClient(new ClientPacketFloatData(message, messageID, targetPlayerUUID), (ServerPlayer) sp);
                        }
                    }

                });
            }

        });
        // The packet is marked handled right away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
