/*
 * Lets one player offer a pregnancy partnership to another player named by UUID. The offer is
 * stored only when both players have a gender set, the genders differ ignoring case, and the
 * target has no pregnancy partner yet. In that case the target's partner field records the sender
 * as proposed, and every player in the sender's level is told.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketProposePregnancyToPlayer;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacketProposePregnancyToPlayer {

	private String text;

	public ServerPacketProposePregnancyToPlayer(FriendlyByteBuf buf) {
		this.text = buf.m_130277_();
	}

	public ServerPacketProposePregnancyToPlayer(String val) {
		this.text = val;
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130070_(this.text);
	}

	public void handle(Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer sender = ctx.get().getSender(); // the client that sent this packet
			if (!sender.m_9236_().m_5776_()) {
				
				sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(h -> {
					
					
					// The text must be a UUID string; UUID.fromString throws on any other
					// non-empty text, which ends the queued task.
					if (ModUtils.stringExist(this.text) && UUID.fromString(this.text) != null) {
						 Player player = sender.m_9236_().m_46003_(UUID.fromString(this.text));
						 
						 if (player != null) {
							 
							 player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(temp -> {
									
								
								String currentpartnerdata = temp.getPregnancyPartner();
								String gender = temp.getGender();
								String sendergender = h.getGender();
								
								// For example, genders "male" and "Female" pass the check, while
								// "female" and "FEMALE" do not; a target whose partner field is
								// already filled is never overwritten.
								if (ModUtils.stringExist(gender) && ModUtils.stringExist(sendergender) && !ModUtils.stringExist(currentpartnerdata) && !sendergender.equalsIgnoreCase(gender)) {
									
									// Stored as senderName:senderId:proposed, where the id is the
									// sender's m_20149_ value.
									temp.setPregnancyPartner(sender.m_7755_().getString() + ":" + sender.m_20149_() + ":proposed");
									
									for ( Player otherplayer : sender.m_9236_().m_6907_()) {
										// Each client gets the target UUID text together with the
										// sender's UUID.
										Networking.sendToClient(new ClientPacketProposePregnancyToPlayer(this.text,sender.m_20148_()), (ServerPlayer)otherplayer);
									}
								} 
							});
						}
					}
					
				});

			}
		});
		ctx.get().setPacketHandled(true);
	}
}
