/*
 * Sends one float stat to the client, tagged by a numeric message id and aimed at a player id.
 * playerChanged dispatches on messageID against the matched player's capability. Only ids 7, 9,
 * 10, 13 and 100 have an effect; every other id, including those with empty branches, is ignored.
 * Unlike most packets here, it does not refresh FamilyCScreen.
 */
package com.galsato.jinryuufamilyc.setup.networking.client;

import com.galsato.jinryuufamilyc.ModSetup;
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

public class ClientPacketFloatData {

   /**
    * The float payload also carries whole-number stats, which are narrowed to int on receipt.
    */
   private float message;
   private int messageID;
   private UUID selectedPlayer;
 
 
   public ClientPacketFloatData(FriendlyByteBuf buf) {
       message = buf.readFloat();
       messageID = buf.readInt();
       selectedPlayer = buf.m_130259_();
   }
 public ClientPacketFloatData(float message, int messageID, UUID player) {
	   this.message=message;
	   this.messageID = messageID ;
	   selectedPlayer = player;
 
   }
 
   public void toBytes(FriendlyByteBuf buf) {
	   buf.writeFloat(message);
	   buf.writeInt(messageID);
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
           if (sp.m_20148_().equals(selectedPlayer)) {
	   				sp.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(playerData -> {
	                   // only some stat ids are applied on the client; the rest are ignored
	                   if (messageID==0) {
		               } else if (messageID==1) {
		               } else if (messageID==2) {
		               } else if (messageID==3) {
		               } else if (messageID==4) {
		               } else if (messageID==5) {
		               } else if (messageID==6) {
		               } else if (messageID==7) {
		                   	// The cast truncates toward zero, so 2.9 is stored as 2.
		                   	playerData.setNameVariation((int)message);
		               } else if (messageID==8) {
		               } else if (messageID==9) {
		                   	playerData.setBreastAngle(message);
		               } else if (messageID==10) {
		                   	playerData.setJigglePhysics(message);
		               } else if (messageID==11) {
		               } else if (messageID==12) {
		               } else if (messageID==13) {
		                   	// The same truncation applies here: 12.7 is stored as 12.
		                   	playerData.setPregnancyTime((int)message);
		               } else if (messageID==14) {
		               } else if (messageID==15) {
		               } else if (messageID==100) {
		                     // Id 100 writes the static ModSetup.pregnancyTime rather than player
		                     // data, yet it still runs only when the matched player's capability
		                     // is present.
		                     ModSetup.pregnancyTime = ((int)message);
		               }
	               
	                });
           }
       }
   	}
  }
