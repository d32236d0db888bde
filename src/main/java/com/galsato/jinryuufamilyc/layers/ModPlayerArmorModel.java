/*
 * Builds the mesh for a humanoid armor model that has an extra "boobs" part under body, made of
 * two angled cubes, and exposes that part on the model. Body, head, hat, arms and legs are each
 * redefined with an empty cube list, so the mesh's only cubes are the two under boobs.
 */
package com.galsato.jinryuufamilyc.layers;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class ModPlayerArmorModel<T extends LivingEntity> extends HumanoidModel<T>{

	/**
	 * Field initializers run after super(pRoot), so the body part is already set; the root is
	 * expected to carry a "boobs" child under body, as createArmorBodyLayer builds.
	 */
	public final ModelPart boobs = this.f_102810_.m_171324_("boobs");
	public ModPlayerArmorModel(ModelPart pRoot) {
		super(pRoot);
	}

	public static MeshDefinition createArmorBodyLayer(CubeDeformation pCubeDeformation) {
		MeshDefinition meshdefinition = HumanoidModel.m_170681_(pCubeDeformation, 0);
		PartDefinition partDefinition = meshdefinition.m_171576_();  
        PartDefinition body = partDefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        partDefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partDefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partDefinition.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partDefinition.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partDefinition.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partDefinition.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Offset 0.75 down and 1.9997 forward from the body's origin.
        PartDefinition boobs = body.m_171599_("boobs", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.75F, -1.9997F, 0.0F, 0.0F, 0.0F));

        // A flat 8 by 0 by 4 box, texture offset (16, 25), turned -2.618 rad (about -150°) on X
        // and -3.1416 rad (about -180°) on Z.
        boobs.m_171599_("boobs_r3", CubeListBuilder.m_171558_().m_171514_(16, 25).m_171488_(-4.0F, 5.0F, -4.0F, 8.0F, 0.0F, 4.0F, new CubeDeformation(1.0F, 0.0F, 1.0F).m_171469_(-0.005F)), PartPose.m_171423_(0.0F, -0.25F, 0.08F, -2.618F, 0.0F, -3.1416F));

        // An 8 by 5 by 4 box at texture offset (16, 16), tilted -0.5236 rad (about -30°) on X.
        boobs.m_171599_("boobs_r4", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, 0.0F, 8.0F, 5.0F, 4.0F, new CubeDeformation(1.0F, 0.0F, 1.0F).m_171469_(-0.01F)), PartPose.m_171423_(0.0F, -0.25F, 0.1F, -0.5236F, 0.0F, 0.0F));
        
		return meshdefinition;
	}
}
