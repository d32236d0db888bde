/*
 * Handles a client's acceptance of an adoption offer that was stored earlier as the sender's
 * proposal message. The packet itself carries no data: both constructors and toBytes are empty, so
 * everything comes from the sender's capability data. On the server thread, the handler splits the
 * stored colon-separated message and resolves the proposing player from field 3. If that player
 * has a family, it copies the family and adopter details onto the sender, appends the sender to
 * the proposer's adopted list and clears the proposal. It then announces the adoption in chat and
 * pushes the new values to each player's client through ClientPacketSingleDataForAll.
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

public class ServerPacketAcceptAdoptionProposal {

    /**
     * Formatting-code prefixes for the announcement; orange goes before each highlighted name, and
     * yellow is put back after it for the surrounding text.
     */
    String orange = "\u00A76";
    String yellow = "\u00A7e";

    
    /**
     * Reads nothing, because toBytes writes nothing, so both sides agree on an empty payload.
     */
    public ServerPacketAcceptAdoptionProposal(FriendlyByteBuf buf) {
           
    }

    

    public ServerPacketAcceptAdoptionProposal() {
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
        String proposedFamilyData = data.getFamilyName();
        String text = data.getProposalMessage();
        // Accepting is only allowed while the sender has neither a family name nor adopter data,
        // so a player already in a family or already adopted cannot accept.
        if (!ModUtils.stringExist(proposedFamilyData) && !ModUtils.stringExist(data.getAdopterData())) {
            // The stored proposal must be colon-separated and contain the word adoption; a stored
            // marriage proposal without that word stops here.
            if (ModUtils.stringContains(text, ":") && ModUtils.stringContains(text, "adoption")) {
                String[] messageData = ModUtils.splitString(text, ":");
                // Fields 1 to 6 are read below. Field 1 is the adopted player's UUID as
                // ServerPacketAdoptPlayer uses it, field 3 is taken as the proposer's UUID, and
                // field 5 is the family name.
                if (ModUtils.arrayExist(messageData, 7)) {
                    // A field 1 or 3 that is not a UUID makes UUID.fromString throw
                    // IllegalArgumentException, which ends the queued task before any data
                    // changes.
                    UUID uuid1 = UUID.fromString(messageData[1]);
                    UUID uuid2 = UUID.fromString(messageData[3]);
                    sender.m_9236_().m_46003_(uuid1);
                    Player proposer = sender.m_9236_().m_46003_(uuid2);
                    // The family value joins two fields, e.g. "a:b:c:d:e:f:g" splits so that
                    // fields 5 and 6 give "f:g".
                    String proposerFamilyData = messageData[5]+":"+messageData[6];
                    // When no player is found for field 3, nothing changes and the proposal
                    // message stays stored.
                    if (proposer != null) {
                        proposer.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(proposerData -> {
                            // The proposer must still have a family name here; otherwise the
                            // acceptance is dropped and nothing is written to either player.
                            if (!ModUtils.stringExist(proposerData.getFamilyName()))
                                return;
                            
                            // The sender takes over the proposer's last-name placement, defaulting
                            // to "after" when the proposer has none.
                            String beforeOrAfter = ModUtils.stringExist(proposerData.getLastnameBeforeOrAfter()) ? proposerData.getLastnameBeforeOrAfter() : "after";
                            String adoptedPlayerNames = "";
                            if (ModUtils.stringExist(proposerData.getAdoptedPlayerNames()))
                                adoptedPlayerNames = proposerData.getAdoptedPlayerNames();
                            // Adopted entries accumulate as semicolon-terminated pairs of fields 1
                            // and 2, e.g. existing "x:y;" with fields u and n becomes "x:y;u:n;".
                            proposerData.setAdoptedPlayerNames(adoptedPlayerNames+messageData[1]+":"+messageData[2]+";");
                            data.setFamilyName(proposerFamilyData);
                            // Adopter data joins fields 3 to 6 with colons. Emptying the proposal
                            // message below means a repeated accept packet fails the adoption
                            // check.
                            data.setAdopterData(messageData[3]+":"+messageData[4]+":"+messageData[5]+":"+messageData[6]);
                            data.setProposalMessage("");
                            data.setLastnameBeforeOrAfter(beforeOrAfter);

                            String txt = orange + sender.m_7755_().getString() + yellow;
                            
                            
                            txt = txt + " accepted the adoption of ";
                            
                            txt = txt + orange + proposer.m_7755_().getString();
                           
                            txt = txt + yellow;
                            
                            // The pronoun is he unless ModUtils.stringEquals reports the sender's
                            // gender equal to female.
                            String gender = "he";

                            if (ModUtils.stringEquals(data.getGender(),"female")) {
                                gender = "she";
                            }

                            // Only field 5 is shown as the family name, not the joined fields 5
                            // and 6 stored as the family value.
                            txt = txt + "\n and " + gender +" is now a proud member of the " + orange + messageData[5] + yellow + " family.";


                            // Type 15 with an empty value goes only to the sender's client, before
                            // the broadcast.
                            Networking.sendToClient(new ClientPacketSingleDataForAll("", 15, sender.m_20148_()),
                            sender);

                            // Send a message
                            Component message = Component.m_237113_(txt);
                            // Each player in the sender's level gets the chat line and four
                            // updates. Types 1, 2 and 14 carry the sender's new family, name
                            // placement and adopter data, keyed by the sender's UUID. Type 11
                            // carries the proposer's updated adopted list, keyed by the proposer's
                            // UUID.
                            for (Player otherplayer : sender.m_9236_().m_6907_()) {
                                otherplayer.m_213846_(message);
                                Networking.sendToClient(
                                        new ClientPacketSingleDataForAll(proposerFamilyData, 1, sender
                                                .m_20148_()),
                                        (ServerPlayer) otherplayer);
                                Networking.sendToClient(
                                        new ClientPacketSingleDataForAll(beforeOrAfter, 2, sender
                                                .m_20148_()),
                                        (ServerPlayer) otherplayer);
                                Networking.sendToClient(
                                        new ClientPacketSingleDataForAll(messageData[3]+":"+messageData[4]+":"+messageData[5]+":"+messageData[6], 14, sender
                                                .m_20148_()),
                                        (ServerPlayer) otherplayer);
                                Networking.sendToClient(
                                        new ClientPacketSingleDataForAll(adoptedPlayerNames+messageData[1]+":"+messageData[2]+";", 11, proposer
                                                .m_20148_()),
                                        (ServerPlayer) otherplayer);
                            }

                        });
                    }

                }

            }
        }

    });
        });
        // Marks the packet handled as soon as the work is queued, not after it has run.
        ctx.get().setPacketHandled(true); 
    }

}
