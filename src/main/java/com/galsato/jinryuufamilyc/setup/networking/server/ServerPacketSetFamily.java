/*
 * Sets or leaves the sender's family. A non-empty text creates a family named by the text before
 * any ':', and an empty text leaves the family; either way every player in the level sees a chat
 * line. The sender's family name and head flag are then replaced, and its child, adopted and
 * adopted-player lists are emptied. The sender is also removed from the adopted-player list of the
 * player named in its adopter data. Finally every player in the level receives the new family
 * state tagged with the sender's UUID.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketSetFamily;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketSingleDataForAll;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

import org.apache.commons.lang3.StringUtils;

public class ServerPacketSetFamily {

	private String text;
	/**
	 * Whether the sender becomes head of the family it sets; stored exactly as sent.
	 */
	private boolean familyHead;
	
	String orange = "§6";
	String yellow = "§e";

	public ServerPacketSetFamily(FriendlyByteBuf buf) {
		this.text = buf.m_130277_();
		this.familyHead = buf.readBoolean();
	}

	public ServerPacketSetFamily(String message,boolean fhead) {
		this.text = message;
		this.familyHead = fhead;
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130070_(this.text);
		buf.writeBoolean(this.familyHead);
	}

	public void handle(Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer sender = ctx.get().getSender(); // the client that sent this packet
			if (!sender.m_9236_().m_5776_()) {
					
				sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(h -> {
					
					
					// sendToAll is set true here and never changed, so the final loop sends to
					// every player and the target-only branch does not run.
					boolean[] sendToAll = new boolean[1];
					boolean[] sendToTargetPlayerOnly = new boolean[1];
					UUID[] targetPlayerUUID = new UUID[1];
					
					sendToAll[0] = true;
					sendToTargetPlayerOnly[0] = false;
					targetPlayerUUID[0] = sender.m_20148_();
					
					String txt = this.orange + sender.m_7755_().getString() + this.yellow + " leaved the " + this.orange + StringUtils.substringBefore(h.getFamilyName(),":") + this.yellow + " family.";
					
					// Only the text before the first ':' is shown, so "Smith:x" produces "<name>
					// created the Smith family."
					if (ModUtils.stringExist(this.text)) {
						txt = this.orange + sender.m_7755_().getString() + this.yellow + " created the " + this.orange + StringUtils.substringBefore(this.text,":") + this.yellow + " family.";
					} else {
						txt = this.orange + sender.m_7755_().getString() + this.yellow + " leaved its family.";
					}
					
					Component message = Component.m_237113_(txt);
					
			        for ( Player p : sender.m_9236_().m_6907_()) {
			        	p.m_213846_(message);
			        }
					
			        // The name, head flag and all three lists are overwritten whether the sender
			        // creates or leaves a family.
			        h.setFamilyName(this.text);
			        h.setFamilyHead(this.familyHead);
			        
			        h.setAdoptedPlayerNames("");
			        h.setChildrenNames("");
			        h.setAdoptedNames("");
			        
			        // remove family record from the adoptedplayernames of other player
			        
			        String adopterData = h.getAdopterData();
			        
			        if (ModUtils.stringContains(adopterData,":")) {
			        	String[] txtData = ModUtils.splitString(adopterData, ":");
			        	if (ModUtils.arrayExist(txtData, 1)) {
				        	boolean targetNotFound = true;
				        	for (Player player : sender.m_9236_().m_6907_()) {
				        		
				        		if (ModUtils.stringEquals(txtData[0],player.m_20149_())) {
				        			targetNotFound = false;
				        			
				        			player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(temp -> {
				        				
										
										String adoptedPlayers = temp.getAdoptedPlayerNames();
										
										// Only a list that contains the sender's id and at least
										// one ';' is edited.
										if (ModUtils.stringContains(adoptedPlayers,sender.m_20149_()) && ModUtils.stringContains(adoptedPlayers,";")) {
											
											String[] playerlist = adoptedPlayers.split(";");
											
											if (ModUtils.arrayExist(playerlist, 1)) {
												
												for (String s : playerlist) {
													
													if (ModUtils.stringContains(s,sender.m_20149_())) {
														// Removes the matching record together with its ';',
														// e.g. "R1;R2;" becomes "R2;" when R1 holds the
														// sender's id. Each removal is sent to every player
														// under data id 11, tagged with the adopter's UUID.
														temp.setAdoptedPlayerNames(adoptedPlayers.replace(s + ";",""));
														
														for ( Player otherplayer : sender.m_9236_().m_6907_()) {
															Networking.sendToClient(new ClientPacketSingleDataForAll(temp.getAdoptedPlayerNames(),11,player.m_20148_()), (ServerPlayer)otherplayer);
														}
													}
											        
												}
									        
											}
											
										}
							        });
				        			
				        			// Only the first player whose id matches is edited.
				        			break;
					        	}
				        	}
			        	}
			        }
			        
			        // Cleared whether or not the adopter was found in the level.
			        h.setAdopterData("");
					
					for (Player sp : ctx.get().getSender().m_9236_().m_6907_()) {
						
						if (sendToAll[0]) {
							// Each client receives the raw text, the head flag and the sender's
							// UUID.
							Networking.sendToClient(new ClientPacketSetFamily(this.text,this.familyHead,targetPlayerUUID[0]), (ServerPlayer)sp);
						} else {
							if (sendToTargetPlayerOnly[0] && sp.m_20148_().equals(targetPlayerUUID[0])) {
								Networking.sendToClient(new ClientPacketSetFamily(this.text,this.familyHead,targetPlayerUUID[0]), (ServerPlayer)sp);
							}
						}
						
					}
					
				});
			}
		});
		ctx.get().setPacketHandled(true);
	}
}
