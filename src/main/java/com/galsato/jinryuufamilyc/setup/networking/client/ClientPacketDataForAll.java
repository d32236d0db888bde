/*
 * Carries a stat name, a stat number, a family-head flag, a pregnancy time and a target player id
 * to the client. The buffer constructor reads the fields in the order toBytes writes them. On
 * receipt, playerChanged looks up the matching player's capability without changing it and then
 * refreshes FamilyCScreen, so none of the payload values are applied on the client.
 */
package com.galsato.jinryuufamilyc.setup.networking.client;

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

public class ClientPacketDataForAll {

   private String text;
   private int statNum;
   boolean familyHead;
   public int pregnancyTime;
   private UUID selectedPlayer;
 
 
   /**
    * The read order must match toBytes: text, statNum, familyHead, pregnancyTime, then
    * selectedPlayer.
    */
   public ClientPacketDataForAll(FriendlyByteBuf buf) {
       text = buf.m_130277_();
       statNum = buf.readInt();
       familyHead = buf.readBoolean();
       pregnancyTime = buf.readInt();
       selectedPlayer = buf.m_130259_();
   }
 public ClientPacketDataForAll(String StatName, int statNum, boolean familyhead, int pregnancytime, UUID uuid) {
	   this.text=StatName;
	   this.statNum = statNum ;
	   familyHead = familyhead;
	   pregnancyTime = pregnancytime;
	   selectedPlayer = uuid;
 
   }
 
   public void toBytes(FriendlyByteBuf buf) {
	   buf.m_130070_(text);
	   buf.writeInt(statNum);
	   buf.writeBoolean(familyHead);
	   buf.writeInt(pregnancyTime);
	   buf.m_130077_(selectedPlayer);
   }
 
   public void handle(Supplier<NetworkEvent.Context> ctx) {
       ctx.get().enqueueWork(() -> {
    	   DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
               playerChanged();
           });
       });
       ctx.get().setPacketHandled(true);
   }
   @OnlyIn(Dist.CLIENT)
   public void playerChanged() {
       for (Player sp : Minecraft.m_91087_().f_91073_.m_6907_()) {
           // The refresh fires once for each player whose id matches, with or without the
           // capability.
           if (sp.m_20148_().equals(selectedPlayer)) {
	   				sp.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(capability -> {
	                });
   				FamilyCScreen.setData();
           }
       }
   	}
  }
