// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.gui.narration;

public enum NarratedElementType { TITLE, POSITION, HINT, USAGE }
