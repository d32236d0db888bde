/*
 * Checks the server side of family actions by sending packets straight through
 * Networking.sendToServer as a chosen player, without any screen. Three things are tested: that
 * proposals, adoptions and divorces breaking the rules leave everyone's data unchanged, that
 * disinheriting an adopted child mob reaches the mob's copy on another client, and that a data
 * request first repairs the requester's lists. Each test calls start() itself with the players it
 * needs. Data is read through the capability on the server, or on the entity a client holds, and
 * lostChildren is emptied after each test because it is static config.
 */
package com.galsato.jinryuufamilyc;

import static org.junit.jupiter.api.Assertions.*;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.capability.IPlayerData;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.config.ModConfigData;
import com.galsato.jinryuufamilyc.setup.events.ClientForgeEvents;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketAcceptMarriageProposal;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketAdoptPlayer;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketDisinherit;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketDivorce;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketGetData;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketPropose;

import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// The rules the family jobs rest on: the server packets' refusals and repairs.
class FamilyRulesTest {
    Play p;

    @AfterEach
    void restoreConfig() {
        ModConfigData.lostChildren.set("");
    }

    void start(String... names) {
        // A static field, reset so no earlier test's value carries over.
        ClientForgeEvents.lastOpened = 0;
        p = new Play();
        for (String n : names) p.run("join " + n);
        p.run("tick 20");
    }

    static IPlayerData data(Entity e) {
        // Null when the entity lacks the capability; it works for client-side copies as well as
        // server players.
        return e.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).orElse(null);
    }

    IPlayerData data(String name) {
        return data(p.host.serverPlayer(name));
    }

    String uuid(String name) {
        return p.host.serverPlayer(name).m_20149_();
    }

    // what the named player's client sends
    void send(String as, Object packet) {
        // Switching first decides which player's client the static sendToServer call goes out
        // from.
        p.run("as " + as);
        Networking.sendToServer(packet);
    }

    @Test
    void serverRefusesProposalsAdoptionsAndDivorcesAgainstTheRules() {
        start("Alice", "Bob", "Carol", "Dave");
        // Marriage strings take the form married:uuid:name:uuid:name, and both spouses hold the
        // same one.
        String married = "married:" + uuid("Bob") + ":Bob:" + uuid("Alice") + ":Alice";
        data("Alice").setSpouseName(married);
        data("Bob").setSpouseName(married);
        data("Carol").setFamilyName("Jones:" + uuid("Carol"));
        // Refused because Bob is married: his proposal message stays empty.
        send("Carol", new ServerPacketPropose("propose:" + uuid("Bob") + ":Bob:" + uuid("Carol") + ":Carol"));
        assertEquals("", data("Bob").getProposalMessage());
        // Refused because the proposer, Alice, is married.
        send("Alice", new ServerPacketPropose("propose:" + uuid("Dave") + ":Dave:" + uuid("Alice") + ":Alice"));
        assertEquals("", data("Dave").getProposalMessage());
        // Dave has no proposal pending, so accepting leaves his spouse null, as checked further
        // down.
        send("Dave", new ServerPacketAcceptMarriageProposal());
        // Refused: Carol's message stays empty after this request naming family Smith:x.
        send("Dave", new ServerPacketAdoptPlayer("adoption:" + uuid("Carol") + ":Carol:" + uuid("Dave") + ":Dave:Smith:x"));
        assertEquals("", data("Carol").getProposalMessage());
        // Refused for Alice, who is married.
        send("Carol", new ServerPacketAdoptPlayer("adoption:" + uuid("Alice") + ":Alice:" + uuid("Carol") + ":Carol:Jones:" + uuid("Carol")));
        assertEquals("", data("Alice").getProposalMessage());
        // Accepted: Carol holds the family Jones:uuid that she names, and Dave has neither spouse
        // nor family.
        send("Carol", new ServerPacketAdoptPlayer("adoption:" + uuid("Dave") + ":Dave:" + uuid("Carol") + ":Carol:Jones:" + uuid("Carol")));
        assertTrue(data("Dave").getProposalMessage().startsWith("adoption:"));
        // Carol has no spouse, so her divorce touches no one.
        send("Carol", new ServerPacketDivorce());
        assertEquals(married, data("Bob").getSpouseName());
        assertNull(data("Dave").getSpouseName());
        // Bob's string now differs from Alice's by ":x", so Alice's divorce clears only her own.
        data("Bob").setSpouseName(married + ":x");
        send("Alice", new ServerPacketDivorce());
        assertEquals("", data("Alice").getSpouseName());
        assertEquals(married + ":x", data("Bob").getSpouseName());
    }

    @Test
    void disinheritingAnAdoptedChildMobTellsTheMobOnEveryClient() {
        start("Alice", "Bob");
        String id = p.run("as Alice", "summon childmob").trim().replaceAll(".* ", "");
        // 305 150 on the mob's interact page adopts it for Alice.
        p.run("look " + id, "key H", "click 305 150", "key H", "tick");
        ChildMob mob = (ChildMob) p.host.target(id);
        // Bob's client holds its copy of the mob under the same numeric id as the server.
        Entity copy = p.host.clients.get("Bob").level.m_6815_(mob.m_19879_());
        String entry = data("Alice").getAdoptedNames();
        assertEquals(id + ":" + mob.getChildName() + ":" + mob.m_20149_() + ":adopted;", entry);
        assertSame(p.host.clients.get("Bob").level.m_46003_(p.host.serverPlayer("Alice").m_20148_()), ((ChildMob) copy).m_269323_());
        // An entry that matches nothing leaves the list as it was.
        send("Alice", new ServerPacketDisinherit("99:Nobody:x(adopted)"));
        assertEquals(entry, data("Alice").getAdoptedNames());
        // The packet carries the entry with its ";" replaced by "(adopted)". For example
        // "12:Nameless:uuid:adopted;" becomes "12:Nameless:uuid:adopted(adopted)".
        send("Alice", new ServerPacketDisinherit(entry.replace(";", "(adopted)")));
        assertEquals("", data("Alice").getAdoptedNames());
        assertNull(mob.m_269323_());
        assertFalse(mob.isAdopted());
        assertNull(((ChildMob) copy).m_269323_());
        assertFalse(((ChildMob) copy).m_21824_());
    }

    @Test
    void getDataRepairsTheRequestersListsBeforeSending() {
        start("Alice", "Bob");
        IPlayerData alice = data("Alice");
        // The duplicate u1 entry must collapse to one.
        alice.setAdoptedPlayerNames("u1:Ann;u1:Ann;u2:Ben;");
        alice.setChildrenNames("7:Kid:mob7;8:Tom:mob8;");
        // Marks mob7 as lost for Alice, so "7:Kid:mob7;" must go and the lost record must be used
        // up.
        ModConfigData.lostChildren.set(uuid("Alice") + ":mob7;");
        alice.setSpouseName("married:" + uuid("Bob") + ":Bob:" + uuid("Alice") + ":Alice");
        // Bob no longer names Alice as spouse, so her one-sided marriage must be cleared.
        data("Bob").setSpouseName("");
        send("Alice", new ServerPacketGetData(true, p.host.serverPlayer("Alice").m_20148_()));
        assertEquals("u1:Ann;u2:Ben;", alice.getAdoptedPlayerNames());
        assertEquals("8:Tom:mob8;", alice.getChildrenNames());
        assertEquals("", ModConfigData.lostChildren.get());
        assertEquals("", alice.getSpouseName());
        // Alice's own client sees the repaired values, so they were repaired before sending.
        IPlayerData seen = data(p.host.clients.get("Alice").level.m_6815_(p.host.serverPlayer("Alice").m_19879_()));
        assertEquals("u1:Ann;u2:Ben;", seen.getAdoptedPlayerNames());
        assertEquals("", seen.getSpouseName());
    }
}
