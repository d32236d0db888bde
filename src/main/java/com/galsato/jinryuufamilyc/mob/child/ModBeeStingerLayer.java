package com.galsato.jinryuufamilyc.mob.child;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

//like vanilla BeeStingerLayer: each stinger is four crossed quads pointing out of the body
public class ModBeeStingerLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends ModStuckInBodyLayer<T, M> {
    private static final ResourceLocation BEE_STINGER_LOCATION = new ResourceLocation("textures/entity/bee/bee_stinger.png");
    private static final float DEG = (float) Math.PI / 180F;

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
        float yRot = (float) (Math.atan2((double) x, (double) z) * (double) (180F / (float) Math.PI));
        float zRot = (float) (Math.atan2((double) y, (double) f) * (double) (180F / (float) Math.PI));
        poseStack.rotateZYX(0.0F, (yRot - 90.0F) * DEG, 0.0F);
        poseStack.rotateZYX(zRot * DEG, 0.0F, 0.0F);
        poseStack.rotateZYX(0.0F, 0.0F, 45.0F * DEG);
        poseStack.m_85841_(0.03125F, 0.03125F, 0.03125F);
        poseStack.m_252880_(2.5F, 0.0F, 0.0F);
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(BEE_STINGER_LOCATION));
        for (int i = 0; i < 4; ++i) {
            poseStack.rotateZYX(0.0F, 0.0F, 90.0F * DEG);
            PoseStack.Pose pose = poseStack.m_85850_();
            vertex(pose, consumer, -4.5F, -1.0F, 0.0F, 0.0F, packedLight);
            vertex(pose, consumer, 4.5F, -1.0F, 0.125F, 0.0F, packedLight);
            vertex(pose, consumer, 4.5F, 1.0F, 0.125F, 0.0625F, packedLight);
            vertex(pose, consumer, -4.5F, 1.0F, 0.0F, 0.0625F, packedLight);
        }
    }

    private static void vertex(PoseStack.Pose pose, VertexConsumer consumer, float x, float y, float u, float v, int packedLight) {
        float[] p = pose.transform(x, y, 0.0F);
        consumer.m_5954_(p[0], p[1], p[2], 1.0F, 1.0F, 1.0F, 1.0F, u, v, OverlayTexture.f_118083_, packedLight, 0.0F, 1.0F, 0.0F);
    }
}
