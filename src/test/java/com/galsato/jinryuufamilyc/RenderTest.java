/*
 * Checks what the mod draws, driven through the Play host: the name tags other clients show, the
 * child mob's texture, model parts and armor layers, the chest layer on female players, and an
 * old-style button. Most tests write family data onto the viewing client's copy of a player with
 * aliceOnBob, tick that client, then read its name tags, its per-entity Buffers, or a model kept
 * in ChestLayerRenderer.models. That map is static and keyed by player name, so a model in it can
 * outlive a single test.
 */
package com.galsato.jinryuufamilyc;

import static org.junit.jupiter.api.Assertions.*;

import com.galsato.jinryuufamilyc.gui.buttons.normalbutton.OldButton;
import com.galsato.jinryuufamilyc.layers.ChestLayerModel;
import com.galsato.jinryuufamilyc.layers.ChestLayerRenderer;
import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.mob.child.ChildMobModel;
import com.galsato.jinryuufamilyc.mob.child.ChildMobRenderer;
import com.galsato.jinryuufamilyc.setup.Registrations;
import com.galsato.jinryuufamilyc.setup.capability.IPlayerData;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketFloatData;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketSingleData;

import host.Buffers;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class RenderTest {
    /**
     * Key for vertices drawn with the first iron armor texture; the iron assertions count vertices
     * under this key.
     */
    static final String IRON = "armor_cutout_no_cull[minecraft:textures/models/armor/iron_layer_1.png]";

    static ItemStack item(String name) {
        return new ItemStack(Items.byName(name));
    }

    // the family data Bob's client holds for Alice, set as the mod's packets would
    static void aliceOnBob(Play p, Consumer<IPlayerData> set) {
        // The cast assumes the lookup gives a Player, and ifPresent skips the write without error
        // if that client object has no capability. The write goes to the object on the viewing
        // client, not to the server player, so nothing has to be synced first.
        Player copy = (Player) p.host.clients.get("Bob").level.m_6815_(p.host.serverPlayer("Alice").m_19879_());
        copy.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(set::accept);
    }

    static String tagOfAlice(Play p) {
        // The viewer must tick before its tags are read, and the first tag is taken as the other
        // player's, so an empty tag list throws here.
        p.run("as Bob", "tick");
        return p.host.clients.get("Bob").tags.get(0);
    }

    @Test
    void createdFamilyShowsOnTheNameTagOthersDraw() {
        Play p = new Play();
        p.run("join Alice", "join Bob");
        // Before any family exists, the tag is the bare player name.
        assertTrue(p.run("as Bob", "tick", "screen").contains("name tags: Alice\n"));
        // The clicks and the typed surname walk through the family screen that key H opens; if its
        // buttons move, these coordinates must change too.
        p.run("as Alice", "key H", "click 200 32", "click 180 64", "type Stark", "click 180 170");
        assertTrue(p.run("as Bob", "tick", "screen").contains("name tags: Alice Stark\n"));
    }

    @Test
    void nameTagTakesFamilyOrSpouseSurnameBeforeOrAfter() {
        Play p = new Play();
        p.run("join Alice", "join Bob");
        // Family name "Stark:head" placed "before" is expected to give "Stark Alice".
        aliceOnBob(p, d -> {
            d.setFamilyName("Stark:head");
            d.setLastnameBeforeOrAfter("before");
        });
        assertEquals("Stark Alice", tagOfAlice(p));
        aliceOnBob(p, d -> {
            d.setLastnameBeforeOrAfter("after");
            // With a spouse record, the tag is expected to take the two surnames joined by a
            // hyphen, "Lann-Snow", placed after the name.
            d.setSpouseName("married:u1:Alice:u2:Carl:Lann:h1:Snow:h2");
        });
        assertEquals("Alice Lann-Snow", tagOfAlice(p));
        // A "+" ending the second surname is expected to drop it and keep only "Lann".
        aliceOnBob(p, d -> d.setSpouseName("married:u1:Alice:u2:Carl:Lann:h1:Snow+:h2"));
        assertEquals("Alice Lann", tagOfAlice(p));
        aliceOnBob(p, d -> d.setNameVariation(1));
        assertEquals("Alice Stark", tagOfAlice(p));
        // A family name without the ":head" suffix is expected to leave the bare name, even with
        // variation 1 set.
        aliceOnBob(p, d -> d.setFamilyName("Stark"));
        assertEquals("Alice", tagOfAlice(p));
    }

    @Test
    void childMobIsDrawnWithItsLookPoseAndLayers() {
        Play p = new Play();
        String out = p.run("join Alice", "summon childmob");
        // Trimming removes the trailing newline; the greedy (?s) pattern then strips everything up
        // to the last space. Output ending in "childmob 42" gives 42.
        int id = Integer.parseInt(out.trim().replaceAll("(?s).* ", ""));
        ChildMob mob = (ChildMob) p.host.server.m_6815_(id);
        mob.m_21816_(p.host.serverPlayer("Alice").m_20148_());
        mob.m_7105_(true);
        mob.isMale(false);
        mob.setBodyType(3);
        mob.setBreastAngle(0.2F);
        // Half the configured time left; the 1.25 belly scale below is checked with a loose
        // tolerance because ticks pass before drawing.
        mob.setPregnancyTime(ModSetup.pregnancyTime / 2);
        mob.m_8061_(EquipmentSlot.CHEST, item("iron_chestplate"));
        mob.m_8061_(EquipmentSlot.MAINHAND, item("crossbow"));
        mob.m_21317_(2);
        mob.m_21321_(1);
        p.run("tick");
        Buffers drawn = p.host.clients.get("Alice").rendered.get(id);
        ChildMobModel<ChildMob> model = ((ChildMobRenderer) p.host.renderer(mob)).m_7200_();
        float top = drawn.drawn.get("entity_cutout_no_cull[jinryuufamilyc:textures/entity/slim/noor.png]").top;
        assertEquals(24 + 16, drawn.vertices(IRON)); // body and arms, and the breast plate
        assertEquals(32, drawn.vertices("projectiles/arrow.png"));
        assertEquals(16, drawn.vertices("bee/bee_stinger.png"));
        assertTrue(model.boobs.f_104207_);
        assertEquals(1.25F, model.middleBody.f_233555_, 1e-2F); // the server counts it down meanwhile
        assertEquals(-(float) Math.PI / 2F + model.f_102808_.f_104203_ + 0.1F, model.f_102811_.f_104203_, 1e-5F); // crossbow held
        p.run("use " + id, "tick"); // the owner makes it sit
        drawn = p.host.clients.get("Alice").rendered.get(id);
        // Sitting is expected to lower the texture's top edge by 0.6 × 15/16 = 0.5625.
        assertEquals(top - 0.6F * 15F / 16F, drawn.drawn.get("entity_cutout_no_cull[jinryuufamilyc:textures/entity/slim/noor.png]").top, 1e-4F);
        assertTrue(model.f_102609_);
        mob.isMale(true);
        for (String piece : new String[]{"helmet", "leggings", "boots"}) {
            mob.m_8061_(((ArmorItem) item("iron_" + piece).m_41720_()).m_40402_(), item("iron_" + piece));
        }
        p.run("tick");
        drawn = p.host.clients.get("Alice").rendered.get(id);
        // Adding helmet, leggings and boots raises the count from the earlier 24 + 16, and the
        // second layer texture now appears.
        assertEquals(16 + 24 + 16, drawn.vertices(IRON)); // head and hat, body and arms, feet
        assertEquals(24, drawn.vertices("iron_layer_2.png")); // body and legs
    }

    @Test
    void childTextureByBodyTypeAndGender() {
        Play p = new Play();
        // The mob is only created here and never summoned; the renderer's texture method is called
        // directly.
        ChildMob mob = Registrations.MOB.get().m_20615_(p.host.server);
        ChildMobRenderer renderer = (ChildMobRenderer) p.host.renderer(mob);
        int[] types = {0, 7, 8, -1};
        // Expected textures per body type: 0 gives alex for female and steve for male, 7 gives
        // makena for both, and 8 and -1 give alex for both.
        String[] female = {"alex", "makena", "alex", "alex"}, male = {"steve", "makena", "alex", "alex"};
        for (int i = 0; i < types.length; i++) {
            mob.setBodyType(types[i]);
            mob.isMale(false);
            assertEquals("jinryuufamilyc:textures/entity/slim/" + female[i] + ".png", renderer.m_5478_(mob).toString());
            mob.isMale(true);
            assertEquals("jinryuufamilyc:textures/entity/slim/" + male[i] + ".png", renderer.m_5478_(mob).toString());
        }
    }

    @Test
    void childBreastsByGenderAndAngleBellyByPregnancyLeft() {
        Play p = new Play();
        p.run("join Alice");
        ChildMob mob = Registrations.MOB.get().m_20615_(p.host.clients.get("Alice").level);
        ChildMobModel<ChildMob> model = ((ChildMobRenderer) p.host.renderer(mob)).m_7200_();
        // Each row is {isMale, breast angle, expected state of both boobs and boobsjacket}: only a
        // female at angle 0.2 expects true, and angle 1.0 expects false.
        Object[][] cases = {{false, 0.2F, true}, {true, 0.2F, false}, {false, 1.0F, false}};
        for (Object[] c : cases) {
            mob.isMale((Boolean) c[0]);
            mob.setBreastAngle((Float) c[1]);
            // Calling m_6973_ directly with zero arguments updates the model without a render
            // pass.
            model.m_6973_(mob, 0, 0, 0, 0, 0);
            assertEquals(c[2], model.boobs.f_104207_);
            assertEquals(c[2], model.boobsjacket.f_104207_);
        }
        int full = ModSetup.pregnancyTime;
        int[] left = {0, full, full / 4};
        // The expected scales fit 1 + 0.5 × (1 − left/full) when time is left: full/4 gives 1.375
        // and full gives 1.0. Zero left is expected to give 1.0 as well.
        float[] scale = {1.0F, 1.0F, 1.375F};
        for (int i = 0; i < left.length; i++) {
            mob.setPregnancyTime(left[i]);
            model.m_6973_(mob, 0, 0, 0, 0, 0);
            assertEquals(scale[i], model.bottomBody.f_233555_, 1e-4F);
        }
    }

    @Test
    void femalePlayerIsDrawnWithChestLayerAndBreastPlate() {
        Play p = new Play();
        p.run("join Alice", "join Bob", "as Alice");
        Networking.sendToServer(new ServerPacketSingleData("female", 0));
        // The 0.3 sent here is expected to reach the model as half of it, 0.15.
        Networking.sendToServer(new ServerPacketFloatData(0.3F, 9));
        ServerPlayer alice = p.host.serverPlayer("Alice");
        alice.m_8061_(EquipmentSlot.CHEST, item("iron_chestplate"));
        aliceOnBob(p, d -> d.setPregnancyTime(ModSetup.pregnancyTime / 2 + 1));
        p.run("as Bob", "tick");
        ChestLayerModel<?> model = ChestLayerRenderer.models.get("Alice");
        assertTrue(model.boobs.f_104207_);
        assertEquals(0.15F, model.boobs.f_104203_, 1e-6F);
        assertEquals(1.25F, model.middleBody.f_233555_, 1e-4F);
        // The same 16 iron vertices that the child's breast plate adds.
        assertEquals(16, p.host.clients.get("Bob").rendered.get(alice.m_19879_()).vertices(IRON));
        p.host.clients.get("Bob").level.m_6815_(alice.m_19879_()).m_6842_(true); // invisible to Bob: no skin, armor still drawn
        p.run("tick");
        assertEquals(16, p.host.clients.get("Bob").rendered.get(alice.m_19879_()).vertices(IRON));
        p.run("as Alice");
        // Switching to male is expected to hide the breasts and leave no iron vertices at all.
        Networking.sendToServer(new ServerPacketSingleData("male", 0));
        p.run("as Bob", "tick");
        assertFalse(model.boobs.f_104207_);
        assertEquals(0, p.host.clients.get("Bob").rendered.get(alice.m_19879_()).vertices(IRON));
    }

    @Test
    void playerBreastsHiddenAtAngleOneAndJiggleByPhysicsWhenWalking() {
        Play p = new Play();
        p.run("join Alice", "join Bob");
        ServerPlayer alice = p.host.serverPlayer("Alice");
        ChestLayerRenderer.models.remove("Alice"); // its motion is kept by name
        float[] physics = {0.0F, 0.5F};
        // Each pass rewrites the data and moves the player 0.3 along x for three ticks. With
        // physics 0, the angle must stay exactly half of 0.2, that is 0.1; with physics 0.5 it
        // must differ.
        for (float f : physics) {
            aliceOnBob(p, d -> {
                d.setGender("female");
                d.setBreastAngle(0.2F);
                d.setJigglePhysics(f);
            });
            for (int i = 0; i < 3; i++) {
                alice.m_6034_(alice.m_20185_() + 0.3D, alice.m_20186_(), alice.m_20189_());
                p.run("as Bob", "tick");
            }
            ChestLayerModel<?> model = ChestLayerRenderer.models.get("Alice");
            assertEquals(f == 0.0F, Math.abs(model.boobs.f_104203_ - 0.1F) < 1e-6F, "physics " + f);
        }
        aliceOnBob(p, d -> d.setBreastAngle(1.0F));
        p.run("as Bob", "tick");
        assertFalse(ChestLayerRenderer.models.get("Alice").boobs.f_104207_);
    }

    @Test
    void oldButtonOnAScreenPressesItsCallbackWhenClicked() {
        Play p = new Play();
        p.run("join Alice", "as Alice");
        int[] pressed = {0};
        // The button covers x 40 to 100 and y 50 to 70, so a click at (10, 10) misses and one at
        // (45, 55) hits.
        OldButton button = new OldButton(40, 50, 60, 20, Component.m_237113_("Old"), b -> pressed[0]++, true);
        Minecraft.m_91087_().m_91152_(new Screen(Component.m_237113_("old")) {
            public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
                button.render(gui, mouseX, mouseY, partialTick);
            }

            public boolean m_6375_(double mouseX, double mouseY, int b) {
                return button.mouseClicked(mouseX, mouseY, b);
            }
        });
        assertTrue(p.run("click 10 10", "screen").contains("Old @"));
        assertEquals(0, pressed[0]);
        p.run("click 45 55");
        assertEquals(1, pressed[0]);
        // Once the button is inactive, the same click inside its bounds must not run the callback.
        button.active = false;
        p.run("click 45 55");
        assertEquals(1, pressed[0]);
    }
}
