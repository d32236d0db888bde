/*
 * Static references to the common config values; both stay null until ConfigHelper.bakeCommon
 * runs.
 */
package com.galsato.jinryuufamilyc.setup.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ModConfigData {
    public static ForgeConfigSpec.ConfigValue<String> lostChildren;
    public static ForgeConfigSpec.IntValue pregnancyTime;

}
