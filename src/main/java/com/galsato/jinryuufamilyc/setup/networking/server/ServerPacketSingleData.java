/*
 * Stores one field of the sender's player data, chosen by a numeric id, and echoes it to every
 * player in the sender's level. The id gate lets through only ids 0, 2 and 7, plus id 15 with an
 * empty message; anything else returns before any write or packet. A message that passes is handed
 * to the matching setter and then sent to each client with the same id and the sender's UUID.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketSingleDataForAll;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacketSingleData {

	private String message;
	/**
	 * Selects which field the message updates, following the branch chain in handle.
	 */
	private int messageID;
	
	String orange = "§6";
	String yellow = "§e";

	public ServerPacketSingleData(FriendlyByteBuf buf) {
		this.message = buf.m_130277_();
		this.messageID = buf.readInt();
	}

	public ServerPacketSingleData(String message,int messageID) {
		this.message = message;
		this.messageID = messageID;
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130070_(this.message);
		buf.writeInt(this.messageID);
	}

	public void handle(Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer sender = ctx.get().getSender(); // the client that sent this packet
			if (!sender.m_9236_().m_5776_()) {
					
				sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(h -> {
					
					
					// sendToAll starts true and never changes, so every player in the level
					// receives the echo.
					boolean[] sendToAll = new boolean[1];
					boolean[] sendToTargetPlayerOnly = new boolean[1];
					UUID[] targetPlayerUUID = new UUID[1];
					
			        sendToAll[0] = true;
			        sendToTargetPlayerOnly[0] = false;
			        targetPlayerUUID[0] = sender.m_20148_();
			        
			        // For example, id 7 with "3" passes and sets name variation 3, and id 15 with
			        // "" passes and clears the proposal message. Id 6, or id 15 with any text,
			        // returns at once.
			        if (messageID != 0 && messageID != 2 && messageID != 7 && !(messageID == 15 && this.message.isEmpty())) { // the screen sends only these: gender, before/after, name variation, a declined proposal
			        	return;
			        }
			        if (messageID == 0) { // 0 Gender
			        	h.setGender(this.message);
			        } else if (messageID == 1) { // 1 Family Name
			        	h.setFamilyName(this.message);
			        } else if (messageID == 2) { // 2 LastnameBeforeOrAfter
			        	h.setLastnameBeforeOrAfter(this.message);
			        } else if (messageID == 3) { // 3 AdoptedNames
			        	h.setAdoptedNames(this.message);
			        } else if (messageID == 4) { // 4 ChildrenNames
			        	h.setChildrenNames(this.message);
			        } else if (messageID == 5) { // 5 DisinheritedChildrenNames
			        	h.setDisinheritedChildrenNames(this.message);
			        } else if (messageID == 6) { // 6 SpouseName
			        	h.setSpouseName(this.message);
			        } else if (messageID == 7) { // 7 Name Variation
			        	// The message must be an integer string; Integer.valueOf throws on
			        	// anything else, ending the queued task before any packet is sent.
			        	h.setNameVariation(Integer.valueOf(this.message));
			        } else if (messageID == 8) { // 8 pregnancy partner
			        	h.setPregnancyPartner(this.message);
			        } else if (messageID == 9) { // 9 breast angle
			        	h.setBreastAngle(Float.valueOf(this.message));
			        } else if (messageID == 10) { // 10 breast physics
			        	h.setJigglePhysics(Float.valueOf(this.message));
			        } else if (messageID == 11) { // 11 adopted player names
			        	h.setAdoptedPlayerNames(this.message);
			        } else if (messageID == 12) { // 12 familyhead state
			        	h.setFamilyHead(Boolean.valueOf(this.message));
			        } else if (messageID == 13) { // 13 pregnancytime
			        	h.setPregnancyTime(Integer.valueOf(this.message));
			        } else if (messageID == 14) { // 14 adopter data
			        	h.setAdopterData(this.message);
			        } else if (messageID == 15) { // 15 proposal from
			        	// Reached through the gate only with an empty message, so it clears the
			        	// stored proposal.
			        	h.setProposalMessage(this.message);
			        }
	
			        for (Player sp : ctx.get().getSender().m_9236_().m_6907_()) {
						
						if (sendToAll[0]) {
							// Each client gets the message, its id and the sender's UUID.
							Networking.sendToClient(new ClientPacketSingleDataForAll(this.message,this.messageID,targetPlayerUUID[0]), (ServerPlayer)sp);
						} else {
							if (sendToTargetPlayerOnly[0] && sp.m_20148_().equals(targetPlayerUUID[0])) {
								Networking.sendToClient(new ClientPacketSingleDataForAll(this.message,this.messageID,targetPlayerUUID[0]), (ServerPlayer)sp);
							}
						}
						
					}
					
				});
			}
		});
		ctx.get().setPacketHandled(true);
	}
}
