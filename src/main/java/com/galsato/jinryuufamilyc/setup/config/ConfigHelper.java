/*
 * Copies the built common config values into ModConfigData's static fields and caches the current
 * pregnancy time as a plain int in ModSetup.
 */
package com.galsato.jinryuufamilyc.setup.config;

import com.galsato.jinryuufamilyc.ModSetup;

import net.minecraftforge.fml.config.ModConfig;

public final class ConfigHelper {
    public static void bakeCommon(ModConfig config) {
        ModConfigData.lostChildren = ConfigHolder.COMMON.lostChildren;
        ModConfigData.pregnancyTime = ConfigHolder.COMMON.pregnancyTime;
        // A snapshot taken at call time, and the config parameter is not read, so ModSetup only
        // changes when bakeCommon runs again.
        ModSetup.pregnancyTime = ConfigHolder.COMMON.pregnancyTime.get();
    }
}
