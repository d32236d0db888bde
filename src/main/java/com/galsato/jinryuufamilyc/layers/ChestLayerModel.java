/*
 * Player body model that splits the torso into top, middle and bottom slices, adds a jacket
 * overlay and a breast group with its own jacket copy, and drives them from per-player capability
 * data. createBodyLayer builds the mesh, and the constructor fetches the same parts by name, so
 * the two must keep the same names. setupAnim, which takes the parent PlayerModel, sets breast
 * visibility from gender and breast angle, runs a damped oscillation kept in instance fields
 * across calls, and copies poses from the parent. The middle and bottom slices are scaled from the
 * pregnancy time. The static armor layers are built through
 * ModPlayerArmorModel.createArmorBodyLayer.
 */
package com.galsato.jinryuufamilyc.layers;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.galsato.jinryuufamilyc.ModSetup;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class ChestLayerModel<T extends AbstractClientPlayer> extends HumanoidModel<T> {

    /**
     * Both armor locations share the "player_armor" model id and differ only by layer name.
     */
    public final static ModelLayerLocation LAYER_INNER_ARMOR = new ModelLayerLocation(new ResourceLocation("jinryuufamilyc", "player_armor"), "inner_armor");
    public final static ModelLayerLocation LAYER_OUTER_ARMOR = new ModelLayerLocation(new ResourceLocation("jinryuufamilyc", "player_armor"), "outer_armor");
    /**
     * Outer armor is inflated twice as much as inner (1.0 vs 0.5), so the outer layer renders over
     * the inner one.
     */
    public static final CubeDeformation OUTER_ARMOR_DEFORMATION = new CubeDeformation(1.0F);
    public static final CubeDeformation INNER_ARMOR_DEFORMATION = new CubeDeformation(0.5F);
    /**
     * Armor layers use a 64×32 texture while createBodyLayer uses 64×64.
     */
    public static LayerDefinition outerArmorLayer = LayerDefinition.m_171565_(ModPlayerArmorModel.createArmorBodyLayer(OUTER_ARMOR_DEFORMATION), 64, 32);
    public static LayerDefinition innerArmorLayer = LayerDefinition.m_171565_(ModPlayerArmorModel.createArmorBodyLayer(INNER_ARMOR_DEFORMATION), 64, 32);
    /**
     * Built once in the constructor from the root's descendants and used by getRandomModelPart.
     */
    public final List<ModelPart> parts;
    public final ModelPart jacket;
    public final ModelPart topBody;
    public final ModelPart middleBody;
    public final ModelPart bottomBody;
    public final ModelPart boobs;
    public final ModelPart boobsjacket;
    /**
     * Oscillation state kept between setupAnim calls: oldPosition detects a change in limbSwing,
     * maxValue/minValue are the current peaks, direction is +1 or -1, and jigglePhysics is the
     * smoothed output.
     */
    public float jigglePhysics = 0f;
    public float oldPosition = 0f;
    public float maxValue;
    public float minValue;
    public float currentValue;
    public float direction;
    public float lastEndValue;

    /**
     * Each lookup relies on the names used in createBodyLayer; renaming a part on one side only
     * breaks the lookup.
     */
    public ChestLayerModel(ModelPart root) {
        super(root);
        this.jacket = root.m_171324_("jacket");
        this.topBody = f_102810_.m_171324_("top_body");
        this.middleBody = f_102810_.m_171324_("middle_body");
        this.bottomBody = f_102810_.m_171324_("bottom_body");
        this.boobs = f_102810_.m_171324_("boobs");
        this.boobsjacket = jacket.m_171324_("boobs_jacket");

        // Parts for which m_171326_() is true are dropped, and the result is immutable.
        this.parts = root.m_171331_().filter((part) -> !part.m_171326_()).collect(ImmutableList.toImmutableList());
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition jacket = partdefinition.m_171599_("jacket", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.f_171404_);

        // Re-adding "body" on the humanoid mesh gives it an empty cube list, so the torso is drawn
        // only by the child slices below.
        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The three slices stack into the 12-unit torso: top_body covers y 0 to 7, middle_body
        // (pivot 9, cube -2..0) covers 7 to 9, and bottom_body (pivot 12, cube -3..0) covers 9 to
        // 12. Their z pivot of about 2 at the back lets a z scale push only the front outward.
        PartDefinition bottom_body = body.m_171599_("bottom_body", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-4.0F, 0.01F, -4.0F, 8.0F, 0.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(16, 25).m_171488_(-4.0F, -3.0F, -4.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 12.0F, 2.0003F, 0.0F, 0.0F, 0.0F));

        PartDefinition middle_body = body.m_171599_("middle_body", CubeListBuilder.m_171558_().m_171514_(16, 22).m_171488_(-4.0F, -2.0F, -4.0F, 8.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 9.0F, 2.0003F, 0.0F, 0.0F, 0.0F));

        PartDefinition top_body = body.m_171599_("top_body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0003F, 0.0F, 0.0F, 0.0F));

        // This pivot (0, 0.75, -2) is the base that setupAnim re-applies before adding its
        // offsets.
        PartDefinition boobs = body.m_171599_("boobs", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.75F, -2.0F, 0.0F, 0.0F, 0.0F));

        PartDefinition cube_1_r1 = boobs.m_171599_("boobs_r3", CubeListBuilder.m_171558_().m_171514_(16, 25).m_171488_(-4.0F, 5.0F, -4.0F, 8.0F, 0.0F, 4.0F, new CubeDeformation(-0.005F)), PartPose.m_171423_(0.0F, -0.25F, 0.08F, -2.618F, 0.0F, -3.1416F));

        // -0.5236 and -2.618 are about -π/6 and -5π/6 radians, tilting the front and underside
        // planes.
        PartDefinition cube_r1 = boobs.m_171599_("boobs_r4", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, 0.0F, 8.0F, 5.0F, 4.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(0.0F, -0.25F, 0.1F, -0.5236F, 0.0F, 0.0F));

        // The jacket copy sits 0.0003 further out than the breast group and is inflated by 0.24 on
        // x and z, so it covers the breasts like the jacket covers the torso.
        PartDefinition boobs_jacket = jacket.m_171599_("boobs_jacket", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.75F, -1.9997F, 0.0F, 0.0F, 0.0F));

        PartDefinition boobs_r1 = boobs_jacket.m_171599_("boobs_r1", CubeListBuilder.m_171558_().m_171514_(17, 42).m_171488_(-4.0F, 5.0F, -3.0F, 8.0F, 0.0F, 3.0F, new CubeDeformation(0.24F, -0.005F, 0.24F)), PartPose.m_171423_(0.0F, -0.25F, 0.1F, -2.618F, 0.0F, -3.1416F));

        PartDefinition boobs_r2 = boobs_jacket.m_171599_("boobs_r2", CubeListBuilder.m_171558_().m_171514_(17, 33).m_171488_(-4.0F, 0.0F, 0.0F, 8.0F, 5.0F, 3.0F, new CubeDeformation(0.24F, -0.01F, 0.24F)), PartPose.m_171423_(0.0F, -0.25F, 0.1F, -0.5236F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6973_(T p_103392_, float p_103393_, float p_103394_, float p_103395_, float p_103396_, float p_103397_) {
        // Only delegates to the parent; the custom posing happens in the setupAnim overload that
        // takes the parent model.
        super.m_6973_(p_103392_, p_103393_, p_103394_, p_103395_, p_103396_, p_103397_);

    }

    public void m_8009_(boolean p_103408_) {
        super.m_8009_(p_103408_);
        // Keeps the jacket's visibility in step with the other parts when all are toggled.
        this.jacket.f_104207_ = p_103408_;
    }

    protected Iterable<ModelPart> m_5608_() {
        // Adds the jacket to the body part list so it is handled with the inherited body parts.
        return Iterables.concat(super.m_5608_(), ImmutableList.of(this.jacket));
    }

    public ModelPart getRandomModelPart(RandomSource p_170742_) {
        // Picks uniformly by index from the non-empty parts gathered in the constructor.
        return this.parts.get(p_170742_.m_188503_(this.parts.size()));
    }

    public void setupAnim(PlayerModel<AbstractClientPlayer> parentModel, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

        player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(h -> {
            // This code runs when the player has the PLAYER_CAPABILITY capability attached.
            float xBonus = 0;
            float yBonus = 0;
            float zBonus = 0;
            float xRotBonus = 0;
            float yRotBonus = 0;
            float zRotBonus = 0;
            float jigglePhysicsSensivity = 0;
            float pregnancyTime = h.getPregnancyTime();

            //only show boobs when not male and when the breast angle is below 1
            if (ModUtils.stringExist(h.getGender())) {
                if (!h.getGender().equalsIgnoreCase("male") && !(h.getBreastAngle() >= 1.0f)) {
                    // The breasts follow the parent's body visibility and their jacket copy
                    // follows the parent's f_103378_ part, so hiding either on the parent hides
                    // the matching piece.
                    this.boobs.f_104207_ = parentModel.f_102810_.f_104207_;
                    this.boobsjacket.f_104207_ = parentModel.f_103378_.f_104207_;
                } else {
                    this.boobs.f_104207_ = false;
                    this.boobsjacket.f_104207_ = false;
                }
            }

            // Half the breast angle becomes a base x rotation, e.g. 0.8 gives 0.4 rad;
            // non-positive angles add nothing.
            xRotBonus = h.getBreastAngle() > 0.0f ? h.getBreastAngle() / 2.0f : 0.0f;
            jigglePhysicsSensivity = h.getJigglePhysics();

            float mod1 = ageInTicks;
            float mod2 = 1.0f;
            float mod3 = 0.1f;
            // While crouching the wave follows limbSwing instead of ageInTicks, so it advances
            // only as the limbs move.
            if (player.m_6047_()) {
                mod1 = limbSwing;
                mod2 = 1.0f;
                mod3 = 0.1f;
            }
            float currentSinValue = (Mth.m_14089_(mod1 * (0.6662F) * mod2)) * mod3;
            // While moving, currentValue tracks the wave directly, direction records whether it is
            // rising, and the peaks widen up to ±0.7.
            if (oldPosition != limbSwing && limbSwingAmount > 0.1f) {
                oldPosition = limbSwing;
                if (currentSinValue > currentValue) {
                    direction = 1f;
                } else {
                    direction = -1f;
                }
                if (maxValue < currentSinValue) {
                    maxValue = Math.min(currentSinValue, 0.7f);
                }
                if (minValue > currentSinValue) {
                    minValue = Math.max(currentSinValue, -0.7f);
                }
                currentValue = currentSinValue;
                lastEndValue = currentSinValue;
            } else {
                // Idle step size scales inversely with m_260875_(): a value of 59 gives fps = 180
                // / 60 = 3 and stepValue 0.015 per call.
                float fps = 3 * 60f / (Minecraft.m_91087_().m_260875_() + 1f);
                float targetValue = 0.05f;
                float stepValue = 0.005f * fps;
                float decreaseValue = 0.5f;
                // Once both peaks are within ±0.05 the oscillation stops at 0; otherwise
                // currentValue steps toward half the current peak, then that peak is halved and
                // direction flips, so each swing is half the last.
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
            // Off the ground and out of water, the peaks are pinned at ±0.2 and the value at 0.1,
            // while the small delta makes jigglePhysics move slowly toward it.
            if (!player.m_20096_() && !player.m_20069_()) {
                maxValue = 0.2f;
                minValue = -0.2f;
                currentValue = maxValue / 2.0f;
                delta = 0.01f;
            }
            // Moves jigglePhysics a fraction delta toward currentValue × sensitivity: from 0
            // toward 0.2 with delta 0.1 gives 0.02.
            jigglePhysics = Mth.m_14189_(delta, jigglePhysics, currentValue * jigglePhysicsSensivity);
            xRotBonus += jigglePhysics;
            // The vertical offset is four times the jiggle, clamped to ±0.24; a jiggle of 0.1
            // would give 0.4 and is cut to 0.24.
            yBonus += Math.max(-0.24f, Math.min(0.24f, jigglePhysics * 4f));
            this.boobs.m_171327_(xRotBonus, yRotBonus, zRotBonus);
            this.boobs.m_104227_(0.0f + xBonus, 0.75f + yBonus, -1.9997f + zBonus);
            // The jacket copies the parent's pose, and the breast jacket copies the breast group
            // after it is moved, so this must come after the rotation and offset above.
            this.jacket.m_104315_(parentModel.f_103378_);
            this.boobsjacket.m_104315_(this.boobs);

            //belly body
            float pregnancyFull = ModSetup.pregnancyTime;
            float pregnancyScale = 0;
            if (pregnancyTime > 0) {
                // Scale falls as pregnancyTime approaches ModSetup.pregnancyTime: at a quarter of
                // it, 0.5 × 0.75 = 0.375 and the slices get 1.375; at zero no scale is added.
                pregnancyScale = 0.5f * (1f - (pregnancyTime / pregnancyFull));
            }
            this.middleBody.f_233555_ = 1f + pregnancyScale;
            this.bottomBody.f_233555_ = 1f + pregnancyScale;

        });

    }
}
