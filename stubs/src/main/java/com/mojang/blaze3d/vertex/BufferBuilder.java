// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package com.mojang.blaze3d.vertex;

// no pixels are drawn: the vertices sent are dropped
public class BufferBuilder implements VertexConsumer {
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
    }

    @Override
    public void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
    }

    public RenderedBuffer m_231175_() {
        return new RenderedBuffer();
    }

    public static class RenderedBuffer {
    }
}
