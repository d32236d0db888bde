// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package com.mojang.blaze3d.platform;

public final class Window {
    /**
     * The handle is fixed at 1, not a GLFW window.
     */
    private final long handle = 1L;
    private final int guiScaledWidth;
    private final int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    public long m_85439_() {
        return handle;
    }

    public int m_85445_() {
        return guiScaledWidth;
    }

    public int m_85446_() {
        return guiScaledHeight;
    }
}
