package com.galsato.jinryuufamilyc.setup.helpers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class GuiHelper {

	//blits a region of a 256x256 texture at z level 0
	public static void blit(PoseStack pose, ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		blit(pose, texture, x, y, 0, (float) u, (float) v, width, height, 256, 256);
	}

	public static void blit(PoseStack pose, ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		RenderSystem.setShaderTexture(0, texture);
		innerBlit(pose, x, x + width, y, y + height, blitOffset,
				u / (float) textureWidth, (u + (float) width) / (float) textureWidth,
				v / (float) textureHeight, (v + (float) height) / (float) textureHeight);
	}

	//the textured quad would go to the tesselator here; the stand-in has no renderer, so nothing is drawn
	private static void innerBlit(PoseStack pose, int x1, int x2, int y1, int y2, int blitOffset, float minU, float maxU, float minV, float maxV) {
	}
}
