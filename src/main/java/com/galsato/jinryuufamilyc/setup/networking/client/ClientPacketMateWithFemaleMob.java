/*
 * Makes a child mob pregnant with a given player as partner, on the client. The packet carries the
 * mob's entity id, a pregnancy duration and the player id, in the order toBytes writes them.
 * playerChanged finds the matching player and resolves the mob in that player's level. It sets the
 * mob's pregnancy time and partner id, copies the player's family name when one is set, refreshes
 * FamilyCScreen and stores the duration in the static ModSetup.pregnancyTime.
 */
package com.galsato.jinryuufamilyc.setup.networking.client;

import com.galsato.jinryuufamilyc.ModSetup;
import com.galsato.jinryuufamilyc.gui.screen.FamilyCScreen;
import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ClientPacketMateWithFemaleMob {

	   private int mobId;
	   
	   private int pregnancyTime;
	   private UUID selectedPlayer;
	 
	   public ClientPacketMateWithFemaleMob(FriendlyByteBuf buf) {
		   mobId = buf.readInt();
		   pregnancyTime = buf.readInt();
		   selectedPlayer = buf.m_130259_();
	   }
	 public ClientPacketMateWithFemaleMob(int val, int pregnancyTime, UUID uuid) {
		   mobId = val;
		   this.pregnancyTime = pregnancyTime;
		   selectedPlayer = uuid;
	   }
	 
	   public void toBytes(FriendlyByteBuf buf) {
		   buf.writeInt(mobId);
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
	           if (sp.m_20148_().equals(selectedPlayer)) {
	        	   // Nothing happens unless the id resolves to a ChildMob; in that case the static
	        	   // ModSetup.pregnancyTime also stays unchanged.
	        	   Entity e = sp.m_9236_().m_6815_(mobId);
	        	   if (e instanceof ChildMob) {
	   	   			ChildMob mob = (ChildMob)e;	
	   	   			mob.setPregnancyTime(pregnancyTime);
	   	   			// The partner is recorded as the player's m_20149_() value, the same value the
	   	   			// proposal packet appends to names in partner strings.
	   	   			mob.setPartnerId(sp.m_20149_());
						sp.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(playerData -> {
	            		// An unset family name leaves the mob's existing family name as it is.
	            		if (ModUtils.stringExist(playerData.getFamilyName())) {
  	            				mob.setChildFamilyName(playerData.getFamilyName());
  	            		}
	            	});
	    	   			FamilyCScreen.setData();
		    	   		ModSetup.pregnancyTime =	pregnancyTime;
	        	   }
	           }
	       }
	   	}
	  }
