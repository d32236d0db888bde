// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("speed", false, 0.0F);
    public static final MobEffect f_19601_ = new MobEffect("instant_health", true, 4.0F);
    public static final MobEffect f_19602_ = new MobEffect("instant_damage", true, -6.0F);
    public static final MobEffect f_19605_ = new MobEffect("regeneration", false, 0.0F);
}
