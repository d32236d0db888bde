/*
 * Static click handlers for the family GUI, run on the client. Each one reads shared state from
 * ScreenHelper (selectedEntity, familyName, married, slider values) and from
 * ClientForgeEvents.lastOpened, and often the PLAYER_CAPABILITY data of the client player or of a
 * target player. It then builds a packet with colon- or dash-separated text or a numeric id and
 * sends it through Networking.sendToServer. Local ScreenHelper fields change at once, before any
 * server answer. lastOpened must already be set by the opened screen, since nameButtons, accept
 * and decline branch on it, and several handlers reset it to 0 afterwards.
 */
package com.galsato.jinryuufamilyc.gui.screen;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;
import com.galsato.jinryuufamilyc.gui.buttons.ydm_button.NormalButton;
import com.galsato.jinryuufamilyc.gui.buttons.ydm_inputfield.InputfieldButton;
import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.events.ClientForgeEvents;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.helpers.RandomNames;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketAcceptAdoptionProposal;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketAcceptMarriageProposal;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketAcceptPregnancyProposal;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketAdoptChildMob;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketAdoptPlayer;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketDisinherit;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketDivorce;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketFloatData;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketMateWithFemaleMob;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketMobCommand;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketPropose;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketProposePregnancyToPlayer;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketSetFamily;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketSingleData;

import java.time.Instant;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

//this handles all things that are done with buttons in this mod
public class ButtonFunctions {

    /**
     * For a Player target the proposal carries the target's m_20149_ value. For a ChildMob the
     * path depends on the client player's gender in its capability. Any other selected entity does
     * nothing.
     */
    public static void procreation(){
        if (ScreenHelper.selectedEntity instanceof Player) {
            Player otherplayer = (Player) ScreenHelper.selectedEntity;
            Networking.sendToServer(new ServerPacketProposePregnancyToPlayer(otherplayer.m_20149_()));
        } else if (ScreenHelper.selectedEntity instanceof ChildMob) {
            ChildMob mob = (ChildMob) ScreenHelper.selectedEntity;
            //we just use this to get gender
            Minecraft.m_91087_().f_91074_.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(cap -> {
                String gender = cap.getGender();
                // A gender containing "female" sends the accept-pregnancy packet with "<client
                // m_7755_ text>:<client m_20149_>". Any other gender, including an empty one,
                // sends the mate packet with the mob's m_19879_ id.
                if (ModUtils.stringContains(gender, "female")) {
                    String mobname = "Nameless";
                    if (ModUtils.stringExist(mob.getChildName())) {
                        mobname = mob.getChildName();
                    }
                    Player player = Minecraft.m_91087_().f_91074_;
                    Networking.sendToServer(new ServerPacketAcceptPregnancyProposal(player.m_7755_().getString() + ":" + player.m_20149_()));
                } else {
                    Networking.sendToServer(new ServerPacketMateWithFemaleMob(mob.m_19879_()));
                }
            });
        }
    }

    /**
     * A ChildMob is adopted by its m_19879_ id. A Player is only asked when the target has no
     * family name and its adopted-player list does not yet contain the client's m_20149_ value, so
     * a repeat click sends nothing.
     */
    public static void adoptChildButton(){
        if (ScreenHelper.selectedEntity instanceof ChildMob) {
            Networking.sendToServer(new ServerPacketAdoptChildMob(ScreenHelper.selectedEntity.m_19879_()));
            ClientForgeEvents.lastOpened = 0;
        } else if (ScreenHelper.selectedEntity instanceof Player) {
            Player player = (Player) ScreenHelper.selectedEntity;
            Player clientplayer = Minecraft.m_91087_().f_91074_;
            player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(cap -> {
                String adoptList = cap.getAdoptedPlayerNames();
                String clientfamilyname = ModUtils.stringExist(ScreenHelper.familyName) ? ":" + ScreenHelper.familyName : "";
                if (!ModUtils.stringExist(cap.getFamilyName()) && !ModUtils.stringContains(adoptList, clientplayer.m_20149_())) {
                    // Layout is "adoption:<target m_20149_>:<target m_7755_>:<client
                    // m_20149_>:<client m_7755_>", plus ":<familyName>" only when the client has
                    // one.
                    Networking.sendToServer(new ServerPacketAdoptPlayer("adoption:" + player.m_20149_() + ":" + player.m_7755_().getString() + ":" + clientplayer.m_20149_() + ":" + clientplayer.m_7755_().getString() + clientfamilyname));
                }
            });
            // lastOpened is reset whether or not the request above was sent.
            ClientForgeEvents.lastOpened = 0;
        }
    }

    /**
     * Each of the three button types cycles command 0 → 1 → 2 → 0 and sets the label for the new
     * state; for example, a follow button at 2 wraps to 0 and shows dontFollowText. A buttonType
     * outside 1 to 3 changes nothing.
     */
    public static void childCommandButtons(int buttonType, NormalButton commandButton){
        //follow
        if (buttonType == 1) {
            commandButton.command = commandButton.command < 2 ? commandButton.command + 1 : 0;
            if (commandButton.command == 0) {
                commandButton.text = ScreenHelper.dontFollowText;
            } else if (commandButton.command == 1) {
                commandButton.text = ScreenHelper.followMomText;
            } else if (commandButton.command == 2) {
                commandButton.text = ScreenHelper.followDadText;
            }
            //aggro types
        } else if (buttonType == 2) {
            commandButton.command = commandButton.command < 2 ? commandButton.command + 1 : 0;
            if (commandButton.command == 0) {
                commandButton.text = ScreenHelper.defensiveText;
            } else if (commandButton.command == 1) {
                commandButton.text = ScreenHelper.aggressiveText;
            } else if (commandButton.command == 2) {
                commandButton.text = ScreenHelper.passiveText;
            }
            //drop items
        } else if (buttonType == 3) {
            commandButton.command = commandButton.command < 2 ? commandButton.command + 1 : 0;
            if (commandButton.command == 0) {
                commandButton.text = ScreenHelper.dontDropEquipmentText;
            } else if (commandButton.command == 1) {
                commandButton.text = ScreenHelper.dropEquipmentText;
            } else if (commandButton.command == 2) {
                commandButton.text = ScreenHelper.dropInventoryText;
            }
        }
    }

    /**
     * Sends the selected ChildMob's settings as one dash-joined string: the m_19879_ id, the three
     * command states and the rename text. For example, "42-1-0-2-Bob" means id 42, follow state 1,
     * aggro 0, drop 2 and name Bob. Nothing is sent when the selection is not a ChildMob.
     */
    public static void tell(NormalButton childCommandButton1, NormalButton childCommandButton2, NormalButton childCommandButton3, InputfieldButton renameInput){
        if (ScreenHelper.selectedEntity instanceof ChildMob) {
            ChildMob entity = (ChildMob) ScreenHelper.selectedEntity;
            String command = entity.m_19879_() + "-" + childCommandButton1.command + "-" + childCommandButton2.command + "-" + childCommandButton3.command + "-" + renameInput.text;
            Networking.sendToServer(new ServerPacketMobCommand(command));
            ClientForgeEvents.lastOpened = 0;
        }
    }

    /**
     * Acts on a name button according to ClientForgeEvents.lastOpened: 3 proposes marriage, 4 asks
     * for adoption and 5 disinherits by the button's uuid; other values do nothing. Players are
     * found by matching m_7755_().getString() against the button text, so every player in the
     * level with that text gets a request.
     */
    public static void nameButtons(NormalButton component, int num){
        Player clientplayer = Minecraft.m_91087_().f_91074_;
        int lastOpened = ClientForgeEvents.lastOpened;
        String playerName = component.text;
        String playerUuid = component.uuid;

        if (lastOpened == 3) {
            // No proposal is sent while ScreenHelper.married is true, nor to a target whose
            // capability already has a spouse name.
            if(!ScreenHelper.married) {
                for (Player player : clientplayer.m_9236_().m_6907_()) {
                    if (player.m_7755_().getString().equals(playerName)) {
                        player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(cap -> {
                            if (!ModUtils.stringExist(cap.getSpouseName())) {
                                String familyname = ModUtils.stringExist(cap.getFamilyName()) ? ":" + cap.getFamilyName() : "";
                                String clientfamilyname = ModUtils.stringExist(ScreenHelper.familyName) ? ":" + ScreenHelper.familyName : "";
                                // Layout is "propose:<target m_20149_>:<target m_7755_>:<client
                                // m_20149_>:<client m_7755_>", then ":<target family>" and
                                // ":<client family>", each only when present.
                                Networking.sendToServer(new ServerPacketPropose("propose:" + player.m_20149_() + ":" + player.m_7755_().getString() + ":" + clientplayer.m_20149_() + ":" + clientplayer.m_7755_().getString() + familyname + clientfamilyname));
                            }
                        });
                    }
                }
            }
        } else if (lastOpened == 4) {
            for (Player player : clientplayer.m_9236_().m_6907_()) {
                if (player.m_7755_().getString().equals(playerName)) {
                    player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(cap -> {
                        String adoptList = cap.getAdoptedPlayerNames();
                        cap.getAdopterData();
                        String clientfamilyname = ModUtils.stringExist(ScreenHelper.familyName) ? ":" + ScreenHelper.familyName : "";
                        // Uses the same test and the same string as the Player branch of
                        // adoptChildButton.
                        if (!ModUtils.stringExist(cap.getFamilyName()) && !ModUtils.stringContains(adoptList, clientplayer.m_20149_())) {
                            Networking.sendToServer(new ServerPacketAdoptPlayer("adoption:" + player.m_20149_() + ":" + player.m_7755_().getString() + ":" + clientplayer.m_20149_() + ":" + clientplayer.m_7755_().getString() + clientfamilyname));
                        }
                    });
                }
            }
        } else if (lastOpened == 5) {
            // Disinherit uses the uuid stored on the button rather than a name lookup; a button
            // without one sends nothing.
            if (playerUuid != null) {
                Networking.sendToServer(new ServerPacketDisinherit(playerUuid));
            }
        }
    }

    /**
     * The local married flag and the spouse family name are cleared at once. The divorce packet
     * has no payload and is only sent when the client's capability is present.
     */
    public static void divorce(){
        ScreenHelper.married = false;
        ScreenHelper.familyNameOfSpouse = "";
        Minecraft.m_91087_().f_91074_.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(cap -> {
            Networking.sendToServer(new ServerPacketDivorce());
        });
    }

    /**
     * Clears the local registered flag and sends an empty family name together with false.
     */
    public static void leaveFamily(){
        ScreenHelper.familyRegistered = false;
        Networking.sendToServer(new ServerPacketSetFamily("", false));
    }

    /**
     * Flips the stored name variation: 0 becomes 1 with the hide-spouse label, and any other value
     * becomes 0 with the show-spouse label. Only the new value is sent, as text with id 7; the
     * capability is not written here.
     */
    public static void nameVariation(NormalButton component){
        Minecraft.m_91087_().f_91074_.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(cap -> {
            int num = cap.getNameVariation();
            if (num == 0) {
                num = 1;
                component.text = ScreenHelper.hideSpouseName;
            } else {
                num = 0;
                component.text = ScreenHelper.showSpouseName;
            }
            Networking.sendToServer(new ServerPacketSingleData(String.valueOf(num), 7));
        });
    }

    /**
     * The input text is taken only when no family name is set yet, so an earlier random or typed
     * name wins. Registration needs a non-empty name without ":", because the packet joins the
     * name and the client's m_20149_ with ":" (for example "Oak:<m_20149_>"). Otherwise nothing is
     * sent and familyRegistered keeps its value.
     */
    public static void createFamily(InputfieldButton nameInput){
        if (!ModUtils.stringExist(ScreenHelper.familyName))
            ScreenHelper.familyName = nameInput.text;
        if (ScreenHelper.familyName != null && ScreenHelper.familyName.length() > 0 && !ScreenHelper.familyName.contains(":")) {
            ScreenHelper.familyRegistered = true;
            Networking.sendToServer(new ServerPacketSetFamily(ScreenHelper.familyName + ":" + Minecraft.m_91087_().f_91074_.m_20149_(), true));
        }
    }

    /**
     * Every component named "nameInput" gets a freshly generated name, which also becomes
     * ScreenHelper.familyName so that createFamily will use it.
     */
    public static void randomName(RenderableComponent[] renderable){
        for (RenderableComponent component : renderable) {
            if (component.getName().equals("nameInput")) {
                ScreenHelper.familyName = RandomNames.namGen();
                component.setText(ScreenHelper.familyName);
            }
        }
    }

    /**
     * Toggle rule: "male" in any case becomes "female"; anything else becomes "male", including
     * "female", other text or an empty value. The new value is only sent with id 0, and the local
     * capability keeps the old one here.
     */
    public static void genderChange(){
        Player player = Minecraft.m_91087_().f_91074_;
        player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(cap -> {
            String gender = cap.getGender();
            gender = ModUtils.stringExist(gender) ? gender.equalsIgnoreCase("male") ? "female" : "male" : "male";
            //update gender!!
            Networking.sendToServer(new ServerPacketSingleData(gender, 0));
        });
    }

    //two kinds of operation: a normal click just wraps the value around, otherwise the wrapped value is also stored
    public static void jigglePhysics(float add, boolean sendPacket, NormalButton component, boolean normalClick) {
        // The value is the capability value plus add, wrapped so that anything above 1.0 becomes
        // 0.0 and anything below 0.0 becomes 1.0; for example, 0.95 + 0.1 = 1.05 becomes 0.0.
        Player player = Minecraft.m_91087_().f_91074_;
        player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(cap -> {
            // A normal click always restarts the button timer and never writes the capability.
            if (normalClick) {
                    component.timer = Instant.now();
                ScreenHelper.jigglePhysics = cap.getJigglePhysics() + add;
                if (ScreenHelper.jigglePhysics > 1.0f) {
                    ScreenHelper.jigglePhysics = 0.0f;
                } else if (ScreenHelper.jigglePhysics < 0.0f) {
                    ScreenHelper.jigglePhysics = 1.0f;
                }
            } else {
                // Otherwise an add of 0 keeps the current ScreenHelper value and only checks it
                // for wrap. On a wrap the timer restarts and the wrapped value is stored in the
                // capability.
                if (add != 0.0f) {
                    ScreenHelper.jigglePhysics = cap.getJigglePhysics() + add;
                }
                if (ScreenHelper.jigglePhysics > 1.0f) {
                    ScreenHelper.jigglePhysics = 0.0f;
                    component.timer = Instant.now();
                    cap.setJigglePhysics(0.0f);
                } else if (ScreenHelper.jigglePhysics < 0.0f) {
                    ScreenHelper.jigglePhysics = 1.0f;
                    component.timer = Instant.now();
                    cap.setJigglePhysics(1.0f);
                }
            }
            // The value is sent as a float with id 10 only when asked, so a caller can change it
            // without sending a packet.
            if(sendPacket) {
                Networking.sendToServer(new ServerPacketFloatData(ScreenHelper.jigglePhysics, 10));
            }
        });
    }

    /**
     * Follows the same wrap rules as jigglePhysics for the value read by getBreastAngle and sends
     * it with id 9. Unlike jigglePhysics, a normal click does not restart the button timer.
     */
    public static void boobsAngle(float add, boolean sendPacket, NormalButton component, boolean normalClick) {
        Player player = Minecraft.m_91087_().f_91074_;
        player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(cap -> {
            if (normalClick) {
                ScreenHelper.boobsAngle = cap.getBreastAngle() + add;
                if (ScreenHelper.boobsAngle > 1.0f) {
                    ScreenHelper.boobsAngle = 0.0f;
                } else if (ScreenHelper.boobsAngle < 0.0f) {
                    ScreenHelper.boobsAngle = 1.0f;
                }
            } else {
                if (add != 0.0f) {
                    ScreenHelper.boobsAngle = cap.getBreastAngle() + add;
                }
                if (ScreenHelper.boobsAngle > 1.0f) {
                    ScreenHelper.boobsAngle = 0.0f;
                    component.timer = Instant.now();
                    cap.setBreastAngle(0.0f);
                } else if (ScreenHelper.boobsAngle < 0.0f) {
                    ScreenHelper.boobsAngle = 1.0f;
                    component.timer = Instant.now();
                    cap.setBreastAngle(1.0f);
                }
            }
            if (sendPacket) {
                Networking.sendToServer(new ServerPacketFloatData(ScreenHelper.boobsAngle, 9));
            }
        });
    }

    /**
     * Switches to nameAfter when the current value equals "before" in any case, otherwise to
     * nameBefore, and stores the result in both the label and ScreenHelper. The value is sent with
     * id 2 only when the client's capability is present.
     */
    public static void namePrefixSuffix(NormalButton component){
        component.text = ScreenHelper.namePrefixSuffix = ScreenHelper.namePrefixSuffix.equalsIgnoreCase("before") ? ScreenHelper.nameAfter : ScreenHelper.nameBefore;
        Minecraft.m_91087_().f_91074_.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(cap -> {
            Networking.sendToServer(new ServerPacketSingleData(ScreenHelper.namePrefixSuffix, 2));
        });
    }

    /**
     * Half-open box test: the left and top edges count as inside, the right and bottom edges do
     * not. For example, posX 10 and sizeX 20 accept mouseX from 10 up to just below 30.
     */
    public boolean isMouseOverArea(double mouseX, double mouseY, int posX, int posY, int sizeX, int sizeY) {
        return mouseX >= posX && mouseX < posX + sizeX && mouseY >= posY && mouseY < posY + sizeY;
    }

    /**
     * lastOpened -10 and -11 both send an empty string with id 15, and -12 sends the pregnancy
     * accept packet with an empty partner. lastOpened is reset to 0 in every case, even when no
     * packet went out.
     */
    public static void decline(){
        Minecraft.m_91087_().f_91074_.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(cap -> {
            if (ClientForgeEvents.lastOpened == -10) {
                Networking.sendToServer(new ServerPacketSingleData("", 15));
            } else if (ClientForgeEvents.lastOpened == -11) {
                Networking.sendToServer(new ServerPacketSingleData("", 15));
            } else if (ClientForgeEvents.lastOpened == -12) {
                Networking.sendToServer(new ServerPacketAcceptPregnancyProposal(""));
            }
        });
        ClientForgeEvents.lastOpened = 0;
    }

    /**
     * Chooses the accept packet by lastOpened: -10 for marriage, -11 for adoption, and -12 for
     * pregnancy with the partner stored in the client's capability. lastOpened is then reset to 0.
     */
    public static void accept() {
        Minecraft.m_91087_().f_91074_.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(cap -> {
            if (ClientForgeEvents.lastOpened == -10) {
                Networking.sendToServer(new ServerPacketAcceptMarriageProposal());
            } else if (ClientForgeEvents.lastOpened == -11) {
                Networking.sendToServer(new ServerPacketAcceptAdoptionProposal());
            } else if (ClientForgeEvents.lastOpened == -12) {
                Networking.sendToServer(new ServerPacketAcceptPregnancyProposal(cap.getPregnancyPartner()));
            }
        });
        ClientForgeEvents.lastOpened = 0;
    }
}
