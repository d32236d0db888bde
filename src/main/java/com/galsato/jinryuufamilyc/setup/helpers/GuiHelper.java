/*
 * Draws textured rectangles. The public blit overloads bind the texture and turn pixel UVs into
 * fractions of the texture size, and innerBlit writes a single quad in the pose's coordinates and
 * uploads it.
 */
package com.galsato.jinryuufamilyc.setup.helpers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class GuiHelper {

	//blits a region of a 256x256 texture at z level 0
	public static void blit(PoseStack pose, ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		blit(pose, texture, x, y, 0, u, v, width, height, 256, 256);
	}

	public static void blit(PoseStack pose, ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// The texture is bound before innerBlit draws, so this call has to come first.
		RenderSystem.setShaderTexture(0, texture);
		// UVs are divided by the texture size: u 16 with width 32 on a 256-wide texture gives minU
		// 0.0625 and maxU 0.1875.
		innerBlit(pose, x, x + width, y, y + height, blitOffset,
				u / textureWidth, (u + width) / textureWidth,
				v / textureHeight, (v + height) / textureHeight);
	}

	//draws the textured quad with the position-texture shader
	private static void innerBlit(PoseStack pose, int x1, int x2, int y1, int y2, int blitOffset, float minU, float maxU, float minV, float maxV) {
		RenderSystem.m_157427_(GameRenderer::m_172817_);
		Matrix4f matrix4f = pose.m_85850_().m_252922_();
		BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
		bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
		// The corners go (x1,y1), (x1,y2), (x2,y2), (x2,y1) to form the one QUADS primitive, and
		// blitOffset is the z of every vertex.
		bufferbuilder.m_252986_(matrix4f, x1, y1, blitOffset).m_7421_(minU, minV).m_5752_();
		bufferbuilder.m_252986_(matrix4f, x1, y2, blitOffset).m_7421_(minU, maxV).m_5752_();
		bufferbuilder.m_252986_(matrix4f, x2, y2, blitOffset).m_7421_(maxU, maxV).m_5752_();
		bufferbuilder.m_252986_(matrix4f, x2, y1, blitOffset).m_7421_(maxU, minV).m_5752_();
		// The buffer is finished and passed to BufferUploader on every call, so each blit draws
		// its own quad.
		BufferUploader.m_231202_(bufferbuilder.m_231175_());
	}
}
