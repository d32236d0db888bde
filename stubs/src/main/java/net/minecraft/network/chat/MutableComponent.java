// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private Style style = Style.f_131099_;

    public MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public String getString() {
        return text;
    }

    public Style m_7383_() {
        return style;
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public String toString() {
        return text;
    }
}
