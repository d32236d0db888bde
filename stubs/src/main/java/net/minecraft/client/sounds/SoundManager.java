// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

// No audio: play does nothing.
public class SoundManager {
    public void m_120367_(SimpleSoundInstance sound) {
    }
}
