// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

// No pixels are drawn: state calls are accepted and ignored.
public class RenderSystem {
    public static void setShaderColor(float r, float g, float b, float a) {
    }

    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }

    public static void m_157427_(Supplier<ShaderInstance> shader) {
    }
}
