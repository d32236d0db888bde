// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.Arrow;

// an arrow (also one stuck in a body): its shaft as four crossed quads along the arrow's direction
public class TippableArrowRenderer extends EntityRenderer<Arrow> {
    public static final ResourceLocation f_116133_ = new ResourceLocation("textures/entity/projectiles/arrow.png");
    private static final float DEG = (float) Math.PI / 180F;

    public TippableArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(Arrow arrow, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        poseStack.rotateZYX(0.0F, (arrow.m_146908_() - 90.0F) * DEG, 0.0F);
        poseStack.rotateZYX(arrow.m_146909_() * DEG, 0.0F, 0.0F);
        poseStack.m_85841_(0.05625F, 0.05625F, 0.05625F);
        poseStack.m_252880_(-4.0F, 0.0F, 0.0F);
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(m_5478_(arrow)));
        for (int i = 0; i < 4; ++i) {
            poseStack.rotateZYX(0.0F, 0.0F, 90.0F * DEG);
            PoseStack.Pose pose = poseStack.m_85850_();
            float[][] quad = {{-8.0F, -2.0F, 0.0F, 0.0F}, {8.0F, -2.0F, 0.5F, 0.0F}, {8.0F, 2.0F, 0.5F, 0.15625F}, {-8.0F, 2.0F, 0.0F, 0.15625F}};
            for (float[] q : quad) {
                float[] p = pose.transform(q[0], q[1], 0.0F);
                consumer.m_5954_(p[0], p[1], p[2], 1.0F, 1.0F, 1.0F, 1.0F, q[2], q[3], OverlayTexture.f_118083_, light, 0.0F, 1.0F, 0.0F);
            }
        }
        poseStack.m_85849_();
        super.m_7392_(arrow, entityYaw, partialTick, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(Arrow arrow) {
        return f_116133_;
    }
}
