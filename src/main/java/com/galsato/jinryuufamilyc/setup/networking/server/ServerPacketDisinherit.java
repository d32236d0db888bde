/*
 * Handles a client request to remove one family relation, named by a single id string. On the
 * server work queue it checks that string against three lists in the sender's player capability,
 * in this order: adopted mobs, children, adopted players. Only the first list that contains it is
 * acted on. For a mob entry, the numeric first field finds the entity, which must be a ChildMob
 * with the matching adoption flag. That mob is reset, and the updated list, a
 * ClientPacketDisinheritMob and a chat line go to every player from m_6907_. For a player entry,
 * the matching online player's adopter data is cleared, along with their family fields when both
 * family names match, and everyone is notified.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketDisinheritMob;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketSingleDataForAll;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

import org.apache.commons.lang3.math.NumberUtils;

public class ServerPacketDisinherit {

    /**
     * Prefixes placed before each segment of the chat announcement, so names and surrounding words
     * alternate between the two.
     */
    String orange = "\u00a76";
    String yellow = "\u00a7e";

    /**
     * The only payload, sent as one string. handle rewrites it before matching, so the value
     * compared against the lists may differ from the value received.
     */
    private String idtext;

    /**
     * Decodes with m_130277_, which must mirror the m_130070_ write in toBytes; nothing else is in
     * the buffer.
     */
    public ServerPacketDisinherit(FriendlyByteBuf buf) {
        idtext = buf.m_130277_();
    }

    public ServerPacketDisinherit(String message) {
        this.idtext = message;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(idtext);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The queued work runs later on the server thread. If the capability is absent, ifPresent
        // skips everything and the request does nothing.
        ctx.get().enqueueWork(() -> {

            ServerPlayer sender = ctx.get().getSender();

            if (!sender.m_9236_().m_5776_()) {

                sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(playerData -> {

                    String adoptedMobNames = playerData.getAdoptedNames();
                    String childrenNames = playerData.getChildrenNames();
                    String adoptedPlayerNames = playerData.getAdoptedPlayerNames();

                    // Entries arriving with the "(adopted)" marker are normalised to the stored
                    // form, e.g. "12:Mika(adopted)" becomes "12:Mika;", which can then match the
                    // ";"-terminated entry in the adopted-mob list.
                    if (ModUtils.stringContains(idtext, "(adopted)")) {
                        idtext = idtext.replace("(adopted)", "") + ";";
                    }

                    if (ModUtils.stringContains(idtext, ":")) {

                        String[] data = ModUtils.splitString(idtext, ":");

                        // Both fields must be present. data[1] is the display name used in the
                        // announcement, and data[0] is the entity number or player id.
                        if (ModUtils.arrayExist(data, 2) && ModUtils.stringExist(data[0]) && ModUtils.stringExist(data[1])) {

                            // Branch order matters: an id found in the adopted-mob list never
                            // reaches the children or player checks, and an id found in no list is
                            // silently ignored.
                            if (ModUtils.stringContains(adoptedMobNames, idtext)) {

                                if (NumberUtils.isCreatable(data[0])) {

                                    boolean isAdopted = false;
                                    // isCreatable accepts forms such as "12" or "1.2e1", so the
                                    // value is narrowed with intValue before the entity lookup.
                                    int id = NumberUtils.createNumber(data[0]).intValue();

                                    Entity e = sender.m_9236_().m_6815_(id);

                                    if (e != null) {

                                        if (e instanceof ChildMob) {

                                            ChildMob mob = ((ChildMob) e);

                                            isAdopted = mob.isAdopted();

                                            // Only a mob flagged as adopted is reset here, and the
                                            // id text must also contain the mob's m_20149_ string.
                                            // A stale numeric id that now points at another entity
                                            // fails this check.
                                            if (isAdopted && ModUtils.stringContains(idtext, mob.m_20149_())) {

                                                mob.m_21839_(false);
                                                mob.m_21837_(false);
                                                mob.m_6862_(false);
                                                mob.m_21573_().m_26573_();
                                                mob.m_6710_(null);
                                                mob.m_21816_(null);
                                                mob.m_7105_(false);
                                                mob.isAdopted(false);

                                                // Removes the id exactly as normalised above,
                                                // including any ";" appended by the "(adopted)"
                                                // step.
                                                playerData.setAdoptedNames(adoptedMobNames.replace(idtext, ""));

                                                String txt = orange + sender.m_7755_().getString() + yellow + " disinherited " + orange + data[1] + yellow + ".";

                                                Component message = Component.m_237113_(txt);

                                                // Every player in m_6907_ gets the sender's new
                                                // adopted-mob list under code 3, keyed by the
                                                // sender's m_20148_, plus the mob id and the
                                                // announcement. The sender is included.
                                                for (Player otherplayer : sender.m_9236_().m_6907_()) {

                                                    Networking.sendToClient(new ClientPacketSingleDataForAll(playerData.getAdoptedNames(), 3, sender.m_20148_()), (ServerPlayer) otherplayer);
                                                    Networking.sendToClient(new ClientPacketDisinheritMob(id), (ServerPlayer) otherplayer);
                                                    otherplayer.m_213846_(message);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (ModUtils.stringContains(childrenNames, idtext)) {

                                if (NumberUtils.isCreatable(data[0])) {

                                    boolean isAdopted = false;
                                    int id = NumberUtils.createNumber(data[0]).intValue();

                                    Entity e = sender.m_9236_().m_6815_(id);

                                    if (e != null) {

                                        if (e instanceof ChildMob) {

                                            ChildMob mob = ((ChildMob) e);

                                            isAdopted = mob.isAdopted();

                                            // The mirror of the adopted branch: only a mob whose
                                            // adoption flag is false counts as a child.
                                            if (!isAdopted && ModUtils.stringContains(idtext, mob.m_20149_())) {

                                                mob.m_21839_(false);
                                                mob.m_21837_(false);
                                                mob.m_6862_(false);
                                                mob.m_21573_().m_26573_();
                                                mob.m_6710_(null);
                                                mob.m_21816_(null);
                                                // Unlike the adopted branch, a child also has its
                                                // second owner cleared.
                                                mob.setOwner2UUID(null);
                                                mob.m_7105_(false);
                                                mob.isAdopted(false);

                                                // Child entries arrive without their separator, so
                                                // ";" is appended to remove the whole entry, e.g.
                                                // "7:Rin" removes "7:Rin;".
                                                playerData.setChildrenNames(childrenNames.replace(idtext + ";", ""));

                                                String txt = orange + sender.m_7755_().getString() + yellow + " disinherited " + orange + data[1] + yellow + ".";

                                                Component message = Component.m_237113_(txt);

                                                for (Player otherplayer : sender.m_9236_().m_6907_()) {

                                                    // Children use code 4 where adopted mobs use code 3.
                                                    Networking.sendToClient(new ClientPacketSingleDataForAll(playerData.getChildrenNames(), 4, sender.m_20148_()), (ServerPlayer) otherplayer);
                                                    Networking.sendToClient(new ClientPacketDisinheritMob(id), (ServerPlayer) otherplayer);
                                                    otherplayer.m_213846_(message);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (ModUtils.stringContains(adoptedPlayerNames, idtext)) {

                                // The adopted player must be online in the sender's m_6907_ list.
                                // Otherwise no data changes, and the entry stays in the sender's
                                // list.
                                for (Player otherplayer : sender.m_9236_().m_6907_()) {

                                    if (otherplayer.m_20149_().equals(data[0])) {

                                        otherplayer.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(temp -> {

                                            // Checks the list captured before any change, so it
                                            // still holds this player's id.
                                            if (ModUtils.stringContains(adoptedPlayerNames, otherplayer.m_20149_())) {

                                                playerData.setAdoptedPlayerNames(adoptedPlayerNames.replace(idtext, ""));

                                                boolean sameFamily = false;

                                                // Adopter data is always cleared. The family fields
                                                // below are cleared only when both players carry the
                                                // same family name.
                                                temp.setAdopterData("");

                                                if (ModUtils.stringEquals(temp.getFamilyName(), playerData.getFamilyName())) {
                                                    temp.setFamilyName("");
                                                    temp.setAdoptedNames("");
                                                    temp.setAdoptedPlayerNames("");
                                                    sameFamily = true;
                                                }

                                                String txt = orange + sender.m_7755_().getString() + yellow + " disinherited " + orange + data[1] + yellow + ".";

                                                Component message = Component.m_237113_(txt);

                                                for (Player clientPacketTo : sender.m_9236_().m_6907_()) {

                                                    // Code 11 carries the sender's shortened
                                                    // adopted-player list, and code 14 an empty value
                                                    // for the removed player. When sameFamily is true, 3
                                                    // and 11 reuse the codes the sender's adopted-mob
                                                    // and adopted-player lists use elsewhere in this
                                                    // class, alongside code 1.
                                                    Networking.sendToClient(new ClientPacketSingleDataForAll(playerData.getAdoptedPlayerNames(), 11, sender.m_20148_()), (ServerPlayer) clientPacketTo);
                                                    Networking.sendToClient(new ClientPacketSingleDataForAll("", 14, otherplayer.m_20148_()), (ServerPlayer) clientPacketTo);

                                                    if (sameFamily) {
                                                        Networking.sendToClient(new ClientPacketSingleDataForAll("", 1, otherplayer.m_20148_()), (ServerPlayer) clientPacketTo);
                                                        Networking.sendToClient(new ClientPacketSingleDataForAll("", 3, otherplayer.m_20148_()), (ServerPlayer) clientPacketTo);
                                                        Networking.sendToClient(new ClientPacketSingleDataForAll("", 11, otherplayer.m_20148_()), (ServerPlayer) clientPacketTo);
                                                    }

                                                    clientPacketTo.m_213846_(message);
                                                }
                                            }

                                        });
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
