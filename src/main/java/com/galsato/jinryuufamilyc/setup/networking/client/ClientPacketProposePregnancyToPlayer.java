/*
 * Applies a pregnancy proposal on the client. selectedPlayer picks the proposing player, and text
 * holds the UUID of the receiving player, who is looked up through m_46003_ in the proposer's
 * level. The receiver's capability gets a partner string built from the proposer only when the
 * checks below pass. The wire order is the string first, then the UUID, and the buffer constructor
 * and toBytes must keep it.
 */
package com.galsato.jinryuufamilyc.setup.networking.client;

import com.galsato.jinryuufamilyc.gui.screen.FamilyCScreen;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ClientPacketProposePregnancyToPlayer {
    private String text;
    private UUID selectedPlayer;
    
    public ClientPacketProposePregnancyToPlayer(FriendlyByteBuf buf) {
        text = buf.m_130277_();
        selectedPlayer = buf.m_130259_();
    }

    public ClientPacketProposePregnancyToPlayer(String val, UUID uuid) {
        text = val;
        selectedPlayer = uuid;
    }
    
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(text);
        buf.m_130077_(selectedPlayer);
    }
    
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> playerChanged()));
        ctx.get().setPacketHandled(true);
    }


    @OnlyIn(Dist.CLIENT)
    public void playerChanged() {
        // The loop does not stop at a match, so every listed player with selectedPlayer's UUID is
        // processed.
        for (Player sp : Minecraft.m_91087_().f_91073_.m_6907_()){
            if (sp.m_20148_().equals(selectedPlayer)){
                sp.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(h -> {
                    // UUID.fromString throws IllegalArgumentException on malformed text, so text
                    // must be empty or a valid UUID string.
                    if (ModUtils.stringExist(text) && UUID.fromString(text)!=null){
                        Player player=sp.m_9236_().m_46003_(UUID.fromString(text));
                        if (player!=null){
                            player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(temp -> {
                                String currentpartnerdata=temp.getPregnancyPartner();
                                String gender=temp.getGender();
                                String sendergender=h.getGender();

                                // Only a partner of the other gender with no pending partner gets the proposal
                                if (ModUtils.stringExist(gender) && ModUtils.stringExist(sendergender) && !ModUtils.stringExist(currentpartnerdata) && !sendergender.equalsIgnoreCase(gender)){
                                    // The stored value has the form "<m_7755_
                                    // string>:<m_20149_>:proposed". For example, a proposer with
                                    // name "A" and m_20149_ "x1" gives "A:x1:proposed".
                                    temp.setPregnancyPartner(sp.m_7755_().getString()+":"+sp.m_20149_()+":proposed");
                                }
                            });
                        }
                    }
                });
                // The screen refresh runs for every matched player, even when the proposal was
                // rejected or the capability was absent.
                FamilyCScreen.setData();
            }
        }

    }
}
