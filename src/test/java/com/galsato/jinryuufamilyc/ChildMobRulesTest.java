/*
 * Builds the child mob's AI goals directly and checks which of them may start under each follow
 * and protect command, then has the child fight a zombie to see which attack its held item leads
 * to, and finally round-trips its saved data through a fresh entity. Every test begins with
 * child(), which joins two players in the Play host and summons the mob as Alice. fight() builds
 * on child(), and canUse() retries goal checks that only pass on some calls.
 */
package com.galsato.jinryuufamilyc;

import static org.junit.jupiter.api.Assertions.*;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.mob.child.goals.AggressiveNearestAttackableTargetGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.DefensiveNearestAttackableTargetGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.DefensiveOwner2HurtTargetGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.DefensiveOwnerHurtByTargetGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.ModFollowParentGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.ModSitWhenOrderedToGoal;
import com.galsato.jinryuufamilyc.setup.Registrations;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

// The rules the child mob's life rests on: goals by command, weapon by held item, saved data.
class ChildMobRulesTest {
    /**
     * JUnit makes a new instance for each test method, so every test, and every extra instance
     * made in theHeldItemPicksTheWeaponGoal, gets its own host.
     */
    final Play p = new Play();
    /**
     * Filled in by child(); both stay null until it has run.
     */
    ServerPlayer alice, bob;

    // Alice's and Bob's child, summoned by Alice; a zombie 4 blocks off.
    ChildMob child() {
        p.run("join Alice", "join Bob", "as Alice", "tick");
        alice = p.host.serverPlayer("Alice");
        bob = p.host.serverPlayer("Bob");
        // The greedy ".* " strips everything up to and including the last space, so an output
        // ending in " 42" leaves "42", which target() resolves to the entity.
        ChildMob mob = (ChildMob) p.host.target(p.run("summon childmob").trim().replaceAll(".* ", ""));
        mob.m_21816_(alice.m_20148_());
        mob.setOwner2UUID(bob.m_20148_());
        mob.m_7105_(true);
        return mob;
    }

    /**
     * The y of 64 matches the height every test here passes to m_6034_ for the child.
     */
    Zombie zombie(double x, double z) {
        Zombie z0 = (Zombie) p.host.target(p.run("summon zombie").trim().replaceAll(".* ", ""));
        z0.m_6034_(x, 64, z);
        return z0;
    }

    /**
     * The check passes if any of 200 calls passes, so a goal that only checks on some ticks is
     * rarely missed, while a goal whose condition never holds still returns false.
     */
    static boolean canUse(net.minecraft.world.entity.ai.goal.Goal goal) {
        for (int i = 0; i < 200; i++) if (goal.m_8036_()) return true; // goals with a random interval
        return false;
    }

    @Test
    void goalsFollowTheFollowAndProtectCommands() {
        ChildMob mob = child();
        mob.m_6034_(20, 64, 0);
        // The second argument, 1 or 2, is matched against the follow command: with none set
        // neither goal starts, command 1 starts only mom, and command 2 starts only dad.
        ModFollowParentGoal mom = new ModFollowParentGoal(mob, 1, 1.0D, 8, 2, false), dad = new ModFollowParentGoal(mob, 2, 1.0D, 8, 2, false);
        assertFalse(mom.m_8036_() || dad.m_8036_(), "don't follow");
        mob.setFollowCommand(1);
        assertTrue(mom.m_8036_() && !dad.m_8036_());
        mob.setFollowCommand(2);
        assertTrue(dad.m_8036_() && !mom.m_8036_());
        // While this is true, dad's goal refuses even under command 2, and the sit goal may start.
        // It is set back to false before the distance check so that only distance can be the
        // cause.
        mob.m_21839_(true);
        assertFalse(dad.m_8036_(), "sitting");
        assertTrue(new ModSitWhenOrderedToGoal(mob).m_8036_());
        mob.m_21839_(false);
        // Three blocks from Bob along x, so dad's goal declines although dad is the chosen parent.
        mob.m_6034_(bob.m_20185_() + 3, 64, bob.m_20189_());
        assertFalse(dad.m_8036_(), "close enough");

        Zombie z = zombie(mob.m_20185_() + 4, mob.m_20189_());
        alice.m_6703_(z);
        bob.m_21335_(z);
        DefensiveOwnerHurtByTargetGoal defendMom = new DefensiveOwnerHurtByTargetGoal(mob);
        DefensiveOwner2HurtTargetGoal helpDad = new DefensiveOwner2HurtTargetGoal(mob);
        DefensiveNearestAttackableTargetGoal<LivingEntity> angry = new DefensiveNearestAttackableTargetGoal<>(mob, LivingEntity.class, 10, true, false, mob::m_21674_);
        AggressiveNearestAttackableTargetGoal<Mob> aggressive = new AggressiveNearestAttackableTargetGoal<>(mob, Mob.class, 5, false, false, e -> e instanceof Zombie);
        // Bit 8 is defendMom, 4 helpDad, 2 angry and 1 aggressive. Command 0 gives 0b1110 (all but
        // aggressive), command 1 gives 0b1101 (all but angry), and command 2 gives 0 (none).
        int[] expected = {0b1110, 0b1101, 0b0000}; // defend mom, help dad, angry at, aggressive: by protect command
        for (int command = 0; command < 3; command++) {
            mob.setProtectCommand(command);
            // Repeated on every pass, after the command changes, so each command is tested with
            // the same target UUID set.
            mob.m_6925_(z.m_20148_());
            int got = (canUse(defendMom) ? 8 : 0) | (canUse(helpDad) ? 4 : 0) | (canUse(angry) ? 2 : 0) | (canUse(aggressive) ? 1 : 0);
            assertEquals(expected[command], got, "protect command " + command);
        }
        // Now the entity handed to Alice is Bob, the child's other owner. Under command 0, which
        // let defendMom start against the zombie, it must refuse.
        alice.m_6703_(bob);
        mob.setProtectCommand(0);
        assertFalse(canUse(defendMom), "never against its other parent");
    }

    // Aggressive toward a zombie with the held item: the weapon goal strikes or shoots (arrows stick in the zombie).
    Zombie fight(String weapon) {
        ChildMob mob = child();
        // A null weapon means an empty hand: nothing is dropped, and the main hand must hold
        // Items.f_41852_.
        if (weapon != null) p.run("drop " + weapon);
        mob.m_6034_(alice.m_20185_(), 64, alice.m_20189_());
        p.run("tick");
        assertSame(weapon == null ? Items.f_41852_ : Items.byName(weapon), mob.m_21205_().m_41720_());
        mob.setProtectCommand(1);
        mob.m_6034_(10, 64, 10); // away from the players, out of the line of fire
        // Six blocks along x from the child at (10, 10).
        Zombie z = zombie(16, 10);
        boolean charged = false;
        for (int i = 0; i < 400 && z.m_21223_() == 20.0F; i++) {
            p.run("tick");
            // OR-ed, so a single charging tick anywhere in the fight counts.
            charged |= mob.isChargingCrossbow();
        }
        assertTrue(z.m_21223_() < 20.0F);
        // Only the crossbow may charge; the bow and the empty hand must never set the flag.
        assertEquals("crossbow".equals(weapon), charged);
        return z;
    }

    @Test
    void theHeldItemPicksTheWeaponGoal() {
        // m_21234_ on the hit zombie is 0 after a melee strike and 1 after one bow or crossbow
        // shot.
        assertEquals(0, fight(null).m_21234_(), "melee");
        for (String weapon : new String[]{"bow", "crossbow"}) {
            // A new test instance for each weapon gives each fight its own host, because child()
            // joins Alice and Bob again.
            assertEquals(1, new ChildMobRulesTest().fight(weapon).m_21234_(), weapon);
        }
    }

    @Test
    void lootGoesToTheInventoryAndAllDataIsSaved() {
        ChildMob mob = child();
        mob.m_6034_(alice.m_20185_(), 64, alice.m_20189_());
        // Both items are dropped where the child stands; the bow goes to its main hand and the
        // bread to inventory slot 0.
        p.run("drop bow", "drop bread", "tick");
        assertSame(Items.f_42411_, mob.m_21205_().m_41720_());
        assertSame(Items.byName("bread"), mob.m_35311_().m_8020_(0).m_41720_());
        mob.setFollowCommand(2);
        mob.setProtectCommand(1);
        mob.setChildName("Kit");
        mob.setChildFamilyName("Stone");
        mob.setPregnancyTime(120);
        mob.isAdopted(true);
        mob.m_21839_(true);
        // Every setter above runs before saving, so the comparison covers each of those fields,
        // not just their defaults.
        CompoundTag saved = mob.m_20240_(new CompoundTag());
        ChildMob loaded = Registrations.MOB.get().m_20615_(p.host.server);
        loaded.m_20258_(saved);
        // The string comparison catches any field that changes on reload. The explicit checks
        // below also catch a field that is dropped on both saves alike, for owner2, the name and
        // slot 0.
        assertEquals(saved.toString(), loaded.m_20240_(new CompoundTag()).toString());
        assertEquals(bob.m_20148_(), loaded.getOwner2UUID());
        assertEquals("Kit", loaded.getChildName());
        assertSame(Items.byName("bread"), loaded.m_35311_().m_8020_(0).m_41720_());
    }
}
