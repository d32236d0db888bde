package com.galsato.jinryuufamilyc;

import com.galsato.jinryuufamilyc.setup.Registrations;
import com.galsato.jinryuufamilyc.setup.config.ConfigHolder;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("jinryuufamilyc")
public class ModSetup {
    //number of child body textures (ChildMobRenderer)
    public static int maxBodyType = 8;
    //ms a +/- button must be held before it starts repeating
    public static int minMousePushLength = 500;
    //pregnancy length in ticks, the config default until the config is read
    public static int pregnancyTime = 3000;

    public ModSetup() {
        Registrations.init();
        // ChildMobModel divides by pregnancyTime, so whatever value the config later sets must
        // stay above zero.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigHolder.COMMON_SPEC);
    }
}
