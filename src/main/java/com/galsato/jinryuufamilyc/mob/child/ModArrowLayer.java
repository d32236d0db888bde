/*
 * Renders arrows stuck in a humanoid body. It gives the base stuck-in-body layer a count from
 * m_21234_. When asked to draw one item at an offset, it builds a temporary Arrow aimed along that
 * offset and draws it through the dispatcher captured from the context at construction.
 */
package com.galsato.jinryuufamilyc.mob.child;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;

public class ModArrowLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends ModStuckInBodyLayer<T, M> {
    private final EntityRenderDispatcher dispatcher;

    public ModArrowLayer(EntityRendererProvider.Context context, LivingEntityRenderer<T, M> renderer) {
        super(renderer);
        this.dispatcher = context.m_174022_();
    }

    @Override
    protected int numStuck(T entity) {
        return entity.m_21234_();
    }

    @Override
    protected void renderStuckItem(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Entity entity, float x, float y, float z, float partialTick) {
        // f is the horizontal length of the offset, so the second angle is measured from the
        // horizontal plane. For example, x=3, z=4, y=5 gives f=5, a first angle of atan2(3,4) ≈
        // 36.9° and a second of atan2(5,5) = 45°.
        float f = Mth.m_14116_(x * x + z * z);
        // A new Arrow is created at the entity's coordinates on every call, only so it can be
        // drawn. Its world position does not place it, because it is rendered at 0,0,0 in the
        // current pose.
        Arrow arrow = new Arrow(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        arrow.m_146922_((float)(Math.atan2((double)x, (double)z) * (double)(180F / (float)Math.PI)));
        arrow.m_146926_((float)(Math.atan2((double)y, (double)f) * (double)(180F / (float)Math.PI)));
        arrow.f_19859_ = arrow.m_146908_();
        arrow.f_19860_ = arrow.m_146909_();
        // The offset 0,0,0 and the 0.0F angle argument leave placement to the pose stack set up by
        // the base layer, and aim to the angles stored on the arrow.
        this.dispatcher.m_114384_(arrow, 0.0D, 0.0D, 0.0D, 0.0F, partialTick, poseStack, buffer, packedLight);
    }
}
