/*
 * Handles a pregnancy request sent as text whose second colon-separated field is a player's UUID,
 * optionally followed by ":proposed". On the server thread it finds that player. If it is the
 * sender and the sender is female, the sender becomes pregnant with themselves as partner. If it
 * is another player of a different gender, pregnancy starts only when the sender's partner value
 * already holds that player's UUID followed by ":proposed". Text rejected by ModUtils.stringExist
 * clears the sender's partner value. In every case, the raw text and the configured pregnancy time
 * are then sent to each client.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.ModSetup;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.config.ModConfigData;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketAcceptPregnancyProposal;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacketAcceptPregnancyProposal {

    /**
     * Request text, carried as a single string and rebroadcast unchanged to clients.
     */
    private String text;

    /**
     * Reads the text as the single string toBytes writes.
     */
    public ServerPacketAcceptPregnancyProposal(FriendlyByteBuf buf) {

        text = buf.m_130277_();
        

    }
    

    public ServerPacketAcceptPregnancyProposal(String val) {
        this.text = val;
    }

    public void toBytes(FriendlyByteBuf buf) {

        
        buf.m_130070_(text);

    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Work that needs to be threadsafe (most work)
            ServerPlayer sender = ctx.get().getSender(); // the client that sent this packet
            // Nothing below runs when m_5776_() on the sender's level is true.
            if (sender.m_9236_().m_5776_())
                return;

            sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(sendingPlayerData -> {
               
                    if (ModUtils.stringExist(text)) {
                        String newText = text;
                        String uuid = text;
                        // The marker is stripped before splitting, e.g. "a:b:proposed" becomes
                        // "a:b", and field 1, b, is then taken as the UUID.
                        if (text.contains(":proposed")) {
                            newText = text.replace(":proposed", "");
                        }
                        if (ModUtils.stringContains(newText, ":")) {
                            String[] pdata = newText.split(":");
                            if (ModUtils.arrayExist(pdata, 2)) {
                                uuid = pdata[1];
                                // A field 1 that is not a UUID makes UUID.fromString throw, ending
                                // the queued task before the broadcast below.
                                if (UUID.fromString(uuid) != null) {
                                    Player player = sender.m_9236_().m_46003_(UUID.fromString(uuid));
                                    // When no player matches the UUID, no data changes, but the
                                    // broadcast still runs.
                                    if (player != null) {
                                        // Naming oneself starts a pregnancy at once, with no
                                        // proposal check, but only for a female sender; the sender
                                        // is recorded as their own partner.
                                        if (player.equals(sender)) {
                                            if (ModUtils.stringEquals(sendingPlayerData.getGender(),"female")) {
                                                sendingPlayerData.setPregnancyTime(ModSetup.pregnancyTime);
                                                sendingPlayerData
                                                .setPregnancyPartner(sender.m_7755_().getString() + ":"
                                                        + sender.m_20149_());
                                            }

                                        } else {

                                            player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(data -> {
                                        
                                                
                                                // Here data belongs to the named player and
                                                // sendingPlayerData to the sender. A pregnancy time
                                                // of 0 is treated as no pregnancy running.
                                                int pregnancyTime = data.getPregnancyTime();
                                                data.getPregnancyPartner();

                                                String gender = data.getGender();

                                                String partner2data = sendingPlayerData.getPregnancyPartner();

                                                int partner2pregnancyTime = sendingPlayerData.getPregnancyTime();

                                                String sendergender = sendingPlayerData.getGender();

                                                

                                                // Both genders must be set and differ ignoring case;
                                                // same-gender pairs or missing genders change
                                                // nothing.
                                                if (ModUtils.stringExist(gender) && ModUtils.stringExist(sendergender) && !sendergender.equalsIgnoreCase(gender)) {
                                                    // A male sender makes the named player pregnant, but
                                                    // only if that player's time is 0 and the sender's
                                                    // partner value contains the player's UUID followed
                                                    // by ":proposed". The sender's partner value is then
                                                    // cleared.
                                                    if (sendergender.equalsIgnoreCase("male")) {
                                                        if (pregnancyTime == 0 && ModUtils.stringContains(partner2data, player.m_20149_() + ":proposed")) {
                                                            data.setPregnancyTime(ModSetup.pregnancyTime);
                                                            data.setPregnancyPartner(sender.m_7755_().getString() + ":"
                                                                    + sender.m_20149_());
                                                            
                                                            sendingPlayerData.setPregnancyPartner("");
                                                        }
                                                    } else {
                                                        // Any other sender gender means the sender carries
                                                        // the pregnancy, with the same ":proposed" check on
                                                        // the sender's own partner value. Here it is the
                                                        // named player's partner value that is cleared.
                                                        if (partner2pregnancyTime == 0) {
                                                            if (ModUtils.stringContains(partner2data, player.m_20149_() + ":proposed")) {
                                                                sendingPlayerData.setPregnancyTime(ModSetup.pregnancyTime);
                                                            sendingPlayerData
                                                                    .setPregnancyPartner(player.m_7755_().getString() + ":"
                                                                            + player.m_20149_());
                                                            
                                                            data.setPregnancyPartner("");
                                                            }
                                                            
                                                        }
                                                    }
                                                }

                                            });
                                        }

                                    }
                                }
                            }
                        }
                    } else {
                        // Clears the sender's partner value, removing any ":proposed" marker
                        // stored there.
                        sendingPlayerData.setPregnancyPartner("");
                    }

                // Runs for every outcome, including no match or a rejected pairing. Each player in
                // the sender's level gets the unmodified text, the ModConfigData pregnancy time
                // and the sender's UUID.
                for (Player otherplayer : sender.m_9236_().m_6907_()) {
                    Networking.sendToClient(new ClientPacketAcceptPregnancyProposal(text, ModConfigData.pregnancyTime.get(), sender.m_20148_()),
                        (ServerPlayer) otherplayer);
                }

        });
        
        });
        ctx.get().setPacketHandled(true);
    }

}
