/*
 * Writes one capability field on the client, chosen by a numeric id. messageID 0 to 15 selects
 * which setter on the matched player's capability receives message, with numeric and boolean
 * fields parsed from the string. Id 100 writes the static ModSetup.pregnancyTime instead. Any
 * other id is ignored. The wire order is string, int, UUID, kept alike by the buffer constructor
 * and toBytes.
 */
package com.galsato.jinryuufamilyc.setup.networking.client;

import com.galsato.jinryuufamilyc.ModSetup;
import com.galsato.jinryuufamilyc.gui.screen.FamilyCScreen;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ClientPacketSingleDataForAll {
    private String message;
    private int messageID;
    private UUID selectedPlayer;
    
    public ClientPacketSingleDataForAll(FriendlyByteBuf buf) {
        message = buf.m_130277_();
        messageID = buf.readInt();
        selectedPlayer = buf.m_130259_();
    }

    public ClientPacketSingleDataForAll(String message, int messageID, UUID player) {
        this.message = message;
        this.messageID = messageID;
        selectedPlayer = player;
    }
    
    /**
     * The buffer constructor reads these three values in this same order.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(message);
        buf.writeInt(messageID);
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
        // Every listed player whose UUID matches is handled. With no match, nothing is applied,
        // including id 100.
        for (Player sp : Minecraft.m_91087_().f_91073_.m_6907_()) {
            if (sp.m_20148_().equals(selectedPlayer)){
                sp.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(h -> {
                    // Only ids 0 and 15 refresh FamilyCScreen. The other ids change data without
                    // redrawing it.
                    if (messageID==0){
                        h.setGender(message);
                        FamilyCScreen.setData();
                    }else if (messageID==1){
                        h.setFamilyName(message);
                    }else if (messageID==2){
                        h.setLastnameBeforeOrAfter(message);
                    }else if (messageID==3){
                        h.setAdoptedNames(message);
                    }else if (messageID==4){
                        h.setChildrenNames(message);
                    }else if (messageID==5){
                        h.setDisinheritedChildrenNames(message);
                    }else if (messageID==6){
                        h.setSpouseName(message);
                    }else if (messageID==7){
                        // Integer.valueOf throws NumberFormatException on non-numeric text. For
                        // example, "3" stores 3, while "3.5" throws.
                        h.setNameVariation(Integer.valueOf(message));
                    }else if (messageID==8){
                        h.setPregnancyPartner(message);
                    }else if (messageID==9){
                        // Float.valueOf parses decimal text. For example, "0.5" stores 0.5f. Text
                        // that does not parse throws NumberFormatException.
                        h.setBreastAngle(Float.valueOf(message));
                    }else if (messageID==10){
                        h.setJigglePhysics(Float.valueOf(message));
                    }else if (messageID==11){
                        h.setAdoptedPlayerNames(message);
                    }else if (messageID==12){
                        // Boolean.valueOf never throws. Only "true", in any letter case, gives
                        // true, and "yes" or "1" give false.
                        h.setFamilyHead(Boolean.valueOf(message));
                    }else if (messageID==13){
                        h.setPregnancyTime(Integer.valueOf(message));
                    }else if (messageID==14){
                        h.setAdopterData(message);
                    }else if (messageID==15){
                        h.setProposalMessage(message);
                        FamilyCScreen.setData();
                    }else if (messageID==100){
                        // Id 100 still needs a matched player with the capability, because it sits
                        // inside ifPresent. The value is global, not per player. For example,
                        // "2400" sets pregnancyTime to 2400 for every later use.
                        ModSetup.pregnancyTime=Integer.valueOf(message);
                    }
                });
            }
        }
    }
}
