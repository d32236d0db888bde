// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.gui;

public class Font {

    public int m_92895_(String text) {
        return text == null ? 0 : 6 * text.length();
    }
}
