// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.core;

// The game's registries; nothing here looks anything up through it.
public class RegistryAccess {}
