/*
 * Applies a player's command to one of their child mobs on the client. The command text bundles
 * the mob id, follow mode, protect mode, drop action and a new name. playerChanged parses it,
 * updates the mob's follow and protect commands and triggers any drop. When a new name is given,
 * it also rewrites the mob's entry in the player's children or adopted name list. It never
 * refreshes FamilyCScreen.
 */
package com.galsato.jinryuufamilyc.setup.networking.client;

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

public class ClientPacketMobCommand {

   private String commandText;
   private UUID selectedPlayer;
 
   public ClientPacketMobCommand(FriendlyByteBuf buf) {
	   commandText = buf.m_130277_();
	   selectedPlayer = buf.m_130259_();
   }
 public ClientPacketMobCommand(String val, UUID uuid) {
	   commandText = val;
	   selectedPlayer = uuid;
   }
 
   public void toBytes(FriendlyByteBuf buf) {
	   buf.m_130070_(commandText);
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
	            		if (ModUtils.stringExist(commandText)) {
	            			// format: mobId-follow-protect-drop-name
	            			String[] commands = commandText.split("-", 5);
	            			// The split limit of 5 keeps any '-' inside the name, so
	            			// "17-1-0-2-Kai-Jr" splits into ["17","1","0","2","Kai-Jr"].
	            			if (ModUtils.arrayExist(commands,5)) {
	            				String id = commands[0];
	            				if (ModUtils.stringExist(id)) {
	            					// Each numeric part goes through Integer.valueOf. A
	            					// non-numeric part throws NumberFormatException inside the
	            					// queued work, and the remaining steps are skipped.
	            					Entity e = sp.m_9236_().m_6815_(Integer.valueOf(id));
	            					if (e instanceof ChildMob) {
	    	   	            			ChildMob mob = (ChildMob)e;
		    	   	            		// Only 0, 1 or 2 are applied; any other value leaves the
		    	   	            		// follow mode unchanged, and the protect block below
		    	   	            		// follows the same rule.
		    	   	            		if      (Integer.valueOf(commands[1]) == 0) { mob.setFollowCommand(0); } 
					            			else if	(Integer.valueOf(commands[1]) == 1) { mob.setFollowCommand(1);	} 
					            			else if	(Integer.valueOf(commands[1]) == 2) { mob.setFollowCommand(2); }
					            			
		    	   	            		if      (Integer.valueOf(commands[2]) == 0) { mob.setProtectCommand(0); } 
					            			else if	(Integer.valueOf(commands[2]) == 1) { mob.setProtectCommand(1);	} 
					            			else if	(Integer.valueOf(commands[2]) == 2) { mob.setProtectCommand(2); }
					            			
         		            			// Drop action: 0 does nothing, 1 drops equipment only and
         		            			// 2 drops inventory only.
         		            			if      (Integer.valueOf(commands[3]) == 0) {  } 
			        	            		else if	(Integer.valueOf(commands[3]) == 1) { mob.dropEquipmentOnly();	} 
			        	            		else if	(Integer.valueOf(commands[3]) == 2) { mob.dropInventoryOnly(); }
					            			
		    	   	            		if (ModUtils.stringExist(commands[4])) {
		    	   	            				// The old name is captured before setChildName so
		    	   	            				// the list rewrite can tell whether the mob had a
		    	   	            				// name. An unnamed mob is renamed without touching
		    	   	            				// any list.
		    	   	            				String mobname = mob.getChildName();
		    	   	            				String names = playerData.getChildrenNames();
		    	   	            				String adopted = "";
		    	   	            				// Adopted mobs are listed in adoptedNames with an
		    	   	            				// ":adopted" suffix; other children are listed in
		    	   	            				// childrenNames.
		    	   	            				if (mob.isAdopted()) {
		    	   	            					names = playerData.getAdoptedNames();
		    	   	            					adopted = ":adopted";
		    	   	            				}
		    	   	            				mob.setChildName(commands[4]);
		    	   	            				if (ModUtils.stringExist(mobname)) {
		    	   	            					// A list with no ';' is left as it is, even if it
		    	   	            					// holds the mob.
		    	   	            					if (ModUtils.stringContains(names, ";")) {
		    	   	            						String[] namelist = names.split(";");
		    	   	            						for (String element : namelist) {
									            				// Only the first entry holding the mob's m_20149_()
									            				// is matched before the loop breaks, though
									            				// String.replace swaps every identical copy of that
									            				// entry's text. Example: "17:Kai:<id>;" becomes
									            				// "17:Kai-Jr:<id>;".
									            				if (ModUtils.stringContains(element, mob.m_20149_())) {
									        					names = names.replace(element,
				        	            						mob.m_19879_()+":"+mob.getChildName()+":"+mob.m_20149_()+adopted);
				        	            						if (mob.isAdopted()) {
				        	            							playerData.setAdoptedNames(names);
				        	            						} else {
				        	            							playerData.setChildrenNames(names);
				        	            						}
									        					break;
									            				}
									            			}
									            		}
		    	   	            					}
		    	   	            				}
	            					}
	            				}
	            			}
	            		}
	            	});
   				
           }
       }
   	}
  }
