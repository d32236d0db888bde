/*
 * Armor model for the child mob: the standard humanoid parts plus a "boobs" child of the body. The
 * constructor looks that part up by name, so it needs a layer built by createArmorLayer.
 * createArmorLayer places the part at the same pivot ChildMobModel gives its breasts, so
 * ModHumanoidArmorLayer can copy the mob's breast pose onto it.
 */
package com.galsato.jinryuufamilyc.mob.child;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

//the child mob's armor model: the humanoid parts with the breast plate
public class ModHumanoidArmorModel<T extends LivingEntity> extends HumanoidModel<T> {

    public final ModelPart boobs;

    public ModHumanoidArmorModel(ModelPart root) {
        super(root);
        this.boobs = this.f_102810_.m_171324_("boobs");
    }

    //the humanoid armor mesh (inflated 0.5 inner, 1.0 outer) with the breast plate of ModPlayerArmorModel under the body
    public static LayerDefinition createArmorLayer(CubeDeformation deformation) {
        MeshDefinition meshdefinition = HumanoidModel.m_170681_(deformation, 0.0F);
        // The parent part has no cubes of its own. Its two children form the plate: a flat 8×4
        // underside tilted about −150° and an 8×5×4 front tilted about −30°, each widened by 1 on
        // x and z and then shrunk slightly.
        PartDefinition boobs = meshdefinition.m_171576_().m_171597_("body").m_171599_("boobs", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.75F, -1.9997F, 0.0F, 0.0F, 0.0F));
        boobs.m_171599_("boobs_r3", CubeListBuilder.m_171558_().m_171514_(16, 25).m_171488_(-4.0F, 5.0F, -4.0F, 8.0F, 0.0F, 4.0F, new CubeDeformation(1.0F, 0.0F, 1.0F).m_171469_(-0.005F)), PartPose.m_171423_(0.0F, -0.25F, 0.08F, -2.618F, 0.0F, -3.1416F));
        boobs.m_171599_("boobs_r4", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, 0.0F, 8.0F, 5.0F, 4.0F, new CubeDeformation(1.0F, 0.0F, 1.0F).m_171469_(-0.01F)), PartPose.m_171423_(0.0F, -0.25F, 0.1F, -0.5236F, 0.0F, 0.0F));
        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
    }
}
