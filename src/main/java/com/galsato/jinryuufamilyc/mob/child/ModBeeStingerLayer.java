/*
 * Draws one bee stinger for each count that m_21235_ returns, at the spots ModStuckInBodyLayer
 * picks. renderStuckItem turns the pose toward the direction it is given, scales it down and
 * pushes it outward, then emits four textured quads, each turned 90° further about the same axis.
 * vertex writes one white, opaque vertex with the given light, texture coordinates and an upward
 * normal.
 */
package com.galsato.jinryuufamilyc.mob.child;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

//like vanilla BeeStingerLayer: each stinger is four crossed quads pointing out of the body
public class ModBeeStingerLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends ModStuckInBodyLayer<T, M> {
    private static final ResourceLocation BEE_STINGER_LOCATION = new ResourceLocation("textures/entity/bee/bee_stinger.png");

    public ModBeeStingerLayer(LivingEntityRenderer<T, M> renderer) {
        super(renderer);
    }

    @Override
    protected int numStuck(T entity) {
        return entity.m_21235_();
    }

    @Override
    protected void renderStuckItem(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Entity entity, float x, float y, float z, float partialTick) {
        float f = Mth.m_14116_(x * x + z * z);
        // Both angles come out in degrees. For x=1 and z=0 the yaw is 90, and the rotation below
        // subtracts 90, so that direction turns by 0.
        float yRot = (float) (Math.atan2((double) x, (double) z) * (double) (180F / (float) Math.PI));
        float zRot = (float) (Math.atan2((double) y, (double) f) * (double) (180F / (float) Math.PI));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yRot - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(zRot));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(45.0F));
        // Scaling by 1/32 comes before the translation, so the 2.5 shift moves the stinger 2.5/32
        // of a block along its length.
        poseStack.m_85841_(0.03125F, 0.03125F, 0.03125F);
        poseStack.m_252880_(2.5F, 0.0F, 0.0F);
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(BEE_STINGER_LOCATION));
        // Turning before each quad puts the four quads at 90, 180, 270 and 360 degrees, so two
        // crossed planes are each covered from both sides.
        for (int i = 0; i < 4; ++i) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
            PoseStack.Pose pose = poseStack.m_85850_();
            Matrix4f matrix4f = pose.m_252922_();
            Matrix3f matrix3f = pose.m_252943_();
            // Each quad is 9 by 2 units and maps the texture region u 0 to 0.125 and v 0 to
            // 0.0625.
            vertex(consumer, matrix4f, matrix3f, -4.5F, -1.0F, 0.0F, 0.0F, packedLight);
            vertex(consumer, matrix4f, matrix3f, 4.5F, -1.0F, 0.125F, 0.0F, packedLight);
            vertex(consumer, matrix4f, matrix3f, 4.5F, 1.0F, 0.125F, 0.0625F, packedLight);
            vertex(consumer, matrix4f, matrix3f, -4.5F, 1.0F, 0.0F, 0.0625F, packedLight);
        }
    }

    private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x, float y, float u, float v, int packedLight) {
        consumer.m_252986_(pose, x, y, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }
}
