/*
 * Poses the child mob's humanoid body each frame and animates its extra breast and belly parts.
 * m_6839_ picks the arm poses from the held items before the superclass call. m_6973_ then runs
 * the humanoid animation, overlays crossbow or melee arm poses from the mob's own arm pose, copies
 * the head and body poses onto the overlay parts and finishes with setupBody. setupBody keeps its
 * jiggle oscillator state on the mob through getters and setters, so one model instance can
 * animate many mobs. Only the last limbSwing per mob is held here, in a weak map whose keys do not
 * keep the mobs alive.
 */
package com.galsato.jinryuufamilyc.mob.child;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.galsato.jinryuufamilyc.ModSetup;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.AnimationUtils;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;

public class ChildMobModel<T extends ChildMob> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jinryuufamilyc", "childmob"), "main");
    public static final ModelLayerLocation LAYER_INNER_ARMOR = new ModelLayerLocation(new ResourceLocation("jinryuufamilyc", "childmob"), "inner_armor");
    public static final ModelLayerLocation LAYER_OUTER_ARMOR = new ModelLayerLocation(new ResourceLocation("jinryuufamilyc", "childmob"), "outer_armor");
    public final ModelPart jacket;
    public final ModelPart topBody;
    public final ModelPart middleBody;
    public final ModelPart bottomBody;
    public final ModelPart boobs;
    public final ModelPart boobsjacket;
    //limbSwing of the last frame per mob, like ChestLayerModel.oldPosition (one model draws every mob)
    private final Map<ChildMob, Float> oldPositions = new WeakHashMap<>();

    //the parts come from ChestLayerModel.createBodyLayer()
    public ChildMobModel(ModelPart root) {
        super(root);
        this.jacket = root.m_171324_("jacket");
        this.topBody = f_102810_.m_171324_("top_body");
        this.middleBody = f_102810_.m_171324_("middle_body");
        this.bottomBody = f_102810_.m_171324_("bottom_body");
        this.boobs = f_102810_.m_171324_("boobs");
        this.boobsjacket = jacket.m_171324_("boobs_jacket");
    }

    /**
     * The main hand is EMPTY for an empty stack and BOW_AND_ARROW only for a bow while the mob's
     * arm pose is ATTACKING; any other item gives ITEM. The off hand is only EMPTY or ITEM.
     */
    @Override
    public void m_6839_(T mob, float limbSwing, float limbSwingAmount, float partialTick) {
        ItemStack mainHand = mob.m_21205_();
        if (mainHand.m_41619_()) {
            this.f_102816_ = ArmPose.EMPTY;
        } else if (mainHand.m_41720_() instanceof BowItem && mob.getArmPose() == ChildMob.ChildMobArmPose.ATTACKING) {
            this.f_102816_ = ArmPose.BOW_AND_ARROW;
        } else {
            this.f_102816_ = ArmPose.ITEM;
        }
        this.f_102815_ = mob.m_21206_().m_41619_() ? ArmPose.EMPTY : ArmPose.ITEM;
        //a sitting mob folds its legs like a riding one
        this.f_102609_ = this.f_102609_ || mob.m_21825_();
        super.m_6839_(mob, limbSwing, limbSwingAmount, partialTick);
    }

    @Override
    public void m_6973_(T mob, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The superclass runs first, so the cases below overwrite its arm rotations rather than
        // being overwritten by them.
        super.m_6973_(mob, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        switch (mob.getArmPose()) {
            case CROSSBOW_HOLD:
                AnimationUtils.m_102097_(this.f_102811_, this.f_102812_, this.f_102808_, true);
                break;
            case CROSSBOW_CHARGE:
                AnimationUtils.m_102086_(this.f_102811_, this.f_102812_, mob, true);
                break;
            case ATTACKING:
                // The melee swing is added only when the main-hand pose is ITEM, so an empty hand
                // or a bow keeps the superclass pose.
                if (this.f_102816_ == ArmPose.ITEM) {
                    AnimationUtils.m_102091_(this.f_102811_, this.f_102812_, mob, this.f_102608_, ageInTicks);
                }
                break;
            default:
                break;
        }
        // Hat and jacket copy head and body only after all rotations are set, so they follow this
        // frame's final pose.
        this.f_102809_.m_104315_(this.f_102808_);
        this.jacket.m_104315_(this.f_102810_);
        setupBody(mob, limbSwing, limbSwingAmount, ageInTicks);
    }

    //breasts and belly as ChestLayerModel.setupAnim does for players; the state lives in the mob's synced values
    private void setupBody(T mob, float limbSwing, float limbSwingAmount, float ageInTicks) {
        float xRotBonus = 0;
        float yBonus = 0;

        //only show boobs when not male and when the breast angle is below 1
        if (!mob.isMale() && !(mob.getBreastAngle() >= 1.0f)) {
            // The breasts take their visibility from the body and the jacket, so hiding those also
            // hides them.
            this.boobs.f_104207_ = this.f_102810_.f_104207_;
            this.boobsjacket.f_104207_ = this.jacket.f_104207_;
        } else {
            this.boobs.f_104207_ = false;
            this.boobsjacket.f_104207_ = false;
        }

        // Half of a positive breast angle tilts the breasts forward: an angle of 0.6 gives 0.3
        // before jiggle is added.
        xRotBonus = mob.getBreastAngle() > 0.0f ? mob.getBreastAngle() / 2.0f : 0.0f;
        float jigglePhysicsSensivity = mob.getJigglePhysics();

        float maxValue = mob.getMaxValue();
        float minValue = mob.getMinValue();
        float currentValue = mob.getCurrentValue();
        float direction = mob.getDirections();
        float jigglePhysics = mob.getGoalValue();

        // When m_6047_ is true the wave phase follows limbSwing instead of ageInTicks.
        float mod1 = mob.m_6047_() ? limbSwing : ageInTicks;
        float currentSinValue = (Mth.m_14089_(mod1 * (0.6662F))) * 0.1f;
        Float oldPosition = oldPositions.get(mob);
        // A new sample is taken only while limbSwingAmount is above 0.1 and limbSwing changed
        // since this mob's last frame; a mob's first frame counts as changed. The sample widens
        // the max/min envelope, capped at ±0.7, and sets the direction from whether it rose above
        // the stored value.
        if ((oldPosition == null || oldPosition != limbSwing) && limbSwingAmount > 0.1f) {
            oldPositions.put(mob, limbSwing);
            direction = currentSinValue > currentValue ? 1f : -1f;
            if (maxValue < currentSinValue) {
                maxValue = Math.min(currentSinValue, 0.7f);
            }
            if (minValue > currentSinValue) {
                minValue = Math.max(currentSinValue, -0.7f);
            }
            currentValue = currentSinValue;
        } else {
            // Otherwise the value swings between shrinking bounds, with the step scaled by
            // m_260875_: a value of 59 gives a factor of 180/60 = 3, so each frame moves 0.015.
            float fps = 3 * 60f / (Minecraft.m_91087_().m_260875_() + 1f);
            float targetValue = 0.05f;
            float stepValue = 0.005f * fps;
            float decreaseValue = 0.5f;
            // The swing stops at zero once max is below 0.05 and min is above -0.05. Each reversal
            // halves the bound just reached: with max 0.4 the value turns back once it exceeds
            // 0.2, and max becomes 0.2.
            if (maxValue - targetValue < 0 && minValue + targetValue > 0) {
                currentValue = 0;
            } else if (direction == 1f) {
                if (currentValue > maxValue * decreaseValue) {
                    direction = -1f;
                    maxValue = maxValue * decreaseValue;
                } else {
                    currentValue += stepValue;
                }
            } else {
                if (currentValue < minValue * decreaseValue) {
                    direction = 1f;
                    minValue = minValue * decreaseValue;
                } else {
                    currentValue -= stepValue;
                }
            }
        }
        float delta = 0.1f;
        // When m_20096_ and m_20069_ are both false, the bounds are pinned to ±0.2, the value to
        // 0.1 and delta drops to 0.01.
        if (!mob.m_20096_() && !mob.m_20069_()) {
            maxValue = 0.2f;
            minValue = -0.2f;
            currentValue = maxValue / 2.0f;
            delta = 0.01f;
        }
        jigglePhysics = Mth.m_14189_(delta, jigglePhysics, currentValue * jigglePhysicsSensivity);
        xRotBonus += jigglePhysics;
        // The vertical shift is four times the jiggle, clamped to ±0.24: a jiggle of 0.1 gives
        // 0.24, not 0.4.
        yBonus += Math.max(-0.24f, Math.min(0.24f, jigglePhysics * 4f));
        this.boobs.m_171327_(xRotBonus, 0.0f, 0.0f);
        this.boobs.m_104227_(0.0f, 0.75f + yBonus, -1.9997f);
        // The jacket overlay copies the final breast pose.
        this.boobsjacket.m_104315_(this.boobs);

        // All oscillator state goes back onto the mob, and the next frame reads it from there.
        mob.setMaxValue(maxValue);
        mob.setMinValue(minValue);
        mob.setCurrentValue(currentValue);
        mob.setDirections(direction);
        mob.setGoalValue(jigglePhysics);

        //belly body
        float pregnancyScale = 0;
        // The belly grows as the remaining time falls: with ModSetup.pregnancyTime 3000 and 1500
        // left, the scale is 0.5 × (1 − 0.5) = 0.25, so the middle and bottom body are drawn 1.25
        // times. At zero or below the scale stays 1.
        if (mob.getPregnancyTime() > 0) {
            pregnancyScale = 0.5f * (1f - ((float) mob.getPregnancyTime() / (float) ModSetup.pregnancyTime));
        }
        this.middleBody.f_233555_ = 1f + pregnancyScale;
        this.bottomBody.f_233555_ = 1f + pregnancyScale;
    }

    @Override
    public void m_8009_(boolean visible) {
        super.m_8009_(visible);
        // Keeps the jacket's visibility in step with the parts the superclass sets.
        this.jacket.f_104207_ = visible;
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        // The jacket is appended to the superclass's part list so it is handled with the other
        // body parts.
        return Iterables.concat(super.m_5608_(), ImmutableList.of(this.jacket));
    }
}
