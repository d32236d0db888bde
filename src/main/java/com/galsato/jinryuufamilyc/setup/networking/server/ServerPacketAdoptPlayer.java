/*
 * Sends an adoption offer from a player who has a family name to another player. The text is a
 * colon-separated adoption message whose field 1 is the target player's UUID. On the server
 * thread, if the target is found and has neither a spouse nor a family name, the text is stored as
 * the target's proposal message, which ServerPacketAcceptAdoptionProposal later reads. The
 * target's client then gets the text as a type 15 update, and each player sees the offer in chat.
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

public class ServerPacketAdoptPlayer {

    String orange = "\u00A76";
    String yellow = "\u00A7e";
    /**
     * Full adoption message, carried as one string and stored unchanged on the target.
     */
    private String text;

    public ServerPacketAdoptPlayer(FriendlyByteBuf buf) {

        text = buf.m_130277_();
        

    }

    public ServerPacketAdoptPlayer(String message) {
        this.text = message;
      
    }

    public void toBytes(FriendlyByteBuf buf) {

        buf.m_130070_(text);


    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Work that needs to be threadsafe (most work)
            ServerPlayer sender = ctx.get().getSender(); // the client that sent this packet
            if (sender.m_9236_().m_5776_())
                return;

        sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(data -> {
        String proposerFamilyData = data.getFamilyName();
        // Only a sender with a family name can offer adoption, and the text must contain a colon
        // and the word adoption.
        if (ModUtils.stringExist(proposerFamilyData)) {
            if (ModUtils.stringContains(text, ":") && ModUtils.stringContains(text, "adoption")) {
                String[] messageData = ModUtils.splitString(text, ":");
                // Fields 1 and 5 are read below, field 1 as the target's UUID. A malformed UUID
                // throws, and nothing is stored.
                if (ModUtils.arrayExist(messageData, 7)) {
                    UUID uuid = UUID.fromString(messageData[1]);
                    Player proposed = sender.m_9236_().m_46003_(uuid);
                    // the proposed player may not be online
                    if (proposed == null)
                        return;
                    proposed.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(proposedData -> {
                    // A target with a spouse or family name is skipped with no chat line. Because
                    // the proposal message is overwritten, a later offer replaces an earlier
                    // stored one.
                    if (!ModUtils.stringExist(proposedData.getSpouseName()) && !ModUtils.stringExist(proposedData.getFamilyName())) {
                        proposedData.setProposalMessage(text);

                        String txt = orange + sender.m_7755_().getString();


                        txt = txt + yellow + " wants to adopt " + orange + proposed.m_7755_().getString();
                        

                        // The family suffix is added only when the text contains the sender's
                        // family name; field 5 is then shown, giving "... to the X family".
                        if (ModUtils.stringContains(text, data.getFamilyName())) {
                            String familyName = messageData[5];
                            if (ModUtils.stringExist(familyName)) {
                                txt = txt + yellow + " to the " + orange + familyName + yellow + " family";
                            }
                        }

                        txt = txt + yellow + ".";
                            // Type 15 with the full text goes only to the target's client.
                            Networking.sendToClient(new ClientPacketSingleDataForAll(text, 15, proposed.m_20148_()),
                                (ServerPlayer) proposed);
                            
                            Component message = Component.m_237113_(txt);
                            
                            // Send a message
                            
                            for (Player otherplayer : sender.m_9236_().m_6907_()) {
                                // Each player in the sender's level gets the offer line.
                                otherplayer.m_213846_(message);
                                
                            }

                    }
                        
                            
                    });

                }

            }
        }

    });
        });
        ctx.get().setPacketHandled(true);
    }

}
