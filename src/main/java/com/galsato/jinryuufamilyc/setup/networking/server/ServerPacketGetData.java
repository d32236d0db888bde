/*
 * Answers a client request carrying a flag and a UUID, inside a queued task. With the flag set, it
 * repairs the sender's own capability data (null fields, doubled ';' separators, repeated list
 * entries), strips entries named in the lostChildren config, clears a spouse entry the partner
 * does not share and drops adopted players with another family name. It then sends each field to
 * the sender as an indexed packet. With the flag clear, it finds the player for the UUID, repairs
 * that player's lists, reconciles the sender's spouse and adopted-player entries against that
 * player, and sends that player's fields to the sender.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.ModSetup;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.config.ModConfigData;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketFloatData;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketSingleDataForAll;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacketGetData {
    /**
     * Chooses the branch in handle: true sends the sender's own data, false sends the data of the
     * player found by playerUUID, which only that branch reads.
     */
    private boolean isClientPlayer = false;
    private UUID playerUUID;

    /**
     * Fallbacks for null fields, indexed like the data arrays built in handle (15 entries, 0 to
     * 14). Indices 7, 9, 10, 12 and 13 are never used here: those fields pass through
     * String.valueOf, which does not return null, and 9 and 10 go out as floats anyway.
     */
    String[] defaultData={
            "male",
            "",
            "after",
            "",
            "",
            "",
            "",
            "0",
            "",
            "0",
            "0",
            "",
            "true",
            "0",
            "",
    };

    /**
     * Reads in the order toBytes writes, the boolean first and then the m_130259_ value; changing
     * the order on one side only breaks decoding.
     */
    public ServerPacketGetData(FriendlyByteBuf buf) {

        isClientPlayer=buf.readBoolean();
        playerUUID=buf.m_130259_();

    }
    public ServerPacketGetData(boolean value,UUID uuid) {
        isClientPlayer=value;
        this.playerUUID=uuid;
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeBoolean(isClientPlayer);
        buffer.m_130077_(playerUUID);
    }

    /**
     * Everything below runs inside enqueueWork, so setPacketHandled at the end executes once the
     * task is queued, before any check or reply happens.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (isClientPlayer) {
                // If the sender has no PLAYER_CAPABILITY the lambda never runs and no reply is
                // sent.
                sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(h -> {

                    // repair missing values and doubled separators before sending them to the client
                    if (h.getProposalMessage()==null) {
                        h.setProposalMessage("");
                    }
                    // A null gender is stored as "male", the same value defaultData holds for
                    // index 0.
                    if (h.getGender()==null) {
                        h.setGender("male");
                    }
                    // String.replace makes one left-to-right pass, so a run of three separators
                    // only shrinks by one: "a;;;b" becomes "a;;b", and the rest waits for a later
                    // request.
                    if (ModUtils.stringContains(h.getAdoptedPlayerNames(),";;")) {
                        h.setAdoptedPlayerNames(h.getAdoptedPlayerNames().replace(";;",";"));
                    }
                    if (ModUtils.stringContains(h.getAdoptedNames(),";;")) {
                        h.setAdoptedNames(h.getAdoptedNames().replace(";;",";"));
                    }
                    if (ModUtils.stringContains(h.getChildrenNames(),";;")) {
                        h.setChildrenNames(h.getChildrenNames().replace(";;",";"));
                    }


                    //prevent some data being doubled again in list
                    if (ModUtils.stringContains(h.getAdoptedNames(),";")) {
                        String[] elements=ModUtils.splitString(h.getAdoptedNames(),";");
                        StringBuilder allElements=new StringBuilder();
                        // When ModUtils.arrayExist(elements,2) fails, the loop is skipped and
                        // allElements stays empty.
                        if (ModUtils.arrayExist(elements,2)) {
                            for (String element:elements) {
                                if (allElements.isEmpty()) {
                                    allElements.append(element+";");
                                }
                                else {
                                    if (ModUtils.stringExist(element) && !allElements.toString().contains(element)) {
                                        allElements.append(element+";");
                                    }
                                }
                            }
                        }
                        // Writes back only when the rebuilt text passes stringExist and differs
                        // from the stored value; each append adds a trailing ';', so a rebuilt
                        // list always ends with ';'.
                        if (ModUtils.stringExist(allElements.toString()) && !ModUtils.stringEquals(h.getAdoptedNames(),allElements.toString())) {
                            h.setAdoptedNames(allElements.toString());
                        }
                    }
                    if (ModUtils.stringContains(h.getAdoptedPlayerNames(),";")) {
                        String[] elements=ModUtils.splitString(h.getAdoptedPlayerNames(),";");
                        StringBuilder allElements=new StringBuilder();
                        if (ModUtils.arrayExist(elements,2)) {
                            for (String element:elements) {
                                if (allElements.isEmpty()) {
                                    allElements.append(element+";");
                                }
                                else {
                                    if (ModUtils.stringExist(element) && !allElements.toString().contains(element)) {
                                        allElements.append(element+";");
                                    }
                                }
                            }
                        }
                        if (ModUtils.stringExist(allElements.toString()) && !ModUtils.stringEquals(h.getAdoptedPlayerNames(),allElements.toString())) {
                            h.setAdoptedPlayerNames(allElements.toString());
                        }
                    }
                    // Same rebuild for children names; the two write-back checks are nested in the
                    // other order but act the same.
                    if (ModUtils.stringContains(h.getChildrenNames(),";")) {
                        String[] elements=ModUtils.splitString(h.getChildrenNames(),";");
                        StringBuilder allElements=new StringBuilder();
                        if (ModUtils.arrayExist(elements,2)) {
                            for (String element:elements) {
                                if (allElements.isEmpty()) {
                                    allElements.append(element+";");
                                }
                                else {
                                    if (ModUtils.stringExist(element) && !allElements.toString().contains(element)) {
                                        allElements.append(element+";");
                                    }
                                }
                            }
                        }
                        if (!ModUtils.stringEquals(h.getChildrenNames(),allElements.toString())) {
                            if (ModUtils.stringExist(allElements.toString())) {
                                h.setChildrenNames(allElements.toString());
                            }
                        }
                    }

                    // remove children listed as lost in the config ("playerUUID:mobUUID;") from the name lists

                    if (ModUtils.stringExist(ModConfigData.lostChildren.get())) {
                        String lostChildsList=ModConfigData.lostChildren.get();
                        // The entries are parsed only if the sender's m_20149_ value appears
                        // anywhere in the config text.
                        if (ModUtils.stringContains(lostChildsList,sender.m_20149_())) {
                            String[] lostChildsSplit=ModUtils.splitString(lostChildsList,";");
                            if (ModUtils.arrayExist(lostChildsSplit,1)) {
                                // Only the mob part of an entry is matched against this player's
                                // lists; the player part serves to rebuild the exact "player:mob;"
                                // text deleted from the config.
                                for (String element:lostChildsSplit) {
                                    if (ModUtils.stringContains(element,":")) {
                                        String[] playerAndMobUUID = ModUtils.splitString(element,":");
                                        if (ModUtils.arrayExist(playerAndMobUUID,2)) {
                                            // This local shadows the playerUUID field; it holds
                                            // the text before the entry's first ':'.
                                            String playerUUID=playerAndMobUUID[0];
                                            String mobUUID=playerAndMobUUID[1];
                                            // Adopted names are checked first; because of the
                                            // else-if, a mob id found there is not looked for in
                                            // children names in this pass.
                                            if (ModUtils.stringContains(h.getAdoptedNames(),mobUUID)) {
                                                String nameList=h.getAdoptedNames();
                                                if (ModUtils.splitString(nameList,";")!=null) {
                                                    for (String txt:ModUtils.splitString(nameList,";")) {
                                                        if (ModUtils.stringContains(txt,mobUUID)) {
                                                            // Removes each list element containing the mob id
                                                            // together with its trailing ';', so an element with
                                                            // no trailing ';' stays. The config entry is deleted
                                                            // only here, after the mob was found in a list;
                                                            // entries for mobs in neither list remain.
                                                            h.setAdoptedNames(h.getAdoptedNames().replace(txt+";",""));
                                                            if (ModUtils.stringContains(ModConfigData.lostChildren.get(),
                                                                    playerUUID+":"+mobUUID+";")) {
                                                                ModConfigData.lostChildren.set(ModConfigData.lostChildren.get().replace(
                                                                        playerUUID+":"+mobUUID+";",""));
                                                            }
                                                        }
                                                    }
                                                }
                                            } else if (ModUtils.stringContains(h.getChildrenNames(),mobUUID)) {
                                                String nameList=h.getChildrenNames();
                                                if (ModUtils.splitString(nameList,";")!=null) {
                                                    for (String txt:ModUtils.splitString(nameList,";")) {
                                                        if (ModUtils.stringContains(txt,mobUUID)) {
                                                            h.setChildrenNames(h.getChildrenNames().replace(txt+";",""));
                                                            if (ModUtils.stringContains(ModConfigData.lostChildren.get(),
                                                                    playerUUID+":"+mobUUID+";")) {
                                                                ModConfigData.lostChildren.set(ModConfigData.lostChildren.get().replace(
                                                                        playerUUID+":"+mobUUID+";",""));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                    // clear the spouse entry if the partner's spouse data does not match it
                    String spouse=h.getSpouseName();
                    // The spouse text must contain ':', "married" and the sender's m_20149_ value.
                    // After splitting on ':', pieces 1 and 3 are the two partners' ids; the sender
                    // is matched against one, and the other is searched for in the
                    // sender.m_9236_().m_6907_() list. If the partner is not in that list, the
                    // entry is kept.
                    if (ModUtils.stringExist(spouse)&&ModUtils.stringContains(spouse,":")&&
                            ModUtils.stringContains(spouse,"married")&&ModUtils.stringContains(spouse,sender.m_20149_())) {
                        String[] spouseData=ModUtils.splitString(spouse,":");
                        if (ModUtils.arrayExist(spouseData,5)) {
                            String uuid1=spouseData[1];
                            String uuid2=spouseData[3];
                            if (sender.m_20149_().equals(uuid1)) {
                                for (Player player:ctx.get().getSender().m_9236_().m_6907_()) {
                                    if (player.m_20149_().equals(uuid2)) {
                                        player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(
                                                temp -> {
                                                    String playerSpouseData=temp.getSpouseName();
                                                    // Both partners must hold exactly the same spouse
                                                    // text; any difference clears the sender's entry.
                                                    if (!ModUtils.stringEquals(playerSpouseData,h.getSpouseName())) {
                                                        // Index 6 is the spouse slot of the data array;
                                                        // every player in the list is told the sender's
                                                        // spouse is now empty, keyed by the sender's
                                                        // m_20148_ value. The cast expects each list entry
                                                        // to be a ServerPlayer.
                                                        h.setSpouseName("");
                                                        for (Player otherplayer:sender.m_9236_().m_6907_()) {
                                                            Networking.sendToClient(new ClientPacketSingleDataForAll(
                                                                    "",6,sender.m_20148_()), (ServerPlayer) otherplayer);
                                                        }
                                                    }
                                                }
                                        );
                                    }
                                }
                            }
                            else if (sender.m_20149_().equals(uuid2)) {
                                for (Player player:ctx.get().getSender().m_9236_().m_6907_()) {
                                    if (player.m_20149_().equals(uuid1)) {
                                        player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(
                                                temp -> {
                                                    String playerSpouseData=temp.getSpouseName();
                                                    if (!ModUtils.stringEquals(playerSpouseData,h.getSpouseName())) {
                                                        h.setSpouseName("");
                                                        for (Player otherplayer:sender.m_9236_().m_6907_()) {
                                                            Networking.sendToClient(new ClientPacketSingleDataForAll(
                                                                    "",6,sender.m_20148_()), (ServerPlayer) otherplayer);
                                                        }
                                                    }
                                                }
                                        );
                                    }
                                }
                            }
                        }
                    }
                    // drop adopted players that no longer share this player's family name
                    String adoptedPlayerNames=h.getAdoptedPlayerNames();
                    // The list is captured once before the loop, and each player in the list whose
                    // m_20149_ value appears in it is checked.
                    if (ModUtils.stringExist(adoptedPlayerNames)) {
                        for (Player player:ctx.get().getSender().m_9236_().m_6907_()) {
                            if (ModUtils.stringContains(adoptedPlayerNames,player.m_20149_())) {
                                player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(
                                        temp -> {

                                            // An entry is removed only when the list contains ';';
                                            // a single entry without a separator stays even if the
                                            // family names differ.
                                            if (!ModUtils.stringEquals(h.getFamilyName(), temp.getFamilyName()) &&
                                                    ModUtils.stringContains(adoptedPlayerNames, ";")) {
                                                String[] adoptedPlayerNamesData = ModUtils.splitString(adoptedPlayerNames, ";");
                                                // The split uses the snapshot taken before the loop
                                                // but the replacement starts from the stored value,
                                                // so removals made for earlier players in the loop
                                                // add up: "A;B;" with A and B both mismatched ends
                                                // as "".
                                                String newNamesData = h.getAdoptedPlayerNames();
                                                for (String element : adoptedPlayerNamesData) {
                                                    if (ModUtils.stringContains(element, player.m_20149_())) {
                                                        newNamesData = newNamesData.replace(element + ";", "");
                                                    }
                                                }
                                                if (!ModUtils.stringEquals(h.getAdoptedPlayerNames(), newNamesData)) {
                                                    h.setAdoptedPlayerNames(newNamesData);
                                                }

                                            }

                                        }
                                );
                            }
                        }
                    }


                    // The array position is the field index sent with each value; indices 6
                    // (spouse) and 11 (adopted player names) match those used by the broadcasts in
                    // this handler, so reordering entries changes which value goes with which
                    // index.
                    String[] data={
                            h.getGender(),
                            h.getFamilyName(),
                            h.getLastnameBeforeOrAfter(),
                            h.getAdoptedNames(),
                            h.getChildrenNames(),
                            h.getDisinheritedChildrenNames(),
                            h.getSpouseName(),
                            String.valueOf(h.getNameVariation()),
                            h.getPregnancyPartner(),
                            String.valueOf(h.getBreastAngle()),
                            String.valueOf(h.getJigglePhysics()),
                            h.getAdoptedPlayerNames(),
                            String.valueOf(h.isFamilyHead()),

                            String.valueOf(h.getPregnancyTime()),
                            h.getAdopterData(),
                    };




                    for (int i=0;i<data.length;i++) {
                        // Indices 9 and 10 are sent as floats straight from the getters through
                        // ClientPacketFloatData, so their string forms in data are never sent.
                        if (i==9) {

                            Networking.sendToClient(new ClientPacketFloatData(h.getBreastAngle(),i,
                                    sender.m_20148_()), sender);
                        }

                        else if (i==10) {
                            Networking.sendToClient(new ClientPacketFloatData(h.getJigglePhysics(),i,
                                    sender.m_20148_()), sender);
                        }
                        else {
                            // A null field is replaced by defaultData at the same index; a null
                            // lastnameBeforeOrAfter at index 2 goes out as "after".
                            if (data[i]==null) {
                                Networking.sendToClient(new ClientPacketSingleDataForAll(defaultData[i],i,
                                        sender.m_20148_()), sender);
                            }
                            else {
                                Networking.sendToClient(new ClientPacketSingleDataForAll(data[i],i,
                                        sender.m_20148_()), sender);
                            }
                        }

                    }

                    // also send the server's pregnancy time setting
                    Networking.sendToClient(new ClientPacketSingleDataForAll(String.valueOf(ModSetup.pregnancyTime),100,
                            sender.m_20148_()), sender);

                });
            }

            // data of another player, requested by uuid


            else {

                // If m_46003_ finds no player for the packet's UUID, nothing is sent back.
                Player otherplayer = sender.m_9236_().m_46003_(playerUUID);
                if (otherplayer!=null) {
                    otherplayer.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(h -> {


                        // repair missing values and doubled separators before sending them to the client

                        if (h.getProposalMessage()==null) {
                            h.setProposalMessage("");
                        }
                        if (h.getGender()==null) {
                            h.setGender("male");
                        }
                        if (ModUtils.stringContains(h.getAdoptedPlayerNames(),";;")) {
                            h.setAdoptedPlayerNames(h.getAdoptedPlayerNames().replace(";;",";"));
                        }
                        if (ModUtils.stringContains(h.getAdoptedNames(),";;")) {
                            h.setAdoptedNames(h.getAdoptedNames().replace(";;",";"));
                        }
                        if (ModUtils.stringContains(h.getChildrenNames(),";;")) {
                            h.setChildrenNames(h.getChildrenNames().replace(";;",";"));
                        }


                        // A one-element array so the lambda below can store into it; a plain local
                        // would have to be effectively final.
                        String[] tempSpouseData={
                                "",
                        };
                        // The other player's spouse text, read before the sender's data is
                        // touched.
                        String spouseData=h.getSpouseName();
                        sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(temp -> {
                            tempSpouseData[0]=temp.getSpouseName();
                            // This checks the sender's data against the other player: if the
                            // sender's spouse text names that player but differs from that
                            // player's own spouse text, the sender's entry is cleared and every
                            // player in the list gets an empty index 6 for the sender. The other
                            // player's data is left as it is.
                            if (ModUtils.stringContains(tempSpouseData[0],otherplayer.m_20149_())&&
                                    !ModUtils.stringEquals(tempSpouseData[0],spouseData)) {
                                temp.setSpouseName("");
                                for (Player player:sender.m_9236_().m_6907_()) {
                                    Networking.sendToClient(new ClientPacketSingleDataForAll(
                                            "",6,sender.m_20148_()), (ServerPlayer) player);
                                }
                            }


                            // Same family-name pruning as in the own-data branch, but only for the
                            // sender's list against the other player, and a changed list is
                            // broadcast as index 11.
                            String adoptedPlayerNames=temp.getAdoptedPlayerNames();
                            if (ModUtils.stringExist(adoptedPlayerNames) &&
                                    ModUtils.stringContains(adoptedPlayerNames,otherplayer.m_20149_())) {
                                if (!ModUtils.stringEquals(temp.getFamilyName(), h.getFamilyName()) &&
                                        ModUtils.stringContains(adoptedPlayerNames, ";")) {
                                    String[] adoptedPlayerNamesData = ModUtils.splitString(adoptedPlayerNames, ";");
                                    String newNamesData = adoptedPlayerNames;
                                    for (String element : adoptedPlayerNamesData) {
                                        if (ModUtils.stringContains(element, otherplayer.m_20149_())) {
                                            // Each match starts again from adoptedPlayerNames, not
                                            // from newNamesData, so when several elements contain
                                            // the id only the last removal is kept.
                                            newNamesData = adoptedPlayerNames.replace(element + ";", "");
                                        }
                                    }
                                    if (!ModUtils.stringEquals(adoptedPlayerNames, newNamesData)) {
                                        temp.setAdoptedPlayerNames(newNamesData);
                                        for (Player player : sender.m_9236_().m_6907_()) {
                                            Networking.sendToClient(new ClientPacketSingleDataForAll(
                                                    newNamesData, 11, sender.m_20148_()), (ServerPlayer) player);
                                        }
                                    }
                                }
                            }
                        });

                        // The other player's lists get only the ';;' repair above, not
                        // deduplication or lost-children pruning; these values are keyed by the
                        // other player's m_20148_ value and sent to the sender alone.
                        String[] data={
                                h.getGender(),
                                h.getFamilyName(),
                                h.getLastnameBeforeOrAfter(),
                                h.getAdoptedNames(),
                                h.getChildrenNames(),
                                h.getDisinheritedChildrenNames(),
                                h.getSpouseName(),
                                String.valueOf(h.getNameVariation()),
                                h.getPregnancyPartner(),
                                String.valueOf(h.getBreastAngle()),
                                String.valueOf(h.getJigglePhysics()),
                                h.getAdoptedPlayerNames(),
                                String.valueOf(h.isFamilyHead()),
                                String.valueOf(h.getPregnancyTime()),
                                h.getAdopterData(),
                        };
                        for (int i=0;i<data.length;i++) {
                            if (i==9) {
                                Networking.sendToClient(new ClientPacketFloatData(h.getBreastAngle(),i,
                                        otherplayer.m_20148_()), sender);
                            }
                            else if (i==10) {
                                Networking.sendToClient(new ClientPacketFloatData(h.getJigglePhysics(),i,
                                        otherplayer.m_20148_()), sender);
                            }
                            else {
                                if (data[i]==null) {
                                    Networking.sendToClient(new ClientPacketSingleDataForAll(defaultData[i],i,
                                            otherplayer.m_20148_()), sender);
                                }
                                else {
                                    Networking.sendToClient(new ClientPacketSingleDataForAll(data[i],i,
                                            otherplayer.m_20148_()), sender);
                                }
                            }

                        }
                    });
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

}
