/*
 * Applies a dash-separated command string from a client to one child mob that the sender owns. It
 * sets the follow and protect modes, can drop the mob's equipment or inventory, and can rename the
 * mob. A rename rewrites the mob's record in the sender's child or adopted name list and makes the
 * same edit in the other owner's list when that owner is another player. It then sends the command
 * text to every player in the sender's level, once per edited owner. All of this runs inside the
 * queued task, and the packet is marked handled right after queuing.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketMobCommand;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacketMobCommand {

	private String commandText;

	/**
	 * The buffer constructor reads the single text field in the same form toBytes writes it.
	 */
	public ServerPacketMobCommand(FriendlyByteBuf buf) {
		this.commandText = buf.m_130277_();
	}

	public ServerPacketMobCommand(String val) {
		this.commandText = val;
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130070_(this.commandText);
	}

	@SuppressWarnings("resource")
	public void handle(Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer sender = ctx.get().getSender(); // the client that sent this packet
			if (!sender.m_9236_().m_5776_()) {
				
				if (ModUtils.stringExist(this.commandText)) {
					
					// The limit of 5 keeps dashes inside the name. For example,
					// "12-1-0-2-Mary-Ann" gives ["12","1","0","2","Mary-Ann"], so mob 12 gets
					// follow mode 1 and protect mode 0, drops its inventory, and is renamed
					// Mary-Ann.
					String[] commands = this.commandText.split("-", 5);
					
					if (ModUtils.arrayExist(commands, 5)) { // mobid-follow-protect-inventoryaction-childname
						
						String id = commands[0];
						
						if (ModUtils.stringExist(id)) {
							// The id is parsed as an int and looked up in the sender's level; a
							// non-numeric id throws NumberFormatException inside the queued task.
							Entity e = sender.m_9236_().m_6815_(Integer.valueOf(id));
							
							// Only a ChildMob passes, and only when m_21830_ accepts the sender or
							// the sender is the second owner; for any other entity or player
							// nothing changes.
							if (e instanceof ChildMob && (((ChildMob) e).m_21830_(sender) || ((ChildMob) e).getOwner2() == sender)) {
								ChildMob mob = (ChildMob)e;
								
								// Only 0, 1 and 2 are applied; any other number leaves the current
								// follow command as it is.
								if (Integer.valueOf(commands[1]) == 0) {
									mob.setFollowCommand(0);
								} else if (Integer.valueOf(commands[1]) == 1) {
									mob.setFollowCommand(1);
								} else if (Integer.valueOf(commands[1]) == 2) {
									mob.setFollowCommand(2);
								}
								
								// As with follow, only 0, 1 and 2 change the protect command.
								if (Integer.valueOf(commands[2]) == 0) {
									mob.setProtectCommand(0);
								} else if (Integer.valueOf(commands[2]) == 1) {
									mob.setProtectCommand(1);
								} else if (Integer.valueOf(commands[2]) == 2) {
									mob.setProtectCommand(2);
								}
								
								// Values other than 1 and 2, such as 0, drop nothing.
								if (Integer.valueOf(commands[3]) == 1) { // all equipment
									mob.dropEquipmentOnly();
								} else if (Integer.valueOf(commands[3]) == 2) { // all inventory
									mob.dropInventoryOnly();
								}
								
								// A rename happens only when a name is given and it differs from
								// the current one, so resending the same name skips the list edits
								// and the client broadcast.
								if (ModUtils.stringExist(commands[4]) && !commands[4].equals(mob.getChildName())) { // change child name
									
									sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(h -> {
										
										// The old name is captured before setChildName, because
										// the list edits and the broadcast below run only if the
										// mob had a name before.
										String mobname = mob.getChildName();
										
										String names = h.getChildrenNames();
										String adopted = "";
										
										// An adopted mob's record lives in the adopted list and
										// carries the ":adopted" suffix; any other mob's record is
										// in the children list with no suffix.
										if (mob.isAdopted()) {
											names = h.getAdoptedNames();
											adopted = ":adopted";
										}
										
										mob.setChildName(commands[4]);
										mob.m_6593_(Component.m_237113_(commands[4]));
										
										// A mob that had no name before only gets the new name on
										// itself; no owner list is edited and no client packet is
										// sent.
										if (ModUtils.stringExist(mobname)) { // if already has a name
											
											// Lists are ';'-separated records, and a list without
											// any ';' is not edited.
											if (ModUtils.stringContains(names,";")) {
												
												for (String element : names.split(";") ) {
													
													if (ModUtils.stringContains(element,mob.m_20149_())) {
														// Each record containing the mob's m_20149_ value is
														// replaced by m_19879_:name:m_20149_ plus the
														// suffix, e.g. "12:Anna:<id>:adopted". The whole
														// list is stored again after each match.
														names = names.replace(element,mob.m_19879_() + ":" + mob.getChildName() + ":" + mob.m_20149_() + adopted);
														
														if (mob.isAdopted()) {
															h.setAdoptedNames(names);
														} else {
															h.setChildrenNames(names);
														}
														
													}
													
												}
												
											}
											
											// make same edit in other owner
											Player player2 = null;
											
											// If both owners are other players, the second owner
											// wins because it is checked last; an owner equal to
											// the sender is skipped so the sender's list is not
											// edited twice.
											if (mob.m_269323_() != null && mob.m_269323_() != sender && mob.m_269323_() instanceof Player) {
												player2 = (Player)mob.m_269323_();
											}
											
											if (mob.getOwner2() != null && mob.getOwner2() != sender && mob.getOwner2() instanceof Player) {
												player2 = (Player)mob.getOwner2();
											}
											
											// Copied into a variable that is never reassigned so
											// the lambdas below may capture it.
											Player player3 = player2;
											
											if (player3 != null) {
												player3.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(temp -> {
													
													String p2names = temp.getChildrenNames();
													String p2adopted = "";
													
													if (mob.isAdopted()) {
														p2names = temp.getAdoptedNames();
														p2adopted = ":adopted";
													}
													
													// The same record rewrite as for the sender, applied
													// to the other owner's own list and suffix.
													if (ModUtils.stringContains(p2names,";")) {
														
														for (String element : p2names.split(";") ) {
															
															if (ModUtils.stringContains(element,mob.m_20149_())) {
																p2names = p2names.replace(element,mob.m_19879_() + ":" + mob.getChildName() + ":" + mob.m_20149_() + p2adopted);
																
																if (mob.isAdopted()) {
																	temp.setAdoptedNames(p2names);
																} else {
																	temp.setChildrenNames(p2names);
																}
																
															}
															
														}
														
													}
													
												});
											}
											
											// send to clients the editing
											for ( Player otherplayer : sender.m_9236_().m_6907_()) {
												// Each player in the level gets the command text
												// once tagged with the sender's UUID, and once more
												// tagged with the other owner's UUID when one was
												// found.
												Networking.sendToClient(new ClientPacketMobCommand(this.commandText,sender.m_20148_()), (ServerPlayer)otherplayer);
												if (player3 != null) {
													Networking.sendToClient(new ClientPacketMobCommand(this.commandText,player3.m_20148_()), (ServerPlayer)otherplayer);
												}
											}
											
										} 
										
									});
									
								}
							
							}
							
						}
						
					}
					
				}
				
			}
		});
		ctx.get().setPacketHandled(true);
	}

}
