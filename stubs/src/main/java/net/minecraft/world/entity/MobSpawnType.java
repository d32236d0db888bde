// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity;

/**
 * A subset of Minecraft's spawn reasons.
 */
public enum MobSpawnType { NATURAL, BREEDING, SPAWN_EGG, COMMAND, EVENT }
