// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.network.chat;

// Text styles are not drawn; only the empty style exists.
public class Style {
    public static final Style f_131099_ = new Style();
}
