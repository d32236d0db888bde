// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.model;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.function.Function;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_;
    public final ModelPart f_102809_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;
    public ArmPose f_102815_ = ArmPose.EMPTY;
    public ArmPose f_102816_ = ArmPose.EMPTY;
    public boolean f_102817_;

    public HumanoidModel(ModelPart root) {
        this(root, RenderType::m_110458_);
    }

    public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg");
        f_102814_ = root.m_171324_("left_leg");
    }

    public static MeshDefinition m_170681_(CubeDeformation d, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, d), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, d.m_171469_(0.5F)), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, d), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, d), PartPose.m_171419_(-5.0F, 2.0F + yOffset, 0.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, d), PartPose.m_171419_(5.0F, 2.0F + yOffset, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, d), PartPose.m_171419_(-1.9F, 12.0F + yOffset, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, d), PartPose.m_171419_(1.9F, 12.0F + yOffset, 0.0F));
        return mesh;
    }

    protected Iterable<ModelPart> m_5607_() {
        return ImmutableList.of(f_102808_);
    }

    protected Iterable<ModelPart> m_5608_() {
        return ImmutableList.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        // a young model is drawn at half size, standing on the same ground
        poseStack.m_85836_();
        // Minecraft draws a young humanoid's head and body with separate transforms, leaving the
        // head larger relative to the body; this stub halves every part alike.
        if (f_102610_) {
            poseStack.m_85841_(0.5F, 0.5F, 0.5F);
            poseStack.m_252880_(0.0F, 1.5F, 0.0F);
        }
        for (ModelPart part : Iterables.concat(m_5607_(), m_5608_())) {
            part.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
        }
        poseStack.m_85849_();
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The entity is never read here, while Minecraft's version uses it for the main arm, item
        // use, swimming and gliding, so the poses those give never appear.
        float pi = (float) Math.PI;
        f_102808_.f_104204_ = netHeadYaw * (pi / 180F);
        f_102808_.f_104203_ = headPitch * (pi / 180F);
        f_102810_.f_104204_ = 0.0F;
        f_102811_.f_104202_ = 0.0F;
        f_102811_.f_104200_ = -5.0F;
        f_102812_.f_104202_ = 0.0F;
        f_102812_.f_104200_ = 5.0F;
        f_102811_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + pi) * 2.0F * limbSwingAmount * 0.5F;
        f_102812_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        f_102811_.f_104205_ = 0.0F;
        f_102812_.f_104205_ = 0.0F;
        f_102813_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        f_102814_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + pi) * 1.4F * limbSwingAmount;
        f_102813_.m_171327_(f_102813_.f_104203_, 0.0F, 0.0F);
        f_102814_.m_171327_(f_102814_.f_104203_, 0.0F, 0.0F);
        if (f_102609_) {
            f_102811_.f_104203_ += -pi / 5F;
            f_102812_.f_104203_ += -pi / 5F;
            f_102813_.m_171327_(-1.4137167F, pi / 10F, 0.07853982F);
            f_102814_.m_171327_(-1.4137167F, -pi / 10F, -0.07853982F);
        }
        f_102811_.f_104204_ = 0.0F;
        f_102812_.f_104204_ = 0.0F;
        // The right arm is always posed before the left, while Minecraft orders the two by main
        // arm and two-handed poses.
        poseArm(f_102811_, f_102816_, -1.0F);
        poseArm(f_102812_, f_102815_, 1.0F);
        if (f_102608_ > 0.0F) {
            // swing of the main (right) arm
            float swing = Mth.m_14031_(Mth.m_14116_(f_102608_) * pi * 2.0F) * 0.2F;
            f_102810_.f_104204_ = swing;
            f_102811_.f_104202_ = Mth.m_14031_(swing) * 5.0F;
            f_102811_.f_104200_ = -Mth.m_14089_(swing) * 5.0F;
            f_102812_.f_104202_ = -Mth.m_14031_(swing) * 5.0F;
            f_102812_.f_104200_ = Mth.m_14089_(swing) * 5.0F;
            f_102811_.f_104204_ += swing;
            f_102812_.f_104204_ += swing;
            f_102812_.f_104203_ += swing;
            float f = 1.0F - f_102608_;
            f = 1.0F - f * f * f * f;
            float f1 = Mth.m_14031_(f * pi);
            float f2 = Mth.m_14031_(f_102608_ * pi) * -(f_102808_.f_104203_ - 0.7F) * 0.75F;
            f_102811_.f_104203_ -= f1 * 1.2F + f2;
            f_102811_.f_104204_ += swing * 2.0F;
            f_102811_.f_104205_ += Mth.m_14031_(f_102608_ * pi) * -0.4F;
        }
        if (f_102817_) {
            f_102810_.f_104203_ = 0.5F;
            f_102811_.f_104203_ += 0.4F;
            f_102812_.f_104203_ += 0.4F;
            f_102813_.f_104202_ = 4.0F;
            f_102814_.f_104202_ = 4.0F;
            f_102813_.f_104201_ = 12.2F;
            f_102814_.f_104201_ = 12.2F;
            f_102808_.f_104201_ = 4.2F;
            f_102810_.f_104201_ = 3.2F;
            f_102812_.f_104201_ = 5.2F;
            f_102811_.f_104201_ = 5.2F;
        } else {
            f_102810_.f_104203_ = 0.0F;
            f_102813_.f_104202_ = 0.1F;
            f_102814_.f_104202_ = 0.1F;
            f_102813_.f_104201_ = 12.0F;
            f_102814_.f_104201_ = 12.0F;
            f_102808_.f_104201_ = 0.0F;
            f_102810_.f_104201_ = 0.0F;
            f_102812_.f_104201_ = 2.0F;
            f_102811_.f_104201_ = 2.0F;
        }
        AnimationUtils.m_170341_(f_102811_, ageInTicks, 1.0F);
        AnimationUtils.m_170341_(f_102812_, ageInTicks, -1.0F);
        f_102809_.m_104315_(f_102808_);
    }

    // side: -1 right arm, 1 left arm
    private void poseArm(ModelPart arm, ArmPose pose, float side) {
        float pi = (float) Math.PI;
        // Minecraft also poses THROW_SPEAR, CROSSBOW_CHARGE, SPYGLASS, TOOT_HORN and BRUSH, and
        // for BOW_AND_ARROW it raises both arms; here those poses keep the walking angles, and a
        // bow raises only this arm.
        switch (pose) {
            case ITEM -> arm.f_104203_ = arm.f_104203_ * 0.5F - pi / 10F;
            case BLOCK -> {
                arm.f_104203_ = arm.f_104203_ * 0.5F - 0.9424779F;
                arm.f_104204_ = side * pi / 6F;
            }
            case BOW_AND_ARROW -> {
                arm.f_104204_ = side * 0.1F + f_102808_.f_104204_ + (side > 0 ? 0.4F : 0.0F);
                arm.f_104203_ = -pi / 2F + f_102808_.f_104203_;
            }
            case CROSSBOW_HOLD -> AnimationUtils.m_102097_(f_102811_, f_102812_, f_102808_, side < 0);
            default -> {
            }
        }
    }

    public void m_102872_(HumanoidModel<T> model) {
        super.m_102624_(model);
        model.f_102815_ = f_102815_;
        model.f_102816_ = f_102816_;
        model.f_102817_ = f_102817_;
        model.f_102808_.m_104315_(f_102808_);
        model.f_102809_.m_104315_(f_102809_);
        model.f_102810_.m_104315_(f_102810_);
        model.f_102811_.m_104315_(f_102811_);
        model.f_102812_.m_104315_(f_102812_);
        model.f_102813_.m_104315_(f_102813_);
        model.f_102814_.m_104315_(f_102814_);
    }

    public void m_8009_(boolean visible) {
        f_102808_.f_104207_ = visible;
        f_102809_.f_104207_ = visible;
        f_102810_.f_104207_ = visible;
        f_102811_.f_104207_ = visible;
        f_102812_.f_104207_ = visible;
        f_102813_.f_104207_ = visible;
        f_102814_.f_104207_ = visible;
    }

    /**
     * Unlike Minecraft's constants, these carry no two-handed flag.
     */
    public enum ArmPose {
        EMPTY, ITEM, BLOCK, BOW_AND_ARROW, THROW_SPEAR, CROSSBOW_CHARGE, CROSSBOW_HOLD, SPYGLASS, TOOT_HORN, BRUSH
    }
}
