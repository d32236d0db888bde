/*
 * Renders the four armor pieces worn by a humanoid entity over its model, using the outer model
 * for head, chest and feet and the inner model for legs. For a slot that holds an ArmorItem meant
 * for it, renderArmorPiece prepares the shared armor model, lets Forge substitute a model and
 * draws the base texture. Dyeable items get an extra untinted overlay pass, trims come from the
 * trim atlas, and a glint pass follows when m_41790_ is true. getArmorResource builds the texture
 * path from the material and caches ResourceLocations by path in a static map shared by all
 * instances.
 */
package com.galsato.jinryuufamilyc.mob.child;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.armortrim.ArmorTrim;
import net.minecraftforge.client.ForgeHooksClient;

//the child mob's armor, like vanilla HumanoidArmorLayer and layers/ChestLayerRenderer
public class ModHumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {

    private static final Map<String, ResourceLocation> ARMOR_LOCATION_CACHE = Maps.newHashMap();
    private final A innerModel;
    private final A outerModel;
    private final TextureAtlas armorTrimAtlas;

    public ModHumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel, ModelManager modelManager) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
        this.armorTrimAtlas = modelManager.m_119428_(Sheets.f_265912_);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Chest, feet and head share the outer model, so each call resets its visibility before
        // drawing, and no setting carries over between pieces.
        this.renderArmorPiece(poseStack, buffer, entity, EquipmentSlot.CHEST, packedLight, this.outerModel);
        this.renderArmorPiece(poseStack, buffer, entity, EquipmentSlot.LEGS, packedLight, this.innerModel);
        this.renderArmorPiece(poseStack, buffer, entity, EquipmentSlot.FEET, packedLight, this.outerModel);
        this.renderArmorPiece(poseStack, buffer, entity, EquipmentSlot.HEAD, packedLight, this.outerModel);
    }

    private void renderArmorPiece(PoseStack poseStack, MultiBufferSource buffer, T entity, EquipmentSlot slot, int packedLight, A armorModel) {
        ItemStack itemstack = entity.m_6844_(slot);
        // Empty slots, items that are not armor and armor declared for another slot are skipped.
        if (!(itemstack.m_41720_() instanceof ArmorItem armoritem) || armoritem.m_40402_() != slot) {
            return;
        }
        this.m_117386_().m_102872_(armorModel);
        this.setPartVisibility(armorModel, slot);
        // The model Forge returns is used for every pass below, including trim and glint.
        Model model = ForgeHooksClient.getArmorModel(entity, itemstack, slot, armorModel);
        boolean inner = this.usesInnerModel(slot);
        // Dyeable armor takes two passes: the base texture tinted by the packed colour, then an
        // untinted overlay texture. For 0xA06540 the tint is r=160/255, g=101/255, b=64/255.
        if (armoritem instanceof DyeableLeatherItem dyeable) {
            int i = dyeable.m_41121_(itemstack);
            float r = (float) (i >> 16 & 255) / 255.0F;
            float g = (float) (i >> 8 & 255) / 255.0F;
            float b = (float) (i & 255) / 255.0F;
            this.renderModel(poseStack, buffer, packedLight, model, r, g, b, this.getArmorResource(entity, itemstack, slot, null));
            this.renderModel(poseStack, buffer, packedLight, model, 1.0F, 1.0F, 1.0F, this.getArmorResource(entity, itemstack, slot, "overlay"));
        } else {
            this.renderModel(poseStack, buffer, packedLight, model, 1.0F, 1.0F, 1.0F, this.getArmorResource(entity, itemstack, slot, null));
        }
        ArmorTrim.m_266285_(entity.m_9236_().m_9598_(), itemstack).ifPresent((trim) -> {
            // Legs take the inner trim texture and all other slots the outer one, matching the
            // inner/outer model choice.
            TextureAtlasSprite sprite = this.armorTrimAtlas.m_118316_(inner ? trim.m_267774_(armoritem.m_40401_()) : trim.m_267606_(armoritem.m_40401_()));
            model.m_7695_(poseStack, sprite.m_118381_(buffer.m_6299_(Sheets.m_266442_())), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        });
        if (itemstack.m_41790_()) {
            model.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110484_()), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    private void renderModel(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Model model, float r, float g, float b, ResourceLocation armorResource) {
        VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110431_(armorResource));
        model.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, r, g, b, 1.0F);
    }

    /**
     * m_8009_(false) hides every part first, so only the parts the switch enables for this slot
     * are drawn.
     */
    protected void setPartVisibility(A armorModel, EquipmentSlot slot) {
        armorModel.m_8009_(false);
        switch (slot) {
            case HEAD:
                armorModel.f_102808_.f_104207_ = true;
                armorModel.f_102809_.f_104207_ = true;
                break;
            case CHEST:
                armorModel.f_102810_.f_104207_ = true;
                armorModel.f_102811_.f_104207_ = true;
                armorModel.f_102812_.f_104207_ = true;
                break;
            case LEGS:
                armorModel.f_102810_.f_104207_ = true;
                armorModel.f_102813_.f_104207_ = true;
                armorModel.f_102814_.f_104207_ = true;
                break;
            case FEET:
                armorModel.f_102813_.f_104207_ = true;
                armorModel.f_102814_.f_104207_ = true;
                break;
            default:
                break;
        }
        //the breast plate follows the mob's breasts, only on the chest piece
        if (armorModel instanceof ModHumanoidArmorModel<?> modArmor) {
            // The breast plate is hidden for every slot. For the chest it takes the child model's
            // breast pose and visibility, so it is hidden whenever those breasts are, such as for
            // a male mob.
            modArmor.boobs.f_104207_ = false;
            if (slot == EquipmentSlot.CHEST && this.m_117386_() instanceof ChildMobModel<?> childModel) {
                modArmor.boobs.m_104315_(childModel.boobs);
                modArmor.boobs.f_104207_ = childModel.boobs.f_104207_;
            }
        }
    }

    private boolean usesInnerModel(EquipmentSlot slot) {
        // Only legs use the inner model and the layer 2 texture.
        return slot == EquipmentSlot.LEGS;
    }

    /**
     * The path is built from the string m_6082_ returns. A name "ns:steel" with slot CHEST and
     * type "overlay" gives "ns:textures/models/armor/steel_layer_1_overlay.png", and a name
     * without a colon uses the minecraft namespace. Forge may replace the path before it is
     * cached. The stack must hold an ArmorItem for the cast.
     */
    public ResourceLocation getArmorResource(Entity entity, ItemStack stack, EquipmentSlot slot, @Nullable String type) {
        ArmorItem item = (ArmorItem) stack.m_41720_();
        String texture = item.m_40401_().m_6082_();
        String domain = "minecraft";
        int idx = texture.indexOf(':');
        if (idx != -1) {
            domain = texture.substring(0, idx);
            texture = texture.substring(idx + 1);
        }
        String s1 = String.format(Locale.ROOT, "%s:textures/models/armor/%s_layer_%d%s.png", domain, texture, (usesInnerModel(slot) ? 2 : 1), type == null ? "" : String.format(Locale.ROOT, "_%s", type));
        s1 = ForgeHooksClient.getArmorTexture(entity, stack, s1, slot, type);
        return ARMOR_LOCATION_CACHE.computeIfAbsent(s1, ResourceLocation::new);
    }
}
