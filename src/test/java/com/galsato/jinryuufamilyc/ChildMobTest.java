/*
 * Plays out the child mob's features end to end, as players would, by scripting the Play host:
 * joins, key H to open screens, clicks at fixed screen coordinates, ticks and commands. Results
 * are read from the mob, its saved data and the player-data capability on the server and on each
 * client. start() shortens pregnancies to 300 ticks and restoreConfig() puts 3000 back and empties
 * lostChildren, because ModConfigData values are static and outlive a test. The helpers chain:
 * female() and procreate() drive the screens, and born() runs both and ticks past the pregnancy.
 */
package com.galsato.jinryuufamilyc;

import static org.junit.jupiter.api.Assertions.*;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.capability.IPlayerData;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.config.ModConfigData;
import com.galsato.jinryuufamilyc.setup.events.ClientForgeEvents;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The child mob's jobs, driven through the example host as players would.
class ChildMobTest {
    Play p;

    @BeforeEach
    void start() {
        // A static field, so it carries into the next test unless reset here.
        ClientForgeEvents.lastOpened = 0;
        p = new Play();
        // With 300 ticks, born() only has to tick 305 instead of waiting out 3000.
        ModConfigData.pregnancyTime.set(300);
        p.run("join Alice", "join Bob", "tick 20");
    }

    @AfterEach
    void restoreConfig() {
        ModConfigData.pregnancyTime.set(3000);
        ModConfigData.lostChildren.set("");
    }

    static IPlayerData data(Player player) {
        // Gives null when the capability is missing; callers dereference the result at once, so a
        // missing capability fails the test.
        return player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).orElse(null);
    }

    IPlayerData data(String name) {
        return data(p.host.serverPlayer(name));
    }

    ChildMob summon(String as) {
        String out = p.run("as " + as, "summon childmob");
        // Same last-token parsing as in the other tests: an output ending in " 42" resolves entity
        // 42.
        return (ChildMob) p.host.target(out.trim().replaceAll(".* ", ""));
    }

    // Summons until one of that gender comes (the others are sent away).
    ChildMob summon(String as, boolean male) {
        ChildMob mob = summon(as);
        while (mob.isMale() != male) {
            // Each rejected mob goes before the next summon, so it does not pile up in mobs().
            mob.m_146870_();
            mob = summon(as);
        }
        p.run("tick");
        return mob;
    }

    List<ChildMob> mobs() {
        // Scans every entity on the server, in its own order; born() takes element 0, which is the
        // child only while it is the sole ChildMob.
        return p.host.server.getAllEntities().stream().filter(e -> e instanceof ChildMob).map(e -> (ChildMob) e).toList();
    }

    // Alice turns female; one asks the other for a child from the interact page, who answers on the reply page.
    void female(String name) {
        // 270 32 is the settings tab (SETTINGS in FamilyTest), the next click lands on the gender
        // button, and the final key H closes the screen.
        p.run("as " + name, "key H", "click 270 32", "click 108 115", "key H");
    }

    void procreate(String asker, String answerer, boolean accept) {
        // The asker looks at the answerer and sends the request from the interact page. The
        // answerer then opens the reply page and clicks accept at 265 102 or decline at 262 123.
        p.run("as " + asker, "look " + answerer, "key H", "click 250 102", "key H", "tick");
        p.run("as " + answerer, "key H", "tick", accept ? "click 265 102" : "click 262 123", "key H", "tick");
    }

    ChildMob born() {
        female("Alice");
        procreate("Alice", "Bob", true);
        // 305 ticks outlast the 300 set in start(), so the birth has happened.
        p.run("tick 305");
        return mobs().get(0);
    }

    void adopt(ChildMob mob, String as) {
        // 310 155 is the "Adopt @" button that adoptAChildWithoutParents finds on the same page.
        p.run("as " + as, "look " + mob.m_19879_(), "key H", "tick", "click 310 155", "key H", "tick");
    }

    @Test
    void commandsFromTheInteractPageApplyOnTell() {
        ChildMob mob = born();
        p.run("as Alice", "drop bow", "tick");
        mob.m_6034_(3, 64, 0);
        assertSame(Items.f_42411_, mob.m_21205_().m_41720_());
        p.run("as Alice", "tick", "look " + mob.m_19879_(), "key H", "tick");
        String page = p.run("screen");
        assertTrue(mob.m_21825_() && mob.m_21827_(), "sits while the page is open" + page);
        assertTrue(page.contains("Follow Mom @") && page.contains("Defensive @") && page.contains("Tell @"), page);
        // These clicks change the choices on the page and reach the name field; the saved data
        // below shows the outcome, follow 2 and protect 2.
        p.run("click 115 75", "click 115 86", "click 115 86", "click 115 97", "click 155 182");
        // Eight backspaces erase "Nameless", the default name, which has 8 characters, before
        // "Tom" is typed.
        for (int i = 0; i < 8; i++) p.run("key BACKSPACE");
        // 312 185 is the Tell button; nothing is applied until it is clicked.
        p.run("type Tom", "click 312 185", "tick");
        String saved = p.run("data " + mob.m_19879_());
        assertTrue(saved.contains("childName:\"Tom\"") && saved.contains("followCommand:2") && saved.contains("protectCommand:2"), saved);
        // Tell also empties the main hand, and the bow lies in the world as an ItemEntity.
        assertTrue(mob.m_21205_().m_41619_() && p.host.server.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity), "bow dropped");
        // Parent list entries take the form entityId:name:uuid.
        String entry = mob.m_19879_() + ":Tom:" + mob.m_20149_();
        assertTrue(data("Alice").getChildrenNames().contains(entry) && data("Bob").getChildrenNames().contains(entry));
        p.run("key H", "tick");
        assertFalse(mob.m_21825_() || mob.m_21827_(), "stands when the page closes");
        ChildMob other = summon("Alice"); // its own choices and name, kept by Tell
        adopt(other, "Alice");
        page = p.run("look " + other.m_19879_(), "key H", "tick", "screen");
        // The second child's page shows its own defaults, so the typed name and choices did not
        // carry over from Tom's page.
        assertTrue(page.contains("Don't follow @") && page.contains("Nameless_ @") && !page.contains("Tom_ @"), page);
        saved = p.run("click 312 185", "tick", "data " + other.m_19879_());
        assertTrue(saved.contains("childName:\"Nameless\"") && saved.contains("followCommand:0") && saved.contains("protectCommand:0"), saved);
    }

    @Test
    void adoptAChildWithoutParents() {
        ChildMob mob = summon("Alice");
        assertTrue(p.run("look " + mob.m_19879_(), "key H", "tick", "screen").contains("Adopt @"));
        p.run("click 310 155", "tick");
        assertSame(p.host.serverPlayer("Alice"), mob.m_269323_());
        assertTrue(mob.isAdopted());
        // Adopted entries add ":adopted" before the ";" that ends each entry.
        assertEquals(mob.m_19879_() + ":Nameless:" + mob.m_20149_() + ":adopted;", data("Alice").getAdoptedNames());
        // The client's copy of Alice's data must equal the server's.
        assertEquals(data("Alice").getAdoptedNames(), data(p.host.clients.get("Alice").player).getAdoptedNames());
    }

    @Test
    void procreationBetweenPlayersEndsInABirth() {
        female("Alice");
        procreate("Alice", "Bob", false);
        assertEquals("", data("Bob").getPregnancyPartner(), "decline clears the request");
        assertEquals(0, data("Alice").getPregnancyTime());
        // The asking order is reversed: Alice, the female, answers. Pregnancy is 300 and the
        // trailing tick makes it 299; 290 more ticks leave 9, and the last 10 bring the birth.
        procreate("Bob", "Alice", true); // the mother answers
        assertEquals(299, data("Alice").getPregnancyTime());
        assertEquals(data("Alice").getPregnancyTime(), data(p.host.clients.get("Alice").player).getPregnancyTime());
        // The partner string takes the form name:uuid.
        assertEquals("Bob:" + p.host.serverPlayer("Bob").m_20149_(), data(p.host.clients.get("Alice").player).getPregnancyPartner());
        p.run("tick 290");
        assertEquals(9, data("Alice").getPregnancyTime());
        assertTrue(mobs().isEmpty());
        p.run("tick 10"); // born in the last tick, where the mother stands
        ChildMob child = mobs().get(0);
        Player alice = p.host.serverPlayer("Alice");
        // Zero distance: the child appears where the mother stands.
        assertEquals(0.0D, alice.m_20280_(child));
        assertSame(alice, child.m_269323_());
        assertSame(p.host.serverPlayer("Bob"), child.getOwner2());
        assertTrue(child.m_6162_() && child.getFollowCommand() == 1);
        // A born child's entry has no ":adopted" marker, and both parents get the same one.
        String entry = child.m_19879_() + ":Nameless:" + child.m_20149_() + ";";
        assertEquals(entry, data("Alice").getChildrenNames());
        assertEquals(entry, data("Bob").getChildrenNames());
    }

    @Test
    void procreationWithAnAdultChildMob() {
        ChildMob forAlice = summon("Alice", true);
        female("Alice");
        // No tick follows the request, yet the pregnancy already reads 299.
        p.run("look " + forAlice.m_19879_(), "key H", "tick", "click 250 102", "tick");
        assertEquals(299, data("Alice").getPregnancyTime());
        assertEquals("Alice:" + p.host.serverPlayer("Alice").m_20149_(), data("Alice").getPregnancyPartner());
        ChildMob mother = summon("Bob", false);
        p.run("look " + mother.m_19879_(), "key H", "tick", "click 250 102", "key H");
        // Still 300, because no tick has run since the request.
        assertEquals(300, mother.getPregnancyTime());
        // One tick more than the mother's 300.
        p.run("tick 301");
        String motherId = mother.m_20149_(); // kept by its UUID, which outlasts a reload
        // getParentId is matched against the mother's UUID string, not her numeric entity id.
        ChildMob child = mobs().stream().filter(m -> m.getParentId().equals(motherId)).findFirst().orElseThrow();
        assertTrue(child.m_6162_() && mother.getPregnancyTime() == 0);
        assertSame(p.host.serverPlayer("Bob"), child.m_269323_());
    }

    @Test
    void lifeOnTicksAndRightClicks() {
        ChildMob mob = summon("Alice");
        // 310 155 adopts the summoned child for Alice before the page closes.
        p.run("look " + mob.m_19879_(), "key H", "tick", "click 310 155", "key H");
        mob.m_6034_(1, 64, 6);
        p.run("give flint_and_steel", "tick 40");
        assertTrue(mob.m_20280_(p.host.serverPlayer("Alice")) < 9.0D, "tempted");
        p.run("use " + mob.m_19879_(), "tick");
        assertTrue(mob.m_21827_() && mob.m_21825_(), "sits on the owner's click");
        // The damage of 12 comes from Bob, a player who is not the owner.
        p.run("as Bob", "attack " + mob.m_19879_() + " 12");
        assertFalse(mob.m_21827_() || mob.m_21825_(), "stands when hurt");
        p.run("tick 30");
        assertSame(p.host.serverPlayer("Bob"), mob.m_5448_());
        assertTrue(p.host.serverPlayer("Bob").m_21223_() < 20.0F, "strikes back");
        // One of the two breads is used up, leaving a stack of 1.
        p.run("as Alice", "give bread 2", "use " + mob.m_19879_());
        assertEquals(13.0F, mob.m_21223_());
        assertEquals(1, p.host.serverPlayer("Alice").m_21205_().m_41613_());
        p.run("give potion");
        // The Potion tag is written onto the held stack so that the use below applies
        // regeneration.
        p.host.serverPlayer("Alice").m_21205_().m_41784_().m_128359_("Potion", "minecraft:regeneration");
        p.run("use " + mob.m_19879_());
        assertTrue(p.run("data " + mob.m_19879_()).contains("ActiveEffects:\"[regeneration"));
        assertSame(Items.f_42590_, p.host.serverPlayer("Alice").m_21205_().m_41720_());
        p.run("give milk_bucket", "use " + mob.m_19879_());
        assertFalse(p.run("data " + mob.m_19879_()).contains("ActiveEffects"));
        assertSame(Items.f_42446_, p.host.serverPlayer("Alice").m_21205_().m_41720_());
    }

    @Test
    void aboutOneVillagerInAHundredBringsAChild() {
        // If the rate is 1 in 100, 1000 villagers yield about 10 children. The chance of none is
        // 0.99^1000, about 4e-5, and the cap of 40 is far above 10, so the test seldom fails by
        // chance.
        for (int i = 0; i < 1000; i++) p.run("summon villager");
        long children = mobs().size();
        assertTrue(children >= 1 && children <= 40, "children: " + children);
        assertTrue(mobs().stream().allMatch(m -> m.m_6162_() && m.m_21805_() == null));
    }

    @Test
    void deathDropsTheChildFromItsParentsListsOrRecordsItAsLost() {
        ChildMob child = born();
        // 50 damage is enough to kill it.
        p.run("as Alice", "attack " + child.m_19879_() + " 50");
        assertEquals("", data("Alice").getChildrenNames());
        assertEquals("", data("Bob").getChildrenNames());
        // Both parents are online, so nothing is recorded as lost.
        assertEquals("", ModConfigData.lostChildren.get());
        ChildMob stray = summon("Bob");
        // A random owner UUID matches no online player, so the death goes to lostChildren as
        // ownerUuid:childUuid;.
        stray.m_21816_(java.util.UUID.randomUUID());
        p.run("attack " + stray.m_19879_() + " 50");
        assertEquals(stray.m_21805_() + ":" + stray.m_20149_() + ";", ModConfigData.lostChildren.get());
    }

    @Test
    void aChildThatDiesWhileItsParentsAreAwayLeavesTheirListsWhenTheyJoinAgain() {
        ChildMob child = born();
        String id = child.m_20149_(), alice = p.host.serverPlayer("Alice").m_20149_(), bob = p.host.serverPlayer("Bob").m_20149_();
        assertTrue(data("Alice").getChildrenNames().contains(id) && data("Bob").getChildrenNames().contains(id));
        p.run("leave Alice", "leave Bob", "join Carol", "attack " + child.m_19879_() + " 50");
        // One entry per absent parent, Alice's first, each as parentUuid:childUuid;.
        assertEquals(alice + ":" + id + ";" + bob + ":" + id + ";", ModConfigData.lostChildren.get());
        // The 20 ticks after rejoining let the stale entries be removed from both lists and from
        // lostChildren.
        p.run("join Alice", "join Bob", "tick 20");
        assertFalse(data("Alice").getChildrenNames().contains(id) || data("Bob").getChildrenNames().contains(id));
        assertEquals("", ModConfigData.lostChildren.get());
    }

    @Test
    void everyTwoHundredTicksTheChildIsInItsOwnersLists() {
        ChildMob mother = summon("Bob", false);
        // The mother's pregnancy is 300, so 301 ticks bring the birth.
        p.run("look " + mother.m_19879_(), "key H", "tick", "click 250 102", "key H", "tick 301");
        ChildMob child = mobs().stream().filter(m -> m.m_6162_()).findFirst().orElseThrow();
        // Right after birth Bob's list may be null or may lack the child.
        assertFalse(data("Bob").getChildrenNames() != null && data("Bob").getChildrenNames().contains(child.m_20149_()));
        child.setChildName("Kit");
        // 200 ticks is one full period, after which the child is listed under its new name.
        p.run("tick 200");
        assertEquals(child.m_19879_() + ":Kit:" + child.m_20149_() + ";", data("Bob").getChildrenNames());
        assertEquals(data("Bob").getChildrenNames(), data(p.host.clients.get("Bob").player).getChildrenNames());
    }
}
