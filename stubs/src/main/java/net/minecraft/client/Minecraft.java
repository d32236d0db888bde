// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public static final boolean f_91002_ = System.getProperty("os.name", "").toLowerCase().contains("mac");

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Entity f_91075_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    public final Window window = new Window(427, 240);
    public final SoundManager soundManager = new SoundManager();
    public EntityModelSet entityModels;
    public float partialTick = 1.0F;
    public int fps = 60;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public float getPartialTick() {
        return partialTick;
    }

    /**
     * Falls back to the local player when no camera entity is set, unlike Minecraft, whose getter
     * returns the camera field alone.
     */
    public Entity m_91288_() {
        return f_91075_ != null ? f_91075_ : f_91074_;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null && f_91080_ != screen) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    public boolean m_91314_(Entity entity) {
        return false;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    public Window m_91268_() {
        return window;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public int m_260875_() {
        return fps;
    }
}
