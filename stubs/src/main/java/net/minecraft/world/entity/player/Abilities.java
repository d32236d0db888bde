// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_;
    public boolean f_35937_;
}
