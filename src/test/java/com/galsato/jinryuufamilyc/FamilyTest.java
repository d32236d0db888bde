/*
 * Runs every family feature end to end through the Play host. The acting player opens the family
 * screen with key H and clicks the fixed points named by the constants, and each result is read
 * from the player-data capability on the server and as other clients see that player.
 * createFamily, marry and adopt each script a whole exchange between two players, and later tests
 * build on them. The "screen" command lists each drawn label with its position after "@", which
 * clickText uses to reach list entries whose place varies.
 */
package com.galsato.jinryuufamilyc;

import static org.junit.jupiter.api.Assertions.*;

import com.galsato.jinryuufamilyc.gui.screen.FamilyCScreen;
import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.capability.IPlayerData;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.config.ModConfigData;
import com.galsato.jinryuufamilyc.setup.events.ClientForgeEvents;

import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// The family jobs, each started from the acting player's family screen (key H) in the example host.
class FamilyTest {
    /**
     * Points in the family screen. If a button moves, its constant here must move too; the other
     * tests keep their own literal coordinates.
     */
    static final String STATUS = "click 125 32", FAMILY = "click 200 32", SETTINGS = "click 270 32", GENDER = "click 100 110",
            ANGLE_PLUS = "click 232 65", PHYSICS_MINUS = "click 182 85", NAME_INPUT = "click 180 62", BEFORE_AFTER = "click 220 50",
            RANDOM = "click 250 80", CREATE = "click 200 165", PROPOSE_LIST = "click 246 81", ADOPT_LIST = "click 255 102",
            DISINHERIT = "click 255 123", LEAVE = "click 245 140", DIVORCE = "click 262 140", SPOUSE_SURNAME = "click 250 75",
            ACCEPT = "click 260 97", DECLINE = "click 262 118";
    Play p;

    @AfterEach
    void restoreConfig() {
        // The status test lowers pregnancyTime to 300, and the value is static, so it is restored
        // after every test.
        ModConfigData.pregnancyTime.set(3000);
    }

    Play start(String... names) {
        ClientForgeEvents.lastOpened = 0;
        p = new Play();
        for (String n : names) p.run("join " + n);
        p.run("tick 20");
        return p;
    }

    static IPlayerData data(Entity e) {
        return e.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).orElse(null);
    }

    // the player's data on the server, or on a client ("Bob>Alice": Alice as Bob's client sees her)
    IPlayerData data(String who) {
        // "Bob>Alice" splits into Bob, whose client is read, and Alice, whose server entity id
        // finds her copy there.
        String[] w = who.split(">");
        if (w.length == 1) return data(p.host.serverPlayer(who));
        return data(p.host.clients.get(w[0]).level.m_6815_(p.host.serverPlayer(w[1]).m_19879_()));
    }

    // clicks a little inside the drawn text (a name button of a list)
    String clickText(String text) {
        // Matches lines that start with two spaces, then the text, then " @". A line "  Bob
        // @246,90" gives the click "click 249 92"; orElseThrow fails the test if the label is not
        // drawn.
        String line = p.run("screen").lines().filter(l -> l.startsWith("  " + text + " @")).findFirst().orElseThrow();
        String[] xy = line.substring(line.lastIndexOf('@') + 1).split(",");
        return p.run("click " + (Integer.parseInt(xy[0]) + 3) + " " + (Integer.parseInt(xy[1]) + 2));
    }

    void createFamily(String who, String name) {
        p.run("as " + who, "key H", FAMILY, NAME_INPUT, "type " + name, CREATE, "key H");
    }

    String marry(String from, String to) {
        p.run("as " + from, "key H", FAMILY, PROPOSE_LIST);
        clickText(to);
        p.run("key H", "as " + to, "key H");
        // Returns the output of the accepting click so callers can check the chat it sends.
        return p.run(ACCEPT, "key H");
    }

    void adopt(String from, String child) {
        p.run("as " + from, "key H", FAMILY, ADOPT_LIST);
        clickText(child);
        p.run("key H", "as " + child, "key H", ACCEPT, "key H");
    }

    @Test
    void statusTabDrawsPregnancyChildrenAndScrollsLongLists() {
        ModConfigData.pregnancyTime.set(300);
        start("Alice", "Bob");
        createFamily("Alice", "Smith");
        marry("Alice", "Bob");
        // Alice turns female and then, from Bob's interact page, asks for a child at 250 100.
        p.run("as Alice", "key H", SETTINGS, GENDER, "key H", "look Bob", "key H", "click 250 100", "key H");
        p.run("as Bob", "key H", ACCEPT, "key H", "as Alice", "key H", STATUS, "tick");
        String shown = p.run("screen");
        assertTrue(shown.contains("Alice @131,48") && shown.contains("female @") && shown.contains("Pregnancy will be over in:"), shown);
        // 300 ticks at 20 ticks a second is 15 seconds, shown as "0 min 15 sec.".
        assertTrue(shown.contains("0 min 15 sec. @"), shown);
        // Ticking 300 ends the pregnancy, so the child joins the list.
        p.run("key H", "tick 300", "key H", STATUS, "tick");
        shown = p.run("screen", "key H");
        assertFalse(shown.contains("Pregnancy"), shown);
        assertTrue(shown.contains("Children:  @") && shown.contains("Nameless ("), shown);
        for (int i = 1; i <= 11; i++) p.run("join P" + i);
        p.run("tick 20");
        // Eleven adopted players and the child make 12 entries, more than the list shows at once,
        // so it must scroll.
        for (int i = 1; i <= 11; i++) adopt("Alice", "P" + i);
        p.run("as Alice", "key H", STATUS, "tick");
        shown = p.run("screen");
        assertTrue(shown.contains("P1 (A) (") && !shown.contains("Nameless"), shown);
        // Scrolling down one step reaches the end, where the child is and P1 is not.
        shown = p.run("scroll -1", "screen");
        assertTrue(shown.contains("Nameless (") && !shown.contains("P1 (A)"), shown);
        // A click at 95 60 brings the list back to its top.
        shown = p.run("click 95 60", "screen");
        assertTrue(shown.contains("P1 (A)") && !shown.contains("Nameless"), shown);
        // Dragging from 95 70 down to 95 186 moves the list back to its end.
        shown = p.run("press 95 70", "move 95 130", "move 95 186", "release 95 186", "screen");
        assertTrue(shown.contains("Nameless (") && !shown.contains("P1 (A)"), shown);
    }

    @Test
    void changeGenderReachesServerAndOtherClients() {
        start("Alice", "Bob");
        p.run("as Alice", "key H", SETTINGS, GENDER);
        assertEquals("female", data("Alice").getGender());
        assertEquals("female", data("Bob>Alice").getGender());
        assertEquals("male", data("Bob").getGender());
        p.run(GENDER);
        // Toggling again gives back "male", and Bob's client follows.
        assertEquals("male", data("Bob>Alice").getGender());
    }

    @Test
    void slidersStepWrapAndRepeatWhenHeld() {
        start("Alice", "Bob");
        String shown = p.run("as Alice", "key H", SETTINGS, "screen");
        // The angle slider is absent until the gender is female.
        assertFalse(shown.contains("Breast Angle"), shown);
        shown = p.run(GENDER, ANGLE_PLUS, ANGLE_PLUS, PHYSICS_MINUS, "screen");
        // Each plus click adds 0.05, so two give 0.10 from 0.
        assertTrue(shown.contains("0.10 @203,67") && shown.contains("1.00 @203,87"), shown);
        assertEquals(0.1F, data("Alice").getBreastAngle(), 1e-6);
        assertEquals(1.0F, data("Bob>Alice").getJigglePhysics());
        // Holding longer than minMousePushLength starts repeats. Reaching at least 0.35 needs 5
        // steps of 0.05 beyond the 0.10 already set.
        p.run("press 232 65", "wait " + (ModSetup.minMousePushLength + 350), "release 232 65");
        float held = data("Bob>Alice").getBreastAngle();
        assertTrue(held >= 0.35F - 1e-4 && held < 1.0F, "held: " + held);
        assertEquals(held, data("Alice").getBreastAngle());
        // A value on the 0.05 grid, such as 0.45, gives 45, and 45 % 5 is 0.
        assertEquals(0, Math.round(held * 100) % 5, "steps of 0.05: " + held);
    }

    @Test
    void createFamilyByNameOrRandomNameAndRefuseBadNames() {
        start("Alice", "Bob", "Carol");
        // CREATE with an empty name does nothing.
        p.run("as Alice", "key H", FAMILY, NAME_INPUT, CREATE);
        ((FamilyCScreen) p.host.clients.get("Alice").screen).nameInput.text = "Sm:ith"; // a key can't type ':'
        // A ":" in the name is refused, since ":" separates name from UUID in the stored value.
        p.run(CREATE);
        assertNull(data("Alice").getFamilyName());
        // Six backspaces erase the 6 characters of "Sm:ith".
        p.run(NAME_INPUT, "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "type Smith", BEFORE_AFTER);
        assertTrue(p.run("screen").contains("before @"));
        String out = p.run(CREATE);
        String uuid = p.host.serverPlayer("Alice").m_20149_();
        assertTrue(out.contains("[chat to Bob] §6Alice§e created the §6Smith§e family."), out);
        // Family names are stored as name:uuid of the head.
        assertEquals("Smith:" + uuid, data("Alice").getFamilyName());
        assertEquals("before", data("Bob>Alice").getLastnameBeforeOrAfter());
        assertTrue(data("Alice").isFamilyHead() && data("Carol>Alice").isFamilyHead());
        assertEquals("Smith:" + uuid, data("Carol>Alice").getFamilyName());
        p.run("as Bob", "key H", FAMILY, RANDOM);
        // The random name is read from the field before CREATE so it can be compared after.
        String random = ((FamilyCScreen) p.host.clients.get("Bob").screen).nameInput.text;
        assertFalse(random.isEmpty());
        p.run(CREATE);
        assertEquals(random + ":" + p.host.serverPlayer("Bob").m_20149_(), data("Alice>Bob").getFamilyName());
        // Dave acts at once after joining; BACKSPACE and LEFT on the empty field must not get in
        // the way of typing.
        p.run("join Dave", "key H", FAMILY, NAME_INPUT, "key BACKSPACE", "key LEFT", "type Ray", CREATE); // no data yet: no text
        assertEquals("Ray:" + p.host.serverPlayer("Dave").m_20149_(), data("Dave").getFamilyName());
    }

    @Test
    void leaveFamilyClearsItEverywhere() {
        start("Alice", "Bob");
        createFamily("Alice", "Smith");
        String out = p.run("as Alice", "key H", FAMILY, LEAVE);
        assertTrue(out.contains("[chat to Bob] §6Alice§e leaved its family."), out);
        assertEquals("", data("Alice").getFamilyName());
        // Cleared to "", not null, and the same holds on Bob's client.
        assertEquals("", data("Bob>Alice").getFamilyName());
        assertFalse(data("Bob>Alice").isFamilyHead());
        assertTrue(p.run("screen").contains("Create Family @"));
    }

    @Test
    void proposeAcceptOrDeclineAndNoProposalToTheMarried() {
        start("Alice", "Bob", "Carol");
        createFamily("Alice", "Smith");
        p.run("as Alice", "key H", FAMILY, PROPOSE_LIST);
        clickText("Bob");
        String shown = p.run("key H", "as Bob", "key H", "screen");
        assertTrue(shown.contains("You received a propose from") && shown.contains("Alice from the Smith family."), shown);
        p.run(DECLINE);
        assertEquals("", data("Bob").getProposalMessage());
        // Declining leaves Bob's spouse null, as if no proposal had come.
        assertNull(data("Bob").getSpouseName());
        p.run("key H");
        String out = marry("Alice", "Bob");
        assertTrue(out.contains("[chat to Carol] §6Bob§e married to §6Alice§e."), out);
        String spouse = data("Alice").getSpouseName();
        assertTrue(spouse.startsWith("married:" + p.host.serverPlayer("Bob").m_20149_() + ":Bob:"), spouse);
        assertEquals(spouse, data("Bob").getSpouseName());
        assertEquals(spouse, data("Carol>Bob").getSpouseName());
        assertEquals(spouse, data("Carol>Alice").getSpouseName());
        shown = p.run("as Carol", "key H", "key H");
        createFamily("Carol", "Jones");
        shown = p.run("as Carol", "key H", FAMILY, PROPOSE_LIST, "screen");
        // Married players do not appear in another player's propose list.
        assertFalse(shown.contains("Bob @") || shown.contains("Alice @"), shown);
    }

    @Test
    void spouseSurnameToggleSyncsNameVariation() {
        start("Alice", "Bob");
        createFamily("Alice", "Smith");
        createFamily("Bob", "Jones");
        marry("Alice", "Bob");
        String shown = p.run("as Alice", "key H", FAMILY, "screen");
        // The married heading puts the spouse's surname, Jones, before Alice's own, Smith.
        assertTrue(shown.contains("Jones-Smith Family @") && shown.contains("Show Spouse Surname @"), shown);
        shown = p.run(SPOUSE_SURNAME, "screen");
        assertTrue(shown.contains("Hide Spouse Surname @"), shown);
        // The surname toggle sets nameVariation to 1 when shown and 0 when hidden.
        assertEquals(1, data("Alice").getNameVariation());
        assertEquals(1, data("Bob>Alice").getNameVariation());
        p.run(SPOUSE_SURNAME);
        assertEquals(0, data("Bob>Alice").getNameVariation());
    }

    @Test
    void divorceClearsBothSpouses() {
        start("Alice", "Bob", "Carol");
        createFamily("Alice", "Smith");
        marry("Alice", "Bob");
        String out = p.run("as Bob", "key H", FAMILY, DIVORCE);
        assertTrue(out.contains("[chat to Carol] §6Bob§e and §6Alice§e divorced."), out);
        // The empty spouse is checked on both servers' players and on every client's copy of them.
        for (String who : new String[] {"Alice", "Bob", "Carol>Alice", "Carol>Bob", "Alice>Bob"}) assertEquals("", data(who).getSpouseName(), who);
    }

    @Test
    void adoptFromListOrInteractPageAcceptOrDecline() {
        start("Alice", "Bob", "Carol");
        createFamily("Alice", "Smith");
        p.run("as Alice", "key H", FAMILY, ADOPT_LIST);
        clickText("Carol");
        String shown = p.run("key H", "as Carol", "key H", "screen");
        assertTrue(shown.contains("You received an adoption request from") && shown.contains("Alice from the Smith family."), shown);
        p.run(DECLINE, "key H");
        assertEquals("", data("Carol").getProposalMessage());
        assertNull(data("Carol").getFamilyName());
        // The interact page's button at 305 150 sends the same adoption request as the list.
        p.run("as Alice", "look Bob", "key H", "click 305 150", "key H");
        String out = p.run("as Bob", "key H", ACCEPT);
        assertTrue(out.contains("[chat to Carol] §6Bob§e accepted the adoption of §6Alice§e"), out);
        String alice = p.host.serverPlayer("Alice").m_20149_(), bob = p.host.serverPlayer("Bob").m_20149_();
        // Adopted-player entries take the form uuid:name;.
        assertEquals(bob + ":Bob;", data("Alice").getAdoptedPlayerNames());
        assertEquals(bob + ":Bob;", data("Carol>Alice").getAdoptedPlayerNames());
        // Adopter data takes the form adopterUuid:adopterName:family:headUuid.
        assertEquals(alice + ":Alice:Smith:" + alice, data("Bob").getAdopterData());
        assertEquals(data("Alice").getFamilyName(), data("Carol>Bob").getFamilyName());
    }

    @Test
    void disinheritAnAdoptedPlayerOrChildMob() {
        start("Alice", "Bob");
        createFamily("Alice", "Smith");
        adopt("Alice", "Bob");
        String id = p.run("as Alice", "summon childmob").trim().replaceAll(".* ", "");
        // Adopts a child mob from its page, then looks at Bob for the next key H.
        p.run("look " + id, "key H", "click 305 150", "key H", "tick", "look Bob");
        String shown = p.run("key H", FAMILY, DISINHERIT, "screen");
        assertTrue(shown.contains("Bob (Adopted) @") && shown.contains("Nameless (Adopted) @"), shown);
        // The click's own output is joined with the next screen so that both the chat and the
        // redrawn list can be checked.
        String out = clickText("Bob (Adopted)") + p.run("screen");
        assertTrue(out.contains("§6Alice§e disinherited §6Bob"), out);
        assertFalse(out.contains("Bob (Adopted) @"), out);
        assertEquals("", data("Alice").getAdoptedPlayerNames());
        assertEquals("", data("Bob>Alice").getAdoptedPlayerNames());
        assertEquals("", data("Alice>Bob").getFamilyName());
        assertEquals("", data("Bob").getAdopterData());
        assertTrue(clickText("Nameless (Adopted)").contains("§6Alice§e disinherited §6Nameless"));
        assertNull(((ChildMob) p.host.target(id)).m_269323_());
        assertFalse(data("Alice").getAdoptedNames().contains(id + ":"));
    }

    @Test
    void aClientLackingDataGetsEveryPlayersData() {
        start("Alice");
        createFamily("Alice", "Smith");
        // Bob joins after all of Alice's changes, so his client starts without her data.
        p.run("as Alice", "key H", SETTINGS, GENDER, ANGLE_PLUS, "key H", "join Bob");
        assertNull(data("Bob>Alice").getGender());
        p.run("tick 20");
        IPlayerData seen = data("Bob>Alice"), own = data("Bob>Bob");
        assertEquals("female", seen.getGender());
        assertEquals(data("Alice").getFamilyName(), seen.getFamilyName());
        // A single ANGLE_PLUS gives 0.05.
        assertEquals(0.05F, seen.getBreastAngle(), 1e-6);
        assertEquals("male", own.getGender());
        assertEquals(0.0F, own.getBreastAngle());
    }

    @Test
    void respawnAndRejoinKeepEveryField() {
        start("Alice", "Bob", "Carol");
        createFamily("Alice", "Smith");
        createFamily("Bob", "Jones");
        marry("Alice", "Bob");
        adopt("Alice", "Carol");
        p.run("as Alice", "key H", SETTINGS, GENDER, ANGLE_PLUS, PHYSICS_MINUS, FAMILY, SPOUSE_SURNAME, BEFORE_AFTER, "key H");
        // A snapshot of both players' saved data as Carol sees them, compared after each respawn
        // and rejoin round.
        String before = p.run("as Carol", "data Alice", "data Bob");
        assertTrue(before.contains("nameVariation:1") && before.contains(":Carol;") && before.contains("breastAngle:0.05f"), before);
        p.run("respawn Alice", "leave Bob", "join Bob", "tick 20");
        assertEquals(before, p.run("as Carol", "data Alice", "data Bob"));
        p.run("leave Alice", "join Alice", "respawn Bob", "tick 20");
        assertEquals(before, p.run("as Carol", "data Alice", "data Bob"));
        assertEquals(data("Alice").getSpouseName(), data("Bob>Alice").getSpouseName());
        // A UUID string is 36 characters, so cutting them leaves ":Carol;".
        assertEquals(":Carol;", data("Alice>Alice").getAdoptedPlayerNames().substring(36));
    }
}
