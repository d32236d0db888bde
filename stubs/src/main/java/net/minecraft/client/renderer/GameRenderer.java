// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance();

    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }
}
