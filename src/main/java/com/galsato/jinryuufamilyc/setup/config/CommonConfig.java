/*
 * Defines the mod's common settings inside a "jinryuufamilyc-options" section: a free-text
 * lostchildren value and a pregnancytime tick count.
 */
package com.galsato.jinryuufamilyc.setup.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class CommonConfig {

    public final ForgeConfigSpec.ConfigValue<String> lostChildren;
    public final ForgeConfigSpec.IntValue pregnancyTime;


    CommonConfig(ForgeConfigSpec.Builder builder) {
        builder.push("jinryuufamilyc-options");
        lostChildren = builder.comment("Children who died while the parent was not near")
                .define("lostchildren", "");
        // Defaults to 3000 ticks; the allowed range runs from 300 up to Integer.MAX_VALUE.
        pregnancyTime = builder.comment("Time of the pregnancy in ticks, 20 tick ~ 1 sec, min 300 tick)")
                .defineInRange("pregnancytime", 3000, 300, Integer.MAX_VALUE);
        builder.pop();
    }
}
