// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.food;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;
    private final List<Pair<MobEffectInstance, Float>> effects;

    public FoodProperties(int nutrition, List<Pair<MobEffectInstance, Float>> effects) {
        this.nutrition = nutrition;
        this.effects = effects;
    }

    public int m_38744_() {
        return nutrition;
    }

    public List<Pair<MobEffectInstance, Float>> m_38749_() {
        return effects;
    }
}
