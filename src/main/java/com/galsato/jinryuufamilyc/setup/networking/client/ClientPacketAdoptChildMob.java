/*
 * Records on the client that a player adopted a child mob. The packet carries the mob's entity id
 * and the adopting player's id, decoded in the order toBytes writes them. playerChanged finds the
 * matching player and resolves the mob by id in that player's level. It claims the mob when
 * m_269323_() is null, appends an adoption entry to the player's adoptedNames and then refreshes
 * FamilyCScreen.
 */
package com.galsato.jinryuufamilyc.setup.networking.client;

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

public class ClientPacketAdoptChildMob {

   private int mobId;
   private UUID selectedPlayer;
 
   public ClientPacketAdoptChildMob(FriendlyByteBuf buf) {
	   mobId = buf.readInt();
	   selectedPlayer = buf.m_130259_();
   }
 public ClientPacketAdoptChildMob(int val, UUID uuid) {
	   mobId = val;
	   selectedPlayer = uuid;
   }
 
   public void toBytes(FriendlyByteBuf buf) {
	   buf.writeInt(mobId);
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
	            		Entity e = sp.m_9236_().m_6815_(mobId);
	            		if (e instanceof ChildMob) {
	            			ChildMob mob = (ChildMob)e;
	            			// Only a mob with a null m_269323_() is claimed. Its family name comes
	            			// from the player's family name or, failing that, the spouse name with
	            			// the "married:" prefix removed.
	            			if (mob.m_269323_() == null) {
	            				mob.m_21816_(sp.m_20148_());
	            				mob.m_7105_(true);
	            				if (ModUtils.stringExist(playerData.getFamilyName())) {
	            					mob.setChildFamilyName(playerData.getFamilyName());
	            				} else if (ModUtils.stringExist(playerData.getSpouseName())) {
	            					mob.setChildFamilyName(playerData.getSpouseName().replace("married:", ""));
	            				}
                        }
                        // The entry is appended even when the mob was already claimed, with no
                        // duplicate check, so a repeated packet adds a second entry. Example: an
                        // empty list, mobId 42 and child name "Mia" give "42:Mia:<id>:adopted;".
                        String adoptedNames = playerData.getAdoptedNames();
                        if (ModUtils.stringExist(adoptedNames)) {
                        	playerData.setAdoptedNames(adoptedNames+mobId+":"+mob.getChildName()+":"+mob.m_20149_()+":adopted;");
                        } else {
                        	playerData.setAdoptedNames(mobId+":"+mob.getChildName()+":"+mob.m_20149_()+":adopted;");
	            			}
	            		}
	            	});
	            	
   				// The refresh happens for the matched player whether or not a ChildMob was found.
   				FamilyCScreen.setData();
           }
       }
   	}
  }
