package com.galsato.jinryuufamilyc.mob.child;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

//the child mob's armor; its layers are ChestLayerModel.layerdefinition1 (outer) and layerdefinition3 (inner), like ModPlayerArmorModel
public class ModHumanoidArmorModel<T extends LivingEntity> extends HumanoidModel<T> {

    public final ModelPart boobs;

    public ModHumanoidArmorModel(ModelPart root) {
        super(root);
        this.boobs = this.f_102810_.m_171324_("boobs");
    }
}
