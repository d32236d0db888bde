// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();
    private final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.key = new InputConstants.Key(keyCode);
        ALL.add(this);
    }

    // the host reports a key press; each mapping bound to it gets one click
    public static void click(int keyCode) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key.m_84873_() == keyCode) {
                mapping.clickCount++;
            }
        }
    }

    public boolean m_90857_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public InputConstants.Key getKey() {
        return key;
    }
}
