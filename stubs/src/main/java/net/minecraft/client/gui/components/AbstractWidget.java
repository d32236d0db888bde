// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.gui.components;

// Only a type here: the mod names it in OldButton's visitor and never builds one.
public abstract class AbstractWidget {
}
