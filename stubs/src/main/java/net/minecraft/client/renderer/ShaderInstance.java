// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
