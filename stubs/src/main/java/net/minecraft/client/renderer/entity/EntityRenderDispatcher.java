// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class EntityRenderDispatcher {
    public Map<EntityType<?>, EntityRenderer<?>> f_114362_ = new HashMap<>();
    public Map<String, EntityRenderer<? extends Player>> f_114363_ = new HashMap<>();
    public final EntityRendererProvider.Context context;

    public EntityRenderDispatcher(EntityModelSet modelSet, ModelManager modelManager) {
        this.context = new EntityRendererProvider.Context(this, modelSet, modelManager);
    }

    // as on a resource reload: builds the renderers from the registered providers, then Forge's AddLayers goes to the mod bus
    public void reload(IEventBus modBus) {
        f_114362_ = EntityRenderers.m_174049_(context);
        f_114363_ = EntityRenderers.m_174051_(context);
        if (modBus != null) {
            modBus.post(new EntityRenderersEvent.AddLayers(f_114362_, f_114363_, context));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof AbstractClientPlayer player) {
            EntityRenderer<? extends Player> renderer = f_114363_.get(player.m_108564_());
            return (EntityRenderer<? super T>) (renderer != null ? renderer : f_114363_.get("default"));
        }
        return (EntityRenderer<? super T>) f_114362_.get(entity.m_6095_());
    }

    // entities with no registered renderer (the stand-in has only the arrow's and the mod's) are skipped
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) {
            return;
        }
        // Only translates and calls the renderer; the game also draws shadows and fire here.
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffer, light);
        poseStack.m_85849_();
    }
}
