/*
 * Draws an extra chest model over a client player and, when that model's chest part is visible,
 * draws the player's chest armor item on top of it. Each render call looks up or creates one
 * ChestLayerModel per player name in a shared static map. It copies body visibility from the
 * parent PlayerModel, picks a render type from the player's visibility flags, and draws the skin.
 * It then passes the chest model's "boobs" pose to the outer armor model and draws dyed layers,
 * trim and glint with that model.
 */
package com.galsato.jinryuufamilyc.layers;

import com.google.common.collect.Maps;
import com.galsato.jinryuufamilyc.mob.child.ChildMobModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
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
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.armortrim.ArmorTrim;
import net.minecraftforge.client.ForgeHooksClient;

/**
 * A is the armor model type: innerModel serves LEGS and outerModel serves every other slot.
 */
public class ChestLayerRenderer<T extends AbstractClientPlayer, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M>{

	/**
	 * Shared by every instance of this layer and keyed by the player's name string, so two players
	 * with the same name share one model; entries are added lazily in the render method.
	 */
	public static final Map<String, ChestLayerModel<AbstractClientPlayer>> models = Maps.newHashMap();
	/**
	 * Keyed by the final texture path after the Forge hook, so each distinct path builds one
	 * ResourceLocation.
	 */
	private static final Map<String, ResourceLocation> ARMOR_LOCATION_CACHE = Maps.newHashMap();
	private final A innerModel;
	private final A outerModel;
	   private final TextureAtlas armorTrimAtlas;
	
   /**
    * outerModel must be a ModPlayerArmorModel, because renderArmorPiece casts it to one to reach
    * its boobs part.
    */
   public ChestLayerRenderer(RenderLayerParent<T, M> pWearing, A innerModel, A outerModel, ModelManager pModelManager) {
      super(pWearing);
      this.innerModel = innerModel;
      this.outerModel = outerModel;
      // Kept for renderTrim, which looks up trim sprites in this atlas.
      this.armorTrimAtlas = pModelManager.m_119428_(Sheets.f_265912_);
   }

   @Override
   public void m_6494_(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, T pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTick, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
	   String playername = pLivingEntity.m_7755_().getString();
	   final ChestLayerModel<AbstractClientPlayer> chestModel;
		// Build the chest model from ChildMobModel.LAYER_LOCATION the first time this name is
		// seen; later calls reuse the stored instance.
		if (!models
				.containsKey(playername)) {
			models.put(playername,
					new ChestLayerModel<AbstractClientPlayer>(Minecraft.m_91087_()
							.m_167973_().m_171103_(ChildMobModel.LAYER_LOCATION)));
			chestModel = models.get(playername);
		} else {
			chestModel = models.get(playername);
		}
	   
      pPoseStack.m_85836_();

      PlayerModel<AbstractClientPlayer> playermodel = (PlayerModel<AbstractClientPlayer>)this.m_117386_();
      Minecraft minecraft = Minecraft.m_91087_();
      // These three flags feed getRenderType as pBodyVisible, pTranslucent and pGlowing; flag1 can
      // be true only when flag is false.
      boolean flag = !pLivingEntity.m_20145_();
      boolean flag1 = !flag && !pLivingEntity.m_20177_(minecraft.f_91074_);
      boolean flag2 = minecraft.m_91314_(pLivingEntity);
      playermodel.m_102872_(chestModel);
      // Hide every part first, so only the parts switched on below take their visibility from the
      // player model.
      chestModel.m_8009_(false);
      chestModel.f_102810_.f_104207_ = playermodel.f_102810_.f_104207_;
      chestModel.jacket.f_104207_ = playermodel.f_103378_.f_104207_;
      // The same three fields that copyFrom later copies into the armor model's boobs part.
      chestModel.f_102810_.f_233553_ = 0.999f;
      chestModel.f_102810_.f_233554_ = 0.999f;
      chestModel.f_102810_.f_233555_ = 0.999f;
      chestModel.setupAnim(playermodel, pLivingEntity, pLimbSwing, pLimbSwingAmount, pAgeInTicks, pNetHeadYaw, pHeadPitch);
      // Null when the body is hidden, not translucent and not glowing; then the skin is skipped
      // but armor may still be drawn.
      RenderType rendertype = this.getRenderType(chestModel, pLivingEntity, flag, flag1, flag2);
      if (rendertype != null) {
         VertexConsumer vertexconsumer = pBuffer.m_6299_(rendertype);
         // While f_20916_ is above zero the overlay argument is 3 instead of
         // OverlayTexture.f_118083_; alpha is 0.15 for the translucent case and 1 otherwise.
         if (pLivingEntity.f_20916_ > 0) {
            chestModel.m_7695_(pPoseStack, vertexconsumer, pPackedLight, 3, 1f, 1f, 1f, flag1 ? 0.15F : 1.0F);
         }else {
            chestModel.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1f, 1f, 1f, flag1 ? 0.15F : 1.0F);
         }
      }
      // Armor is drawn only when the chest part is visible; getArmorModel(CHEST) gives outerModel.
      if (chestModel.boobs.f_104207_) {
	      this.renderArmorPiece(chestModel, pPoseStack, pBuffer, pLivingEntity, EquipmentSlot.CHEST, pPackedLight, this.getArmorModel(EquipmentSlot.CHEST));
      }
      pPoseStack.m_85849_();
   }
   
   /**
    * Copies nine fields, in three groups of three, from source to target so the armor part takes
    * the chest part's settings.
    */
   public void copyFrom(ModelPart target, ModelPart source) {
       target.f_233553_ = source.f_233553_;
       target.f_233554_ = source.f_233554_;
       target.f_233555_ = source.f_233555_;
       target.f_104203_ = source.f_104203_;
       target.f_104204_ = source.f_104204_;
       target.f_104205_ = source.f_104205_;

       target.f_104200_ = source.f_104200_;
       target.f_104201_ = source.f_104201_;
       target.f_104202_ = source.f_104202_;
    }
   
   /**
    * Draws nothing unless the slot holds an ArmorItem whose own slot equals pSlot.
    */
   private void renderArmorPiece(ChestLayerModel<AbstractClientPlayer> chestModel, PoseStack pPoseStack, MultiBufferSource pBuffer, T pLivingEntity, EquipmentSlot pSlot, int pPackedLight, A pModel) {
	      ItemStack itemstack = pLivingEntity.m_6844_(pSlot);
	      Item item = itemstack.m_41720_();
	      if (item instanceof ArmorItem) {
	         ArmorItem armoritem = (ArmorItem)item;
	         if (armoritem.m_40402_() == pSlot) {
	            M m = (M) chestModel;
	            m.m_102872_(pModel);
	            this.setPartVisibility(pModel, pSlot);
	            Model model = this.getArmorModelHook(pLivingEntity, itemstack, pSlot, pModel);
	            boolean flag = this.usesInnerModel(pSlot);
	            // The outer model's boobs part is aligned even when pModel is the inner model,
	            // though this class only calls this method for CHEST.
	            copyFrom(((ModPlayerArmorModel<T>)this.outerModel).boobs, chestModel.boobs);
	            if (armoritem instanceof DyeableLeatherItem) {
	               // The dye colour is packed as 0xRRGGBB; for example 0xA06540 gives red 160/255
	               // ≈ 0.63, green 101/255 ≈ 0.40 and blue 64/255 ≈ 0.25.
	               int i = ((DyeableLeatherItem)armoritem).m_41121_(itemstack);
	               float f = (float)(i >> 16 & 255) / 255.0F;
	               float f1 = (float)(i >> 8 & 255) / 255.0F;
	               float f2 = (float)(i & 255) / 255.0F;
	               renderModel(pPoseStack, pBuffer, pPackedLight, armoritem, model, flag, f, f1, f2, getArmorResource(pLivingEntity, itemstack, pSlot, null));
	               // The overlay layer is drawn untinted after the tinted base layer.
	               renderModel(pPoseStack, pBuffer, pPackedLight, armoritem, model, flag, 1.0F, 1.0F, 1.0F, getArmorResource(pLivingEntity, itemstack, pSlot, "overlay"));
	            } else {
	               renderModel(pPoseStack, pBuffer, pPackedLight, armoritem, model, flag, 1.0F, 1.0F, 1.0F, getArmorResource(pLivingEntity, itemstack, pSlot, null));
	            }

	            // Trim is drawn only if the stack has one; flag is false for CHEST.
	            ArmorTrim.m_266285_(pLivingEntity.m_9236_().m_9598_(), itemstack).ifPresent((p_289670_) -> {
	               this.renderTrim(armoritem.m_40401_(), pPoseStack, pBuffer, pPackedLight, p_289670_, model, flag);
	            });
	            if (itemstack.m_41790_()) {
	               renderGlint(pPoseStack, pBuffer, pPackedLight, model);
	            }

	         }
	      }
	   }

	   private void renderModel(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, ArmorItem pArmorItem, Model pModel, boolean pLegSlot, float pRed, float pGreen, float pBlue, ResourceLocation armorResource) {
	      VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110431_(armorResource));
	      pModel.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, pRed, pGreen, pBlue, 1.0F);
	   }

	   private void renderGlint(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, Model pModel) {
	      pModel.m_7695_(pPoseStack, pBuffer.m_6299_(RenderType.m_110484_()), pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
	   }

	   private void renderTrim(ArmorMaterial pMaterial, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, ArmorTrim pTrim, Model pModel, boolean pLeggings) {
	      // pLeggings chooses which of the trim's two texture lookups names the sprite.
	      TextureAtlasSprite textureatlassprite = this.armorTrimAtlas.m_118316_(pLeggings ? pTrim.m_267774_(pMaterial) : pTrim.m_267606_(pMaterial));
	      VertexConsumer vertexconsumer = textureatlassprite.m_118381_(pBuffer.m_6299_(Sheets.m_266442_()));
	      pModel.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
	   }
   /**
    * Forge may return a replacement model for the item; otherwise the given armor model is used.
    */
   protected Model getArmorModelHook(T entity, ItemStack itemStack, EquipmentSlot slot, A model) {
       return ForgeHooksClient.getArmorModel(entity, itemStack, slot, model);
   }
   
   /**
    * The stack's item must be an ArmorItem or the cast throws; renderArmorPiece checks this before
    * calling.
    */
   public ResourceLocation getArmorResource(Entity entity, ItemStack stack, EquipmentSlot slot, @Nullable String type) {
       ArmorItem item = (ArmorItem)stack.m_41720_();
       String texture = item.m_40401_().m_6082_();
       String domain = "minecraft";
       // For a material texture "examplemod:steel" the domain becomes examplemod and the texture
       // becomes steel; with no colon the domain stays minecraft.
       int idx = texture.indexOf(':');
       if (idx != -1) {
           domain = texture.substring(0, idx);
           texture = texture.substring(idx + 1);
       }
       // Chest with type null gives "examplemod:textures/models/armor/steel_layer_1.png", type
       // "overlay" gives "steel_layer_1_overlay.png", and LEGS uses layer_2.
       String s1 = String.format(Locale.ROOT, "%s:textures/models/armor/%s_layer_%d%s.png", domain, texture, (usesInnerModel(slot) ? 2 : 1), type == null ? "" : String.format(Locale.ROOT, "_%s", type));
       // Forge may swap the path, so the cache lookup below uses the returned string.
       s1 = ForgeHooksClient.getArmorTexture(entity, stack, s1, slot, type);
       ResourceLocation resourcelocation = ARMOR_LOCATION_CACHE.get(s1);
       if (resourcelocation == null) {
           resourcelocation = new ResourceLocation(s1);
           ARMOR_LOCATION_CACHE.put(s1, resourcelocation);
       }
       return resourcelocation;
   }

   
   /**
    * Hide every part, then show only the parts for the slot: head parts for HEAD, body and arms
    * for CHEST, body and legs for LEGS, legs for FEET.
    */
   protected void setPartVisibility(A pArmorModel, EquipmentSlot pSlot) {
      pArmorModel.m_8009_(false);
      switch(pSlot) {
      case HEAD:
         pArmorModel.f_102808_.f_104207_ = true;
         pArmorModel.f_102809_.f_104207_ = true;
         break;
      case CHEST:
         pArmorModel.f_102810_.f_104207_ = true;
         pArmorModel.f_102811_.f_104207_ = true;
         pArmorModel.f_102812_.f_104207_ = true;
         break;
      case LEGS:
         pArmorModel.f_102810_.f_104207_ = true;
         pArmorModel.f_102813_.f_104207_ = true;
         pArmorModel.f_102814_.f_104207_ = true;
         break;
      case FEET:
         pArmorModel.f_102813_.f_104207_ = true;
         pArmorModel.f_102814_.f_104207_ = true;
      default:
         return;
      }

   }
   private A getArmorModel(EquipmentSlot pSlot) {
	      return this.usesInnerModel(pSlot) ? this.innerModel : this.outerModel;
	   }
   private boolean usesInnerModel(EquipmentSlot pSlot) {
	      return pSlot == EquipmentSlot.LEGS;
	   }

   @Nullable
   protected RenderType getRenderType(ChestLayerModel<AbstractClientPlayer> model, AbstractClientPlayer pLivingEntity, boolean pBodyVisible, boolean pTranslucent, boolean pGlowing) {
      ResourceLocation resourcelocation = this.m_117347_(pLivingEntity);
      if (pTranslucent) {
         return RenderType.m_110467_(resourcelocation);
      } else if (pBodyVisible) {
         return model.m_103119_(resourcelocation);
      } else {
         return pGlowing ? RenderType.m_110491_(resourcelocation) : null;
      }
   }
   
   @Override
	public ResourceLocation m_117347_(AbstractClientPlayer pEntity) {
		return pEntity.m_108560_();
	}

}
