// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CrossbowItem;

public class AnimationUtils {
    public static void m_102097_(ModelPart rightArm, ModelPart leftArm, ModelPart head, boolean rightHanded) {
        ModelPart main = rightHanded ? rightArm : leftArm;
        ModelPart other = rightHanded ? leftArm : rightArm;
        main.f_104204_ = (rightHanded ? -0.3F : 0.3F) + head.f_104204_;
        other.f_104204_ = (rightHanded ? 0.6F : -0.6F) + head.f_104204_;
        main.f_104203_ = -((float) Math.PI / 2F) + head.f_104203_ + 0.1F;
        other.f_104203_ = -1.5F + head.f_104203_;
    }

    public static void m_102086_(ModelPart rightArm, ModelPart leftArm, LivingEntity entity, boolean rightHanded) {
        ModelPart main = rightHanded ? rightArm : leftArm;
        ModelPart other = rightHanded ? leftArm : rightArm;
        main.f_104204_ = rightHanded ? -0.8F : 0.8F;
        main.f_104203_ = -0.97079635F;
        other.f_104203_ = main.f_104203_;
        float duration = (float) CrossbowItem.m_40939_(entity.m_21211_());
        float progress = Mth.m_14036_((float) entity.m_21252_(), 0.0F, duration) / duration;
        other.f_104204_ = Mth.m_14179_(progress, 0.4F, 0.85F) * (rightHanded ? 1.0F : -1.0F);
        other.f_104203_ = Mth.m_14179_(progress, other.f_104203_, -((float) Math.PI / 2F));
    }

    // a raised weapon swung down by attackTime (right-handed)
    public static void m_102091_(ModelPart rightArm, ModelPart leftArm, Mob mob, float attackTime, float ageInTicks) {
        // The mob argument is never read, so every mob gets the right-handed pose; Minecraft's
        // version mirrors the arms when the mob's main arm is the left.
        float f = Mth.m_14031_(attackTime * (float) Math.PI);
        float f1 = Mth.m_14031_((1.0F - (1.0F - attackTime) * (1.0F - attackTime)) * (float) Math.PI);
        rightArm.f_104205_ = 0.0F;
        leftArm.f_104205_ = 0.0F;
        rightArm.f_104204_ = 0.15707964F;
        leftArm.f_104204_ = -0.15707964F;
        rightArm.f_104203_ = -1.8849558F + Mth.m_14089_(ageInTicks * 0.09F) * 0.15F + f * 2.2F - f1 * 0.4F;
        leftArm.f_104203_ = -0.0F + Mth.m_14089_(ageInTicks * 0.19F) * 0.5F + f * 1.2F - f1 * 0.4F;
        m_170341_(rightArm, ageInTicks, 1.0F);
        m_170341_(leftArm, ageInTicks, -1.0F);
    }

    public static void m_170341_(ModelPart part, float ageInTicks, float multiplier) {
        part.f_104205_ += multiplier * (Mth.m_14089_(ageInTicks * 0.09F) * 0.05F + 0.05F);
        part.f_104203_ += multiplier * Mth.m_14031_(ageInTicks * 0.067F) * 0.05F;
    }
}
