// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderers {
    // filled by EntityRenderersEvent.RegisterRenderers
    private static final Map<EntityType<?>, EntityRendererProvider<?>> f_174031_ = new HashMap<>();

    // of the game's own renderers only the arrow's (arrows stuck in a body are drawn with it)
    static {
        m_174036_(EntityType.f_20548_, TippableArrowRenderer::new);
    }

    public static <T extends net.minecraft.world.entity.Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        f_174031_.put(type, provider);
    }

    public static Map<EntityType<?>, EntityRenderer<?>> m_174049_(EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> map = new HashMap<>();
        f_174031_.forEach((type, provider) -> map.put(type, provider.m_174009_(context)));
        return map;
    }

    public static Map<String, EntityRenderer<? extends Player>> m_174051_(EntityRendererProvider.Context context) {
        Map<String, EntityRenderer<? extends Player>> map = new HashMap<>();
        map.put("default", new PlayerRenderer(context, false));
        map.put("slim", new PlayerRenderer(context, true));
        return map;
    }
}
