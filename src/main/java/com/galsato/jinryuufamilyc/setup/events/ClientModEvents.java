/*
 * Client-only handlers on the mod event bus for key, renderer and model-layer setup.
 * registerLayerDefinitions binds layer locations to mesh suppliers, and addLayers bakes the
 * ChestLayerModel armor layers by those same locations for every player skin renderer. Each
 * location baked in addLayers therefore has to be registered in registerLayerDefinitions.
 * registerRenderers hands the child entity type to ChildMobRenderer.
 */
package com.galsato.jinryuufamilyc.setup.events;

import com.galsato.jinryuufamilyc.layers.ChestLayerModel;
import com.galsato.jinryuufamilyc.layers.ChestLayerRenderer;
import com.galsato.jinryuufamilyc.layers.ModPlayerArmorModel;
import com.galsato.jinryuufamilyc.mob.child.ChildMobModel;
import com.galsato.jinryuufamilyc.mob.child.ChildMobRenderer;
import com.galsato.jinryuufamilyc.mob.child.ModHumanoidArmorModel;
import com.galsato.jinryuufamilyc.setup.KeyHandler;
import com.galsato.jinryuufamilyc.setup.Registrations;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jinryuufamilyc", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // KeyHandler.OPEN_SCREEN has to be registered through this event to appear as a key
        // binding.
        event.register(KeyHandler.OPEN_SCREEN);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // ChildMobRenderer::new is called with the renderer context each time the renderer is
        // created.
        event.registerEntityRenderer(Registrations.MOB.get(), ChildMobRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        //the child mob is baked from the same layer as the players' ChestLayerModel
        event.registerLayerDefinition(ChildMobModel.LAYER_LOCATION, ChestLayerModel::createBodyLayer);
        //the child's armor layers draw its whole armor, breast plate included
        event.registerLayerDefinition(ChildMobModel.LAYER_INNER_ARMOR, () -> ModHumanoidArmorModel.createArmorLayer(ChestLayerModel.INNER_ARMOR_DEFORMATION));
        event.registerLayerDefinition(ChildMobModel.LAYER_OUTER_ARMOR, () -> ModHumanoidArmorModel.createArmorLayer(ChestLayerModel.OUTER_ARMOR_DEFORMATION));
        //a player's own armor layer draws the humanoid parts, so the chest layer's armor holds only the breast plate
        event.registerLayerDefinition(ChestLayerModel.LAYER_INNER_ARMOR, () -> ChestLayerModel.innerArmorLayer);
        event.registerLayerDefinition(ChestLayerModel.LAYER_OUTER_ARMOR, () -> ChestLayerModel.outerArmorLayer);
    }

    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        EntityModelSet models = event.getEntityModels();
        // Skin names for which getSkin returns no renderer are skipped.
        for (String skin : event.getSkins()) {
            PlayerRenderer renderer = event.getSkin(skin);
            if (renderer != null) {
                // Each player renderer gets its own ChestLayerRenderer, with inner and outer armor
                // models baked from the chest layer locations registered above, plus m_266367_()
                // from the context.
                renderer.m_115326_(new ChestLayerRenderer<>(renderer,
                        new ModPlayerArmorModel<>(models.m_171103_(ChestLayerModel.LAYER_INNER_ARMOR)),
                        new ModPlayerArmorModel<>(models.m_171103_(ChestLayerModel.LAYER_OUTER_ARMOR)),
                        event.getContext().m_266367_()));
            }
        }
    }
}
