// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

// Records the strings drawn in a frame; textures draw nothing.
public class GuiGraphics {
    // A string drawn at (x, y), the top left of its text.
    public record Drawn(String text, int x, int y) {
        public String toString() {
            return text + " @" + x + "," + y;
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    /**
     * Color and shadow are ignored here; Minecraft renders both.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) {
            return 0;
        }
        drawn.add(new Drawn(text, x, y));
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }
}
