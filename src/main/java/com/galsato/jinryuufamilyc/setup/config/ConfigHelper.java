package com.galsato.jinryuufamilyc.setup.config;

import net.minecraftforge.fml.config.ModConfig;

public final class ConfigHelper {
    public static void bakeCommon(ModConfig config) {
        ModConfigData.lostChildren = ConfigHolder.COMMON.lostChildren;
        ModConfigData.pregnancyTime = ConfigHolder.COMMON.pregnancyTime;
    }
}
