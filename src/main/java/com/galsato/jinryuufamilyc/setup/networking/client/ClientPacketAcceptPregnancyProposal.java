/*
 * Applies an accepted pregnancy proposal on the client. The packet carries the proposal text, a
 * pregnancy duration and the id of the player whose capability data it targets. The buffer
 * constructor reads the fields in the same order toBytes writes them. handle defers the work and
 * runs playerChanged only on the client dist, where the matched player's and the named partner's
 * capability data are edited before FamilyCScreen is refreshed. One accepting branch also writes
 * the static ModSetup.pregnancyTime, which other packets in this package write as well.
 */
package com.galsato.jinryuufamilyc.setup.networking.client;

import com.galsato.jinryuufamilyc.ModSetup;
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

public class ClientPacketAcceptPregnancyProposal {

   /**
    * Proposal text naming the partner. If ModUtils.stringExist rejects it, the matched player's
    * pregnancy partner is cleared instead.
    */
   private String text;
   private int pregnancyTime;
   private UUID selectedPlayer;
 
   /**
    * The read order here must match toBytes exactly, or every following field is misread.
    */
   public ClientPacketAcceptPregnancyProposal(FriendlyByteBuf buf) {
       text = buf.m_130277_();
       pregnancyTime = buf.readInt();
       selectedPlayer = buf.m_130259_();
      
   }
 public ClientPacketAcceptPregnancyProposal(String val, int pregnancytime, UUID uuid) {
	   this.text=val;
	   pregnancyTime = pregnancytime;
	   selectedPlayer = uuid;
   }
 
   public void toBytes(FriendlyByteBuf buf) {
	   buf.m_130070_(text);
	   buf.writeInt(pregnancyTime);
	   buf.m_130077_(selectedPlayer);
   }
 
   public void handle(Supplier<NetworkEvent.Context> ctx) {
       // enqueueWork defers the update to the main thread, while setPacketHandled is set straight
       // away on either dist.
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
	            		if (ModUtils.stringExist(text)) {            			
	            			String newText = text;
	            			String uuid = text;
	            			// text holds "name:uuid", optionally followed by ":proposed"
	            			if (text.contains(":proposed")) {
	            				// Example: "Alex:<id>:proposed" becomes "Alex:<id>", which splits
	            				// into ["Alex", "<id>"], so data[1] is the partner id.
	            				newText = text.replace(":proposed", "");
	            			}
	            			if (ModUtils.stringContains(newText, ":")) {
	            				String[] data = newText.split(":");
	            				if (ModUtils.arrayExist(data, 2)) {
	            					// data[1] must parse as a UUID; UUID.fromString throws
	            					// IllegalArgumentException on any other string.
	            					uuid = data[1];
	            					if (UUID.fromString(uuid) != null) {
	            						Player player = sp.m_9236_().m_46003_(UUID.fromString(uuid));
	            						if (player != null) {
	            							// A proposal naming the matched player themself sets
	            							// their own pregnancy time and records them as their
	            							// own partner.
	            							if (player.equals(sp)) {
	            								playerData.setPregnancyTime(pregnancyTime);
	            								playerData.setPregnancyPartner(sp.m_7755_().getString()+":"+sp.m_20149_());
	            							} else {
	            								player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(temp -> {
	    	            		            		// This local shadows the field. Inside this lambda
	    	            		            		// the packet's duration is reachable only as
	    	            		            		// this.pregnancyTime, while pregnancyTime is the
	    	            		            		// partner's current value.
	    	            		            		int pregnancyTime = temp.getPregnancyTime();
	    	            		            		String partner2data = playerData.getPregnancyPartner();
	    	            		            		int partner2pregnancyTime = playerData.getPregnancyTime();
	    	            		            		String gender = temp.getGender();
	    	            		            		String sendergender = playerData.getGender();
	    	            		            		// Nothing changes unless both genders are set and
	    	            		            		// differ, ignoring case.
	    	            		            		if (ModUtils.stringExist(gender) && ModUtils.stringExist(sendergender) && !sendergender.equalsIgnoreCase(gender)) {
	    	            		            			if (sendergender.equalsIgnoreCase("male")) {
	    	            		            				// For a male sender, the partner becomes pregnant
	    	            		            				// only if their time is 0 and the sender's partner
	    	            		            				// string still holds the partner's id followed by
	    	            		            				// ":proposed". The sender's pending proposal is then
	    	            		            				// cleared.
	    	            		            				if (pregnancyTime == 0 && ModUtils.stringContains(partner2data, player.m_20149_()+":proposed")) {
	    	            		            					temp.setPregnancyTime(this.pregnancyTime);
	    	            		            					temp.setPregnancyPartner(sp.m_7755_().getString()+":"+sp.m_20149_());
	    	            		            					playerData.setPregnancyPartner("");
	    	            		            				}
	    	            		            			} else {
	    	            		            				// For any other sender, the sender becomes pregnant
	    	            		            				// under the same pending-proposal test, applied to
	    	            		            				// the sender's own time, and the partner's pending
	    	            		            				// entry is cleared.
	    	            		            				if ((partner2pregnancyTime==0) && (ModUtils.stringContains(partner2data, player.m_20149_()+":proposed"))) {
	    	            		            					playerData.setPregnancyTime(this.pregnancyTime);
	    	            		            					playerData.setPregnancyPartner(player.m_7755_().getString()+":"+player.m_20149_());
	    	            		            					temp.setPregnancyPartner("");
	    	            		            					ModSetup.pregnancyTime = this.pregnancyTime;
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
	            			playerData.setPregnancyPartner("");
	            		}
	            	});
   				// The refresh runs for the matched player even when the capability is absent.
   				FamilyCScreen.setData();
           }
       }
   	}
  }
