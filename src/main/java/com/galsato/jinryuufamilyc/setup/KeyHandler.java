/*
 * Declares a single key binding, defaulting to the H key, grouped under the mod's own key category
 * name.
 */
package com.galsato.jinryuufamilyc.setup;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public class KeyHandler {
    public static final String MOD_KEY = "jinryuufamilyc.key.category";
    public static KeyMapping OPEN_SCREEN = new KeyMapping("jinryuufamilyc.key.opengui", GLFW.GLFW_KEY_H, MOD_KEY);
}
