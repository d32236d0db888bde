// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.eventbus.api;

/**
 * Carries no cancel or result state, unlike Forge's Event.
 */
public class Event {}
