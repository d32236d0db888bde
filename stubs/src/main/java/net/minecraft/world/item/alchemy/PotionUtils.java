// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    // A few potions by registry name (the stack tag "Potion").
    private static final Map<String, MobEffectInstance> POTIONS = Map.of(
            "minecraft:healing", new MobEffectInstance(MobEffects.f_19601_, 1),
            "minecraft:harming", new MobEffectInstance(MobEffects.f_19602_, 1),
            "minecraft:regeneration", new MobEffectInstance(MobEffects.f_19605_, 900),
            "minecraft:swiftness", new MobEffectInstance(MobEffects.f_19596_, 3600));

    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        List<MobEffectInstance> effects = new ArrayList<>();
        CompoundTag tag = stack.m_41783_();
        // Other potions and custom effects give nothing here, unlike Minecraft.
        MobEffectInstance effect = tag == null ? null : POTIONS.get(tag.m_128461_("Potion"));
        if (effect != null) {
            effects.add(new MobEffectInstance(effect));
        }
        return effects;
    }
}
