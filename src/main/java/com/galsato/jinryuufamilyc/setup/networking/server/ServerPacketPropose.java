/*
 * Records a marriage proposal from one player to another and announces it. The proposal text is
 * split on ':' and its second field names the proposed player by UUID. When neither player has a
 * spouse, the full text is stored as the proposed player's proposal message and sent to that
 * player alone under data id 15. A chat line then goes to every player in the sender's level.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketSingleDataForAll;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacketPropose {

	private String text;
	
	/**
	 * Colour codes placed before the player names and before the joining text of the chat line.
	 */
	String orange = "§6";
	String yellow = "§e";

	public ServerPacketPropose(FriendlyByteBuf buf) {
		this.text = buf.m_130277_();
	}

	public ServerPacketPropose(String message) {
		this.text = message;
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130070_(this.text);
	}

	public void handle(Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer sender = ctx.get().getSender(); // the client that sent this packet
			if (!sender.m_9236_().m_5776_()) {
					
				sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(h -> {
					
					String proposerSpouseData = h.getSpouseName();
					
					// A proposer who already has a spouse causes no change and gets no reply.
					if (!ModUtils.stringExist(proposerSpouseData)) { // if the proposer has no spouse
						
						if (ModUtils.stringContains(this.text,":") && ModUtils.stringContains(this.text,"propose")) {
	
							// Field 1 must be a UUID string; UUID.fromString throws on a malformed
							// one, which ends the queued task.
							String[] messageData = ModUtils.splitString(this.text, ":");
							
							if (ModUtils.arrayExist(messageData, 5)) {
								
								UUID uuid = UUID.fromString(messageData[1]);
								// The proposed player is looked up only in the sender's level; if
								// not found there, nothing is stored or sent.
								Player proposed = sender.m_9236_().m_46003_(uuid);
								
								if (proposed != null) {
									proposed.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(temp -> {
										
										
										if (!ModUtils.stringExist(temp.getSpouseName())) { // if the proposed didn't had any spouse
										
											temp.setProposalMessage(this.text);
											// For players named Alex and Sam this reads "Alex
											// proposed to Sam." with the names in orange and the
											// rest in yellow.
											String txt = this.orange + sender.m_7755_().getString() + this.yellow + " proposed to " + this.orange + proposed.m_7755_().getString() + this.yellow + ".";
		
											// Only the proposed player receives this packet,
											// tagged with id 15 and with their own UUID.
											Networking.sendToClient(new ClientPacketSingleDataForAll(this.text,15,proposed.m_20148_()), (ServerPlayer)proposed);
											Component message = Component.m_237113_(txt);
											for ( Player otherplayer : sender.m_9236_().m_6907_()) {
												otherplayer.m_213846_(message);
											}
										}
										
									});
								}
							}
						}
					}
					
				});
			}
		});
		ctx.get().setPacketHandled(true);
	}
}
