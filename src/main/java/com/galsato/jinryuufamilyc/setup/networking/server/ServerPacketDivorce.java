/*
 * Handles an empty request that ends the sender's marriage. The sender's spouse record must
 * contain ":", "married" and the sender's m_20149_ string. Split on ":", it gives the two
 * partners' ids at indexes 1 and 3 and their names at 2 and 4. Each online partner whose own
 * record equals the sender's exactly has it cleared. Every player then receives a code 6 update
 * with an empty value for each cleared partner, plus the announcement if at least one partner was
 * cleared.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketSingleDataForAll;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacketDivorce {

    String orange = "\u00a76";
    String yellow = "\u00a7e";

    /**
     * No payload: this constructor and toBytes read and write nothing, so the buffer stays empty
     * in both directions.
     */
    public ServerPacketDivorce(FriendlyByteBuf buf) {

    }

    public ServerPacketDivorce() {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {

            ServerPlayer sender = ctx.get().getSender();

            if (!sender.m_9236_().m_5776_()) {

                sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(playerData -> {

                    String senderSpouseData = playerData.getSpouseName();

                    if (ModUtils.stringContains(senderSpouseData, ":")
                            && ModUtils.stringContains(senderSpouseData, "married")
                            && ModUtils.stringContains(senderSpouseData, sender.m_20149_())) {

                        String[] spouseData = ModUtils.splitString(senderSpouseData, ":");

                        // Guards the reads of indexes 1 through 4 below.
                        if (ModUtils.arrayExist(spouseData, 5)) {

                            String uuid1 = spouseData[1];
                            String uuid2 = spouseData[3];
                            String name1 = spouseData[2];
                            String name2 = spouseData[4];

                            // One-element arrays let the capability lambdas record results, since
                            // Java lambdas can only capture effectively final locals.
                            Player[] players = {null, null};
                            boolean[] sendMessage = {false};

                            // Built before anything is cleared, but only sent if a partner's
                            // record is actually removed.
                            String txt = orange + name1 + yellow + " and " + orange + name2 + yellow + " divorced.";

                            Component message = Component.m_237113_(txt);

                            for (Player player : ctx.get().getSender().m_9236_().m_6907_()) {

                                if (player.m_20149_().equals(uuid1)) {

                                    player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(temp -> {


                                        String playerSpouseData = temp.getSpouseName();

                                        // Exact equality means only a partner holding the very
                                        // same record is cleared. A partner whose record differs
                                        // keeps it and gets no code 6 update.
                                        if (ModUtils.stringEquals(playerSpouseData, senderSpouseData)) {
                                            temp.setSpouseName("");
                                            players[0] = player;
                                            sendMessage[0] = true;
                                        }
                                    });
                                }

                                if (player.m_20149_().equals(uuid2)) {

                                    player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(temp -> {


                                        String playerSpouseData = temp.getSpouseName();

                                        if (ModUtils.stringEquals(playerSpouseData, senderSpouseData)) {
                                            temp.setSpouseName("");
                                            players[1] = player;
                                            sendMessage[0] = true;
                                        }
                                    });
                                }
                            }

                            if (players != null) {

                                // Each player receives one packet per cleared partner. Null slots
                                // are skipped, so with one partner cleared, each player gets a
                                // single code 6 packet and the message.
                                for (Player otherplayer : ctx.get().getSender().m_9236_().m_6907_()) {

                                    for (Player selectedPlayer : players) {

                                        if (selectedPlayer != null) {
                                            Networking.sendToClient(new ClientPacketSingleDataForAll("", 6, selectedPlayer.m_20148_()), (ServerPlayer) otherplayer);
                                        }
                                    }

                                    if (sendMessage[0]) {
                                        otherplayer.m_213846_(message);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
        // Marked handled immediately, ahead of the queued work.
        ctx.get().setPacketHandled(true);
    }
}
