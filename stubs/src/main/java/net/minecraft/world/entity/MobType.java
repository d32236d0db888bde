// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity;

/**
 * One instance here; Minecraft defines several mob types.
 */
public class MobType {
    public static final MobType f_21640_ = new MobType();
}
