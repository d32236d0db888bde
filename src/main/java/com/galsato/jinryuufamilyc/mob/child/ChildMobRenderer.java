/*
 * Draws ChildMob entities as humanoids. The four-argument constructor builds the model from the
 * given layer and adds armor, stuck-arrow and bee-stinger layers. Texture selection maps the mob's
 * body type and sex to one of two eight-entry tables. A pose hook shrinks the model and lifts it
 * when m_21825_ holds. The renderer keeps no per-mob state: each choice is read from the mob
 * passed in.
 */
package com.galsato.jinryuufamilyc.mob.child;

import com.galsato.jinryuufamilyc.ModSetup;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ChildMobRenderer extends HumanoidMobRenderer<ChildMob, ChildMobModel<ChildMob>> {

    /**
     * Fallback texture for any body type outside the accepted range. It names the same file as
     * FEMALE[0].
     */
    private static final ResourceLocation TEXTURE_GIRL = new ResourceLocation("jinryuufamilyc", "textures/entity/slim/alex.png");
    /**
     * Indexed directly by body type, so entry i is the male skin for body type i. MALE and FEMALE
     * differ only in their first entry.
     */
    private static final ResourceLocation[] MALE = {
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/steve.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/sunny.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/zuri.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/noor.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/kai.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/ari.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/efe.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/makena.png")};
    private static final ResourceLocation[] FEMALE = {
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/alex.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/sunny.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/zuri.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/noor.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/kai.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/ari.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/efe.png"),
            new ResourceLocation("jinryuufamilyc", "textures/entity/slim/makena.png")};

    /**
     * Convenience constructor that passes the model's own main, inner-armor and outer-armor layer
     * locations.
     */
    public ChildMobRenderer(EntityRendererProvider.Context context) {
        this(context, ChildMobModel.LAYER_LOCATION, ChildMobModel.LAYER_INNER_ARMOR, ChildMobModel.LAYER_OUTER_ARMOR);
    }


    public ChildMobRenderer(EntityRendererProvider.Context context, ModelLayerLocation modelLayer, ModelLayerLocation innerArmorLayer, ModelLayerLocation outerArmorLayer) {
        // The 0.5F passed to the humanoid renderer is its shadow radius.
        super(context, new ChildMobModel<>(context.m_174023_(modelLayer)), 0.5F);
        // Layers render in the order they are added, so armor is drawn before the arrows and
        // stingers stuck in the body.
        this.m_115326_(new ModHumanoidArmorLayer<>(this, new ModHumanoidArmorModel<>(context.m_174023_(innerArmorLayer)), new ModHumanoidArmorModel<>(context.m_174023_(outerArmorLayer)), context.m_266367_()));
        this.m_115326_(new ModArrowLayer<>(context, this));
        this.m_115326_(new ModBeeStingerLayer<>(this));
    }

    @Override
    public ResourceLocation m_5478_(ChildMob mob) {
        // The body type must lie in 0..maxBodyType-1 to index the tables. For example, a body type
        // of 2 (if in range) gives sunny.png for either sex, while -1 or maxBodyType falls back to
        // TEXTURE_GIRL regardless of isMale.
        if(mob.getBodyType()<= ModSetup.maxBodyType-1 && mob.getBodyType()>=0) {
            if(!mob.isMale()) {
                return FEMALE[mob.getBodyType()];
            } else {
                return MALE[mob.getBodyType()];
            }
        }else {
            return TEXTURE_GIRL;
        }
    }

    @Override
    protected void m_7546_(ChildMob mob, PoseStack poseStack, float partialTickTime) {
        // A uniform scale of 15/16 = 0.9375 on all three axes draws the child slightly smaller
        // than the model's native size.
        float f = 15.0F / 16.0F;
        poseStack.m_85841_(f, f, f);

        // The lift is 0.6 when m_146764_ is positive and 0.3 otherwise. It comes after the scale,
        // so it is in scaled units: 0.6 moves the model by 0.5625.
        if (mob.m_21825_()) {
            if(mob.m_146764_()>0){
                poseStack.m_252880_(0.0F, 0.6F, 0.0F);
            }else {
                poseStack.m_252880_(0.0F, 0.3F, 0.0F);
            }
        }
    }
}
