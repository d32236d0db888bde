// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    Style m_7383_();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    // No language files are loaded: a translatable text shows its key.
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }
}
