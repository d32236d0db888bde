// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11687_ = register("entity.arrow.shoot");
    public static final SoundEvent f_12322_ = register("entity.player.death");
    public static final SoundEvent f_12323_ = register("entity.player.hurt");
    public static final SoundEvent f_12490_ = register("ui.button.click");

    private static SoundEvent register(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }
}
