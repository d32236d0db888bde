/*
 * Base layer for items stuck in a humanoid model: subclasses supply the count and draw one item at
 * a prepared pose. m_6494_ collects candidate parts from the six limb parts, then seeds a random
 * source with the entity's m_19879_ value, so the same parts, cubes and offsets are picked every
 * frame. For each item it pushes the pose, moves to a point on a chosen cube and passes the
 * subclass a direction built from the same random fractions, then pops the pose.
 */
package com.galsato.jinryuufamilyc.mob.child;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

//like vanilla StuckInBodyLayer, for humanoid models: the same entity always gets its items at the same spots
public abstract class ModStuckInBodyLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {

    public ModStuckInBodyLayer(LivingEntityRenderer<T, M> renderer) {
        super(renderer);
    }

    protected abstract int numStuck(T entity);

    protected abstract void renderStuckItem(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Entity entity, float x, float y, float z, float partialTick);

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        int count = this.numStuck(entity);
        // A count of zero or below draws nothing.
        if (count <= 0) {
            return;
        }
        M model = this.m_117386_();
        List<ModelPart> parts = Stream.of(model.f_102808_, model.f_102810_, model.f_102811_, model.f_102812_, model.f_102813_, model.f_102814_)
                .flatMap(ModelPart::m_171331_).filter((part) -> !part.m_171326_()).collect(Collectors.toList());
        // With no candidate parts there is nothing to attach items to.
        if (parts.isEmpty()) {
            return;
        }
        // Placements stay stable between frames only while the order and number of random draws
        // below stay the same; changing either moves every item.
        RandomSource random = RandomSource.m_216335_((long) entity.m_19879_());
        for (int i = 0; i < count; ++i) {
            poseStack.m_85836_();
            ModelPart part = parts.get(random.m_188503_(parts.size()));
            ModelPart.Cube cube = part.m_233558_(random);
            part.m_104299_(poseStack);
            float f = random.m_188501_();
            float f1 = random.m_188501_();
            float f2 = random.m_188501_();
            // Each fraction is combined with the cube's bounds on its axis, and dividing by 16
            // turns model units into pose units.
            poseStack.m_252880_(Mth.m_14179_(f, cube.minX, cube.maxX) / 16.0F, Mth.m_14179_(f1, cube.minY, cube.maxY) / 16.0F, Mth.m_14179_(f2, cube.minZ, cube.maxZ) / 16.0F);
            // Each fraction from 0 to 1 becomes a direction component from 1 to -1: a fraction of
            // 0.25 gives 0.5.
            this.renderStuckItem(poseStack, buffer, packedLight, entity, -1.0F * (f * 2.0F - 1.0F), -1.0F * (f1 * 2.0F - 1.0F), -1.0F * (f2 * 2.0F - 1.0F), partialTick);
            // Popping restores the pose, so each item starts from the layer's base transform.
            poseStack.m_85849_();
        }
    }
}
