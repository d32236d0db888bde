/*
 * Handles a client's acceptance of a marriage proposal stored as the sender's proposal message;
 * the packet itself carries no data. On the server thread, it checks that the sender has no spouse
 * value and that the stored message is a colon-separated proposal, then resolves the proposer from
 * field 3. If the proposer also has no spouse value, both players get the same "married" string as
 * their spouse value. It then clears the proposal, announces the marriage in chat and sends both
 * spouse values to each player's client.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketSingleDataForAll;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacketAcceptMarriageProposal {

    String orange = "\u00A76";
    String yellow = "\u00A7e";
    
    
    /**
     * Reads nothing, matching the empty toBytes.
     */
    public ServerPacketAcceptMarriageProposal(FriendlyByteBuf buf) {
           
    }

    

    public ServerPacketAcceptMarriageProposal() {
    }

    public void toBytes(FriendlyByteBuf buf) {
       
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Work that needs to be threadsafe (most work)
            ServerPlayer sender = ctx.get().getSender(); // the client that sent this packet
            // Nothing below runs when m_5776_() on the sender's level is true.
            if (sender.m_9236_().m_5776_())
                return;

        sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(data -> {
        String senderSpouseData = data.getSpouseName();
        String text = data.getProposalMessage();
        // A sender who already has a spouse value cannot accept. The message must contain a colon
        // and the word propose.
        if (!ModUtils.stringExist(senderSpouseData)) {
            if (ModUtils.stringContains(text, ":") && ModUtils.stringContains(text, "propose")) {
                String[] messageData = ModUtils.splitString(text, ":");
                // Field 3 is read as the proposer's UUID. A malformed value makes UUID.fromString
                // throw, and the task ends with nothing changed.
                if (ModUtils.arrayExist(messageData, 5)) {
                    UUID uuid2 = UUID.fromString(messageData[3]);
                    Player proposer = sender.m_9236_().m_46003_(uuid2);
                    if (proposer != null) {
                        proposer.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(proposerData -> {
                            // Both sides must lack a spouse value; if the proposer already has
                            // one, nothing changes and the sender's proposal stays stored.
                            if (!ModUtils.stringExist(proposerData.getSpouseName())) {
                                // Both players get the identical string with every "propose"
                                // replaced by "married", e.g. "x:propose:y" becomes "x:married:y".
                                proposerData.setSpouseName(text.replace("propose", "married"));
                                data.setSpouseName(text.replace("propose", "married"));
                                data.setProposalMessage("");

                                String txt = "";

                                txt = orange + sender.m_7755_().getString() + yellow;
                                
                                Component message = null;
                                
                                txt = txt + " married to ";
                                
                                txt = txt + orange + proposer.m_7755_().getString();

                                txt = txt + yellow + ".";


                                // Type 15 with an empty value goes only to the sender's client.
                                Networking.sendToClient(new ClientPacketSingleDataForAll("", 15, sender.m_20148_()),
                                sender);

                                // Send a message
                                message = Component.m_237113_(txt);
                                // Each player in the sender's level gets the chat line plus two
                                // type 6 updates, keyed by the sender's UUID and by the proposer's
                                // UUID, both carrying the same spouse string.
                                for (Player otherplayer : sender.m_9236_().m_6907_()) {
                                    otherplayer.m_213846_(message);
                                    Networking.sendToClient(
                                            new ClientPacketSingleDataForAll(data.getSpouseName(), 6, sender
                                                    .m_20148_()),
                                            (ServerPlayer) otherplayer);
                                    Networking.sendToClient(
                                            new ClientPacketSingleDataForAll(data.getSpouseName(), 6, proposer
                                                    .m_20148_()),
                                            (ServerPlayer) otherplayer);
                                        
                                }
                                
                            }

                        });
                    }

                }

            }
        }

    });
        });
        ctx.get().setPacketHandled(true); 
    }

}
