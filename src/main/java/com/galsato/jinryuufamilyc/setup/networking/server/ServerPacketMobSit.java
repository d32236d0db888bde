/*
 * Sets or clears the sitting state of one child mob at the request of either of its two owners,
 * then tells every player in the sender's level. The buffer constructor reads the mob id and the
 * flag in the same order toBytes writes them, and handle makes the change inside the queued task.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketMobSit;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacketMobSit {

	private int mobId;
	private boolean sit;

	public ServerPacketMobSit(FriendlyByteBuf buf) {
		this.mobId = buf.readInt();
		this.sit = buf.readBoolean();
	}

	public ServerPacketMobSit(int val, boolean sit) {
		this.mobId = val;
		this.sit = sit;
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.writeInt(mobId);
		buf.writeBoolean(sit);
	}

	public void handle(Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer sender = ctx.get().getSender(); // the client that sent this packet
			if (!sender.m_9236_().m_5776_()) {
				
				// The id is looked up in the sender's level; a missing entity or one that is not a
				// ChildMob ends the task with no change.
				Entity e = sender.m_9236_().m_6815_(mobId);
				
				if (e != null && e instanceof ChildMob) {
					
					ChildMob mob = (ChildMob)e;
					boolean senderIsOwner = false;
					
					// The sender counts as owner when it is the m_269323_ owner or the second
					// owner; anyone else changes nothing and no packet goes out.
					if (mob.m_269323_() != null && mob.m_269323_() == sender) {
						senderIsOwner = true;
					}
					
					if (mob.getOwner2() != null && !senderIsOwner && mob.getOwner2() == sender) {
						senderIsOwner = true;
					}
					
					if (senderIsOwner) {
						
						mob.m_21839_(this.sit);
						mob.m_21837_(this.sit);
						mob.m_6862_(false);
						mob.m_21573_().m_26573_();
						mob.m_6710_(null);
	
						// Every player in the level, the sender included, receives the same mob id
						// and flag.
						for ( Player otherplayer : sender.m_9236_().m_6907_()) {
							Networking.sendToClient(new ClientPacketMobSit(mobId,sit), (ServerPlayer)otherplayer);
						}
					
					}
				}
			}
		});
		ctx.get().setPacketHandled(true);
	}
}
