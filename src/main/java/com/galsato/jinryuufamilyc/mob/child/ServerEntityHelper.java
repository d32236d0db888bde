/*
 * Keeps a player's stored list of children or adopted children in step with a ChildMob. It runs
 * only when m_5776_ is false and f_19797_ is a multiple of checkParentFrequency. Each list is one
 * string of ';'-terminated entries of the form id:name:key, where key is m_20149_ and adopted
 * entries add ':adopted'. The mob's entry is found by key, rewritten when its id or name changed,
 * or appended when absent. The result is stored in the player's capability and sent to that
 * player's client.
 */
package com.galsato.jinryuufamilyc.mob.child;

import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketSingleDataForAll;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class ServerEntityHelper {

    /**
     * Does nothing unless owner is a Player with PLAYER_CAPABILITY present. A checkParentFrequency
     * of zero throws ArithmeticException from the modulo.
     */
    public static void checkParentPlayer(int checkParentFrequency,ChildMob mob,int ownerNum,LivingEntity owner,boolean setAsChildren) {
        if (!mob.m_9236_().m_5776_() && (mob.f_19797_ % checkParentFrequency == 0) && owner != null) {
            if(owner instanceof Player player) {
                player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(h -> {
                    boolean disinherit = false;
                    if (!disinherit) {
                        String childrenListText = h.getChildrenNames();
                        String newchildrenListText = h.getChildrenNames();
                        // The adopted list and ':adopted' suffix are used only when the mob is
                        // adopted and setAsChildren is false. With setAsChildren true, an adopted
                        // mob goes into the children list.
                        if(mob.isAdopted() && !setAsChildren){
                            childrenListText = h.getAdoptedNames();
                            newchildrenListText = h.getAdoptedNames();
                        }
                        // Entries are matched by the m_20149_ string rather than by this id, so an
                        // entry whose id or name no longer matches is still found and rewritten.
                        String id = String.valueOf(mob.m_19879_());
                        boolean alreadyInList = false;
                        boolean updateList = false;
                        if(ModUtils.stringExist(childrenListText)) {
                            String[] childrenList = childrenListText.split(";");
                            for (int i = 0; i < childrenList.length; i++) {
                                // This tests contains on the whole entry. For example, list
                                // '12:Ann:k1;' with the mob now id 15 and named Ann matches and
                                // becomes '15:Ann:k1;'.
                                if(childrenList[i].contains(mob.m_20149_())) {
                                    alreadyInList = true;
                                    if (mob.isAdopted() && !setAsChildren) {
                                        if (!childrenList[i].equals(id+":"+ mob.getChildName()+":"+ mob.m_20149_()+":adopted")) {
                                            // String.replace substitutes every occurrence of the
                                            // old entry text in the list, not only this one.
                                            newchildrenListText = newchildrenListText.replace(childrenList[i], id + ":" + mob.getChildName()+":"+ mob.m_20149_() + ":adopted");
                                            updateList = true;
                                        }
                                    }else {
                                        if (!childrenList[i].equals(id+":"+ mob.getChildName()+":"+ mob.m_20149_())) {
                                            newchildrenListText = newchildrenListText.replace(childrenList[i], id + ":" + mob.getChildName() +":"+  mob.m_20149_());
                                            updateList = true;
                                        }
                                    }
                                }
                            }
                        }
                        // Nothing is stored or sent when the entry already exists and matches.
                        if (!alreadyInList || updateList) {
                            String newlist = "";
                            if (updateList) {
                                if (ModUtils.stringExist(childrenListText)) {
                                    newlist = newchildrenListText;
                                }
                            } else {
                                if (mob.isAdopted() && !setAsChildren) {
                                    if (ModUtils.stringExist(childrenListText)) {
                                        // New entries are appended with a trailing ';', so an
                                        // empty list yields a single entry such as
                                        // '15:Ann:k1:adopted;'.
                                        newlist = childrenListText + id + ":" + mob.getChildName() +":"+ mob.m_20149_() + ":adopted;";
                                    } else {
                                        newlist += id + ":" + mob.getChildName() +":"+  mob.m_20149_() + ":adopted;";
                                    }
                                } else {
                                    if (ModUtils.stringExist(childrenListText)) {
                                        newlist = childrenListText + id + ":" + mob.getChildName() +":"+  mob.m_20149_() + ";";
                                    } else {
                                        newlist += id + ":" + mob.getChildName() +":"+  mob.m_20149_() + ";";
                                    }
                                }
                            }
                            // Code 3 goes with the adopted list and code 4 with the children list.
                            // The ServerPlayer cast follows the earlier m_5776_ check.
                            if (mob.isAdopted() && !setAsChildren) {
                                h.setAdoptedNames(newlist);
                                Networking.sendToClient(new ClientPacketSingleDataForAll(newlist, 3, player.m_20148_()), (ServerPlayer) player);
                            }else {
                                h.setChildrenNames(newlist);
                                Networking.sendToClient(new ClientPacketSingleDataForAll(newlist, 4, player.m_20148_()), (ServerPlayer) player);
                            }
                        }
                    }
                });
            }
        }
    }
}
