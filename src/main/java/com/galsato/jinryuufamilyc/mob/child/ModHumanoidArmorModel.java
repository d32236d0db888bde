package com.galsato.jinryuufamilyc.mob.child;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

//the child mob's armor model, baked from ChestLayerModel.layerdefinition1/3: the humanoid parts with the breast plate
public class ModHumanoidArmorModel<T extends LivingEntity> extends HumanoidModel<T> {

    public final ModelPart boobs;

    public ModHumanoidArmorModel(ModelPart root) {
        super(root);
        this.boobs = this.f_102810_.m_171324_("boobs");
    }
}
