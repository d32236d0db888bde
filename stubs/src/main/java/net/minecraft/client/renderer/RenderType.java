// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public final String name;
    public final ResourceLocation texture;

    public RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /**
     * Builds a new RenderType on every call, and the class has no equals, so one texture gives
     * unequal types; Minecraft caches one per texture.
     */
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110431_(ResourceLocation texture) {
        return new RenderType("armor_cutout_no_cull", texture);
    }

    public static RenderType m_110467_(ResourceLocation texture) {
        return new RenderType("item_entity_translucent_cull", texture);
    }

    public static RenderType m_110491_(ResourceLocation texture) {
        return new RenderType("outline", texture);
    }

    public static RenderType m_110484_() {
        return new RenderType("armor_entity_glint", new ResourceLocation("textures/misc/enchanted_glint_entity.png"));
    }

    public String toString() {
        return name + "[" + texture + "]";
    }
}
