// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package com.mojang.blaze3d.vertex;

// no pixels are drawn: an ended buffer is dropped
public class BufferUploader {
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
    }
}
