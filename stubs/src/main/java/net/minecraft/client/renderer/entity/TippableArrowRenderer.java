// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.Arrow;

// an arrow (also one stuck in a body): its shaft as four crossed quads along the arrow's direction
public class TippableArrowRenderer extends EntityRenderer<Arrow> {
    public static final ResourceLocation f_116133_ = new ResourceLocation("textures/entity/projectiles/arrow.png");

    public TippableArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(Arrow arrow, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        // Uses the current yaw and pitch only; Minecraft interpolates them by the partial tick and
        // adds a shake wobble.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(arrow.m_146908_() - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(arrow.m_146909_()));
        poseStack.m_85841_(0.05625F, 0.05625F, 0.05625F);
        poseStack.m_252880_(-4.0F, 0.0F, 0.0F);
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(m_5478_(arrow)));
        for (int i = 0; i < 4; ++i) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
            PoseStack.Pose pose = poseStack.m_85850_();
            float[][] quad = {{-8.0F, -2.0F, 0.0F, 0.0F}, {8.0F, -2.0F, 0.5F, 0.0F}, {8.0F, 2.0F, 0.5F, 0.15625F}, {-8.0F, 2.0F, 0.0F, 0.15625F}};
            for (float[] q : quad) {
                consumer.m_252986_(pose.m_252922_(), q[0], q[1], 0.0F).m_7421_(q[2], q[3]).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5752_();
            }
        }
        poseStack.m_85849_();
        super.m_7392_(arrow, entityYaw, partialTick, poseStack, buffer, light);
    }

    /**
     * Always the plain arrow texture; Minecraft uses the tipped texture for a coloured arrow.
     */
    @Override
    public ResourceLocation m_5478_(Arrow arrow) {
        return f_116133_;
    }
}
