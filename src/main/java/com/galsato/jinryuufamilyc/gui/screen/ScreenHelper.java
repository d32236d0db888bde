/*
 * Holds static client-side state shared by the screen renderers. It has label strings, plus copies
 * of the local player's capability data that setCapability refreshes and the render methods read,
 * such as familyName, familyNameOfSpouse and proposalMessage. setCapability also sets
 * ClientForgeEvents.lastOpened from the proposal and pregnancy fields. setSelectedEntity sets it
 * from selectedEntity, caches child command data and may send a ServerPacketMobSit. Every member
 * is static, so all screens read and overwrite the same values.
 */
package com.galsato.jinryuufamilyc.gui.screen;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.capability.IPlayerData;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.events.ClientForgeEvents;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketMobSit;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

public class ScreenHelper {

    //Text
    public static String forceDivorceText = "Force Divorce";
    public static String divorceText = "Divorce";
    public static String proposeListText = "Propose List";
    public static String adoptListText = "Adopt List";
    public static String disinheritText = "Disinherit";
    public static String leaveFamilyText = "Leave Family";
    public static String nameColonText = "Name: ";
    public static String genderColonText = "Gender: ";
    public static String childrenColonText = "Children: ";
    public static String playerNameText = " player name.";
    public static String familyColonText = "Family: ";
    public static String nameBefore = "before";
    public static String nameAfter = "after";
    public static String StatusText = "Status";
    public static String FamilyText = "Family";
    public static String familyNameWillBeText = "Family name will be ";
    public static String FamilyNameColonText = "Family name: ";
    public static String randomNameText = "Random Name";
    public static String createFamily = "Create Family";
    public static String showSpouseName = "Show Spouse Surname";
    public static String hideSpouseName = "Hide Spouse Surname";
    public static String proposeRequestText = "You received a propose from ";
    public static String procreationRequestText = "You received a procreation request from ";
    public static String adoptionRequestText = "You received an adoption request from ";
    public static String acceptText = "Accept";
    public static String declineText = "Decline";
    public static String procreationText = "Procreation";
    public static String procreationOfferText = "Procreation offer from ";
    public static String childNameColon = "Child name: ";
    public static String settingsText = "Settings";
    public static String boobsAngleText = "Breast Angle";
    public static String jigglePhysicsText = "Breast Physics";
    public static String genderChangeText = "Change Gender";
    public static String adoptText = "Adopt";
    public static String renameColonText = "Rename: ";
    public static String tellText = "Tell";
    public static String interactWithText = "Interact with ";
    public static String dontFollowText = "Don't follow";
    public static String followMomText = "Follow Mom";
    public static String followDadText = "Follow Dad";
    public static String defensiveText = "Defensive";
    public static String aggressiveText = "Aggressive";
    public static String passiveText = "Passive";
    public static String dontDropEquipmentText = "Don't Drop Equipment";
    public static String dropEquipmentText = "Drop Equipment";
    public static String dropInventoryText = "Drop Inventory";
    //vars
    public static boolean familyRegistered = false;
    public static boolean married = false;
    public static boolean procreationAvailable = false;
    public static String ogFamilyName;
    public static String familyName;
    public static String familyNameOfSpouse;
    public static String gender = "Female";
    /**
     * The default matches nameBefore; ScreenCreateFamily measures this string to place its
     * player-name label.
     */
    public static String namePrefixSuffix = "before";
    public static String procreator = "";
    public static int nameVariationNum = 0;
    public static float boobsAngle = 0.0F;
    public static float jigglePhysics = 0.0F;
    public static int pregnancyTime = 0;
    public static String pregnancyPartner;
    /**
     * Holds the entry count of whichever list screen rendered last; it is written by both
     * ScreenFamily and ScreenDisinheritList.
     */
    public static int scrollBarMaxValue;
    /**
     * This is copied once when the class initializes; later changes to
     * ClientForgeEvents.crosshairPickEntity show up here only if the field is reassigned.
     */
    public static Entity selectedEntity = ClientForgeEvents.crosshairPickEntity;
    /**
     * setSelectedEntity resets both command fields to 0 and then fills them from a selected
     * ChildMob's follow and protect commands.
     */
    public static int childCommandData1;
    public static int childCommandData2;
    public static String mobname = "";
    /**
     * Colon-separated request record that ScreenAdoptionReply parses; it stays empty until
     * setCapability copies it.
     */
    public static String proposalMessage = "";

    /**
     * Copies the capability fields into the statics above; when the capability is absent it does
     * nothing, and every field keeps its previous value.
     */
    public static void setCapability() {
        Player player = Minecraft.m_91087_().f_91074_;
        LazyOptional<IPlayerData> data = player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY);
        data.ifPresent(h -> {
            nameVariationNum = h.getNameVariation();
            pregnancyTime = h.getPregnancyTime();
            pregnancyPartner = h.getPregnancyPartner();
            boobsAngle = h.getBreastAngle();
            jigglePhysics = h.getJigglePhysics();
            familyName = h.getFamilyName();
            // The player counts as registered when the family name holds a colon or the spouse
            // record contains "married".
            familyRegistered = ModUtils.stringContains(h.getFamilyName(), ":") || ModUtils.stringContains(h.getSpouseName(), "married");
            gender = h.getGender();
            namePrefixSuffix = h.getLastnameBeforeOrAfter();
            String spouse = h.getSpouseName();
            // When the spouse string exists but lacks "married", married and familyNameOfSpouse
            // keep their values from the last call.
            if (!ModUtils.stringExist(spouse)) {
                married = false;
                familyNameOfSpouse = spouse;
            }
            if (ModUtils.stringContains(spouse, "married")) {
                married = true;
                familyNameOfSpouse = spouse;
                String[] temp = ModUtils.splitString(spouse, ":");
                // Spouse fields 5 to 8, or 5 and 6, become the two- or four-part family string
                // that ScreenFamily splits for its title. If neither check passes, the whole
                // record stays.
                if (ModUtils.arrayExist(temp, 9)) {
                    familyNameOfSpouse = (temp[5] + ":" + temp[6] + ":" + temp[7] + ":" + temp[8]);
                } else if (ModUtils.arrayExist(temp, 7)) {
                    familyNameOfSpouse = (temp[5] + ":" + temp[6]);
                }
                familyRegistered = true;
            }
            proposalMessage = h.getProposalMessage();
            // A proposal wins over an adoption when the message holds both words, and a pregnancy
            // partner marked "proposed" overrides either because it is checked last.
            if (ModUtils.stringContains(proposalMessage, "propose")) {
                ClientForgeEvents.lastOpened  = -10;
            } else if (ModUtils.stringContains(proposalMessage, "adoption")) {
                ClientForgeEvents.lastOpened = -11;
            }
            if (ModUtils.stringContains(pregnancyPartner, "proposed")) {
                ClientForgeEvents.lastOpened = -12;
            }

            // These checks run after the codes are set, so a propose message arriving while
            // married is reset to 1 in the same call. A -10, -11 or -12 left from an earlier call
            // is reset once its trigger is gone.
            if (ClientForgeEvents.lastOpened == -10 && (!ModUtils.stringContains(proposalMessage, "propose") || married)) {
                ClientForgeEvents.lastOpened = 1;
            } else if (ClientForgeEvents.lastOpened == -11 && (!ModUtils.stringContains(proposalMessage, "adoption"))) {
                ClientForgeEvents.lastOpened = 1;
            }
            if (ClientForgeEvents.lastOpened == -12 && (!ModUtils.stringContains(pregnancyPartner, "proposed"))) {
                ClientForgeEvents.lastOpened = 1;
            }
        });
    }

    /**
     * Works from the entity in selectedEntity: a ChildMob or Player sets lastOpened to 10, and a
     * null selection while lastOpened is 10 drops it to 0.
     */
    public static void setSelectedEntity() {
        // These are cleared first, so a player or empty selection never keeps a previous child's
        // commands.
        childCommandData1 = 0;
        childCommandData2 = 0;
        if (ScreenHelper.selectedEntity != null && (ScreenHelper.selectedEntity instanceof ChildMob || ScreenHelper.selectedEntity instanceof Player)) {
            ClientForgeEvents.lastOpened = 10;
            Entity entity = ScreenHelper.selectedEntity;
            if (ScreenHelper.selectedEntity instanceof ChildMob) {
                ChildMob mob = (ChildMob)entity;
                mobname = mob.getChildName();
                childCommandData1 = mob.getFollowCommand();
                childCommandData2 = mob.getProtectCommand();
                // Both owner checks compare references with the local player object, passing
                // mob.m_19879_() and true in the packet.
                if (mob.m_269323_() != null && mob.m_269323_() == Minecraft.m_91087_().f_91074_) {
                    Networking.sendToServer(new ServerPacketMobSit(mob.m_19879_(), true));
                }
                // If the local player matches both owner checks, two identical packets are sent.
                if (mob.getOwner2() != null && mob.getOwner2() == Minecraft.m_91087_().f_91074_) {
                    Networking.sendToServer(new ServerPacketMobSit(mob.m_19879_(), true));
                }
            }
        }
        // Only code 10 is cleared, so a null selection leaves any other lastOpened value alone.
        if (ScreenHelper.selectedEntity == null && ClientForgeEvents.lastOpened == 10) {
            ClientForgeEvents.lastOpened = 0;
        }
    }
}
