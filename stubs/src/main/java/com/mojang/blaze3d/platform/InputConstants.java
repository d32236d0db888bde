// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    // keys the host holds down (e.g. 340 left shift); m_84830_ reads them
    public static final Set<Integer> held = new HashSet<>();

    /**
     * The window is ignored, unlike Minecraft's GLFW key query.
     */
    public static boolean m_84830_(long window, int key) {
        return held.contains(key);
    }

    public static final class Key {
        private final int value;

        public Key(int value) {
            this.value = value;
        }

        public int m_84873_() {
            return value;
        }
    }
}
