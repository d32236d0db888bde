/*
 * Checks start-up and client input. Booting the Play host reads the configured pregnancy time and
 * registers the child mob's attributes and the player capability. Key H toggles the family screen,
 * and an entity the player looks at within reach is picked for its interact page.
 * ClientForgeEvents keeps lastOpened and crosshairPickEntity in static fields, so tests set or
 * read them directly.
 */
package com.galsato.jinryuufamilyc;

import static org.junit.jupiter.api.Assertions.*;

import com.galsato.jinryuufamilyc.gui.screen.FamilyCScreen;
import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.Registrations;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.config.ConfigHolder;
import com.galsato.jinryuufamilyc.setup.config.ModConfigData;
import com.galsato.jinryuufamilyc.setup.events.ClientForgeEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void bootRegistersMobConfigAndCapability() {
        // The value is set before the host starts, because ModSetup.pregnancyTime is copied at
        // boot. The later 3000 changes only the live config value read through ModConfigData.
        ConfigHolder.COMMON.pregnancyTime.set(600); // as the config file holds it
        Play p = new Play();
        ConfigHolder.COMMON.pregnancyTime.set(3000);
        assertEquals(600, ModSetup.pregnancyTime, "the server's pregnancy time is the configured one");
        p.run("join Alice");
        ChildMob mob = Registrations.MOB.get().m_20615_(p.host.server);
        assertEquals(16.0D, mob.m_21133_(Attributes.f_22277_));
        assertEquals(20.0F, mob.m_21233_());
        assertEquals(3000, ModConfigData.pregnancyTime.get());
        assertEquals("", ModConfigData.lostChildren.get());
        assertTrue(p.host.serverPlayer("Alice").getCapability(PlayerDataProvider.PLAYER_CAPABILITY).isPresent());
    }

    @Test
    void keyHOpensAndClosesTheFamilyScreen() {
        Play p = new Play();
        // The field is static, so it is reset here to keep an earlier test's key press from
        // carrying over.
        ClientForgeEvents.lastOpened = 0;
        p.run("join Alice", "join Bob", "as Alice", "key H", "tick");
        String shown = p.run("screen");
        assertInstanceOf(FamilyCScreen.class, p.host.clients.get("Alice").screen);
        assertTrue(shown.contains("Name:  @") && shown.contains("Alice @"), shown);
        // A second H closes the screen; pressing H and then ESCAPE must also leave no screen.
        p.run("key H", "tick");
        assertTrue(p.run("screen").contains("no screen open"));
        p.run("key H", "key ESCAPE");
        assertNull(p.host.clients.get("Alice").screen);
    }

    @Test
    void lookingAtAPlayerInReachPicksItForTheInteractPage() {
        Play p = new Play();
        p.run("join Alice", "join Bob", "as Alice", "look Bob", "tick");
        assertEquals("Bob", ClientForgeEvents.crosshairPickEntity.m_7755_().getString());
        // The picked entity must be the client level's own object, not the server player.
        assertSame(Minecraft.m_91087_().f_91073_.m_6815_(p.host.serverPlayer("Bob").m_19879_()), ClientForgeEvents.crosshairPickEntity);
        String shown = p.run("key H", "screen");
        // With an entity picked, the family screen opens on its interact page.
        assertTrue(shown.contains("Interact with  @") && shown.contains("Procreation @") && shown.contains("Adopt @"), shown);
    }
}
