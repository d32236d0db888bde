/*
 * Builds CommonConfig and its ForgeConfigSpec together, once, in the static initializer, so the
 * values in COMMON belong to COMMON_SPEC.
 */
package com.galsato.jinryuufamilyc.setup.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class ConfigHolder {
    public static final CommonConfig COMMON;
    public static final ForgeConfigSpec COMMON_SPEC;

    static {
        final Pair<CommonConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(CommonConfig::new);
        COMMON = specPair.getLeft();
        COMMON_SPEC = specPair.getRight();
    }
}
