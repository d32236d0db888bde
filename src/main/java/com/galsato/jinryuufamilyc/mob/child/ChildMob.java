/*
 * A tamable mob that stays loaded, can have a second owner kept in a synced UUID field, carries a
 * ten-slot inventory, picks up ground items and picks a melee, bow or crossbow attack goal from
 * what it holds. Its looks, names, family links, commands and a set of float values live in synced
 * entity data: m_8097_ gives the defaults, m_7380_ writes them to NBT, and m_7378_ reads each one
 * back only when its key is present. On each tick the server side ends fights between mobs that
 * share an owner, and counts down a pregnancy timer that spawns a baby of this type. It also asks
 * ServerEntityHelper to check both owners. On death the mob removes its entry from a player
 * owner's capability name list, or else adds it to the lostChildren config value.
 */
package com.galsato.jinryuufamilyc.mob.child;

import com.galsato.jinryuufamilyc.ModSetup;
import com.galsato.jinryuufamilyc.mob.child.goals.AggressiveNearestAttackableTargetGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.DefensiveNearestAttackableTargetGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.DefensiveOwner2HurtByTargetGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.DefensiveOwner2HurtTargetGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.DefensiveOwnerHurtByTargetGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.DefensiveOwnerHurtTargetGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.ModFollowParentGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.ModSitWhenOrderedToGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.ModTemptGoal;
import com.galsato.jinryuufamilyc.mob.child.goals.ModWaterAvoidingRandomStrollGoal;
import com.galsato.jinryuufamilyc.setup.Registrations;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.config.ModConfigData;
import com.galsato.jinryuufamilyc.setup.helpers.CrossbowHelper;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketMobStand;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketSingleDataForAll;
import com.mojang.datafixers.util.Pair;

import java.util.Optional;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MilkBucketItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * The NeutralMob methods keep anger in a synced int and a plain UUID field. The CrossbowAttackMob
 * methods drive the crossbow flag and shooting, and the InventoryCarrier method hands out the
 * container below.
 */
public class ChildMob extends TamableAnimal implements NeutralMob, CrossbowAttackMob, InventoryCarrier {

    /**
     * Both ranged goals, and the melee goal below, are built once per mob and reused.
     * reassessWeaponGoal removes them by instance before adding one back, so replacing these
     * fields with fresh objects would leave old goals registered.
     */
    private final ModRangedBowAttackGoal<ChildMob> bowGoal = new ModRangedBowAttackGoal(this, 1.0D, 5, 15.0F);
    private final ModRangedCrossbowAttackGoal<ChildMob> crossbowGoal = new ModRangedCrossbowAttackGoal(this, 1.0D, 15.0F);
    /**
     * Ten slots. m_141942_ exposes them as slot numbers 300 to 309, and m_7581_ puts picked-up
     * items here when no other branch takes them.
     */
    private final SimpleContainer inventory = new SimpleContainer(10);

    /**
     * This subclass passes false to m_21561_ when the goal stops and true when it starts. The flag
     * is therefore set only while melee is the running attack goal.
     */
    private final MeleeAttackGoal meleeGoal = new MeleeAttackGoal(this, 1.2D, false) {
        public void m_8041_() {
            super.m_8041_();
            ChildMob.this.m_21561_(false);
        }

        public void m_8056_() {
            super.m_8056_();
            ChildMob.this.m_21561_(true);
        }
    };
        /**
         * getArmPose reads this first, so a true value shows CROSSBOW_CHARGE even while a crossbow
         * is held; m_6136_ is the only writer.
         */
        private static final EntityDataAccessor<Boolean> IS_CHARGING_CROSSBOW = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135035_);

        /**
         * Holds the remaining anger ticks for the NeutralMob methods. It is not written under its
         * own key in m_7380_.
         */
        private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135028_);
        /**
         * m_6825_ samples from this range, built from 20 and 39 through TimeUtil, using the
         * entity's random.
         */
        private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
        /**
         * A plain field, not synced data, so clients never see it; m_6120_ and m_6925_ read and
         * write it.
         */
        @Nullable private UUID persistentAngerTarget;

        /**
         * Every accessor from here down is registered against ChildMob and must get a default in
         * m_8097_ before any getter or setter runs. All of them except the owner-two UUID are
         * saved under a string key in m_7380_.
         */
        private static final EntityDataAccessor<Integer> BODY_TYPE = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135028_);
        private static final EntityDataAccessor<Integer> BODY_COLOR = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135028_);
        private static final EntityDataAccessor<Integer> PREGNANCY_TIME = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135028_);
        private static final EntityDataAccessor<Boolean> IS_MALE = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135035_);
        /**
         * Starts as "Nameless" and is replaced only by setChildName or a saved childName key.
         */
        private static final EntityDataAccessor<String> NAME = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135030_);
        private static final EntityDataAccessor<String> FAMILY_NAME = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135030_);
        /**
         * The default is a fixed UUID-shaped string. This matters at birth: an ownerless mob
         * parses this value with UUID.fromString, which throws on any text that is not in UUID
         * form.
         */
        private static final EntityDataAccessor<String> PARTNER_ID = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135030_);
        /**
         * Babies are born with 1 here. The int is saved as followCommand and restored only when
         * that key holds a numeric tag.
         */
        private static final EntityDataAccessor<Integer> FOLLOW_COMMAND = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135028_);
        private static final EntityDataAccessor<Integer> PROTECT_COMMAND = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135028_);
        /**
         * Protected, and the only one stored as an Optional. getOwner2UUID turns an empty Optional
         * into null, and setOwner2UUID turns null back into an empty Optional.
         */
        protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNER2UUID_ID = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135041_);
        /**
         * At birth, the baby gets the birthing mob's m_20149_ string here.
         */
        private static final EntityDataAccessor<String> PARENT_ID = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135030_);
        private static final EntityDataAccessor<Boolean> IS_ADOPTED = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135035_);
        /**
         * These seven floats default to 0 and are each saved and loaded under a key of their own.
         * The direction value uses the key "directions".
         */
        private static final EntityDataAccessor<Float> BOOBS_ANGLE = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135029_);
        private static final EntityDataAccessor<Float> JIGGLE_PHYSICS = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135029_);
        private static final EntityDataAccessor<Float> maxValue = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135029_);
        private static final EntityDataAccessor<Float> minValue = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135029_);
        private static final EntityDataAccessor<Float> currentValue = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135029_);
        private static final EntityDataAccessor<Float> goalValue = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135029_);
        private static final EntityDataAccessor<Float> direction = SynchedEntityData.m_135353_(ChildMob.class, EntityDataSerializers.f_135029_);

        /**
         * While above zero, m_7581_ ignores every ground item; m_8107_ lowers it by one per tick.
         * Both drop methods set it to 100, which gives a five-second pause at 20 ticks per second.
         */
        public int pickUpDelay;

        // Constructor
        public ChildMob(EntityType<? extends TamableAnimal> entityType, Level level) {
            super(entityType, level);
            // The same call with true is repeated as the last step of m_7378_, so it still holds
            // after data is loaded from a save.
            this.m_21553_(true);
    }

        // ENTITY STATE/FUNCTIONS //

            // Despawn and persistence overrides

                protected boolean m_8028_() {
                    return false;
                }

                public boolean m_21532_() {
                    // Because this always returns true, the birth code in m_8107_ always reaches
                    // child.m_21530_().
                    return true;
                }

                public boolean m_8023_() {
                    return true;
                }

                public boolean m_6785_(double distance) {
                    // Returns false whatever distance is passed in.
                    return false;
                }

            // Simple Logic Overrides

                // No breeding offspring
                public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
                    return null;
                }

                // Return the type of mob
                public MobType m_6336_() {
                    return MobType.f_21640_;
                }

                // Mob Breeding
                public boolean m_7848_(Animal partner) {
                    return false;
                }

        // AI/TARGETTING //

        // Attributes
        public static AttributeSupplier.Builder createAttributes() {
            // The attribute at f_22281_ starts at 1.0. m_7327_ truncates it to an int for each
            // hit, so by default each hit deals 1 damage. The 0.25F value is exactly
            // representable, so casting it to double gives exactly 0.25.
            return Mob.m_21183_()
                    .m_22268_(Attributes.f_22277_, 16.0D)
                    .m_22268_(Attributes.f_22281_, 1.0D)
                    .m_22266_(Attributes.f_22282_)
                    .m_22268_(Attributes.f_22279_, (double)0.25F)
                    .m_22268_(Attributes.f_22276_, 20.0D);
        }

        // AI Goals
        protected void m_8099_() {
            this.f_21345_.m_25352_(3, new ModTemptGoal(this, 1.0D, Ingredient.m_43929_(new ItemLike[]{Items.f_42409_}), false));

            this.f_21345_.m_25352_(0, new FloatGoal(this));
            this.f_21345_.m_25352_(2, new ModSitWhenOrderedToGoal(this));
            this.f_21345_.m_25352_(5, new ModWaterAvoidingRandomStrollGoal(this, (double)1.0F));
            this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
            this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Mob.class, 15.0F));
            this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
            // The two follow goals differ only in their second argument, 1 and 2. These are the
            // same indexes m_8107_ passes to ServerEntityHelper.checkParentPlayer for the first
            // owner and the second owner.
            this.f_21345_.m_25352_(6, new ModFollowParentGoal(this, 1, 1.0D, 8, 2, false));
            this.f_21345_.m_25352_(7, new ModFollowParentGoal(this, 2, 1.0D, 8, 2, false));
            this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]));
            this.f_21346_.m_25352_(2, new DefensiveOwnerHurtByTargetGoal(this));
            this.f_21346_.m_25352_(3, new DefensiveOwner2HurtByTargetGoal(this));
            this.f_21346_.m_25352_(4, new DefensiveOwnerHurtTargetGoal(this));
            this.f_21346_.m_25352_(5, new DefensiveOwner2HurtTargetGoal(this));
            this.f_21346_.m_25352_(6, new DefensiveNearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, this::m_21674_));
            // A Zombie passes this filter because it is an Enemy. A Creeper never passes, and
            // neither does an entity that is either owner, even if it is an Enemy.
            this.f_21346_.m_25352_(7, new AggressiveNearestAttackableTargetGoal<>(this, Mob.class, 5, false, false, (candidate) -> candidate instanceof Enemy && !(candidate instanceof Creeper) && candidate != this.m_269323_() && candidate != this.getOwner2()));
            this.f_21346_.m_25352_(8, new ResetUniversalAngerTargetGoal(this, true));
        }

        /**
         * Refuses any target for which m_21830_ holds, and also the second owner. Only other
         * targets reach the superclass check.
         */
        public boolean m_6779_(LivingEntity target) {
                return !this.m_21830_(target) && target != this.getOwner2() ? super.m_6779_(target) : false;
        }

        /**
         * All three branches run only when pickUpDelay is 0. A banner goes into an empty head slot
         * as a full copy of the ground stack, so the ground stack always shrinks to empty and is
         * discarded. Next, a non-empty result from m_255207_ takes that many from the ground.
         * Otherwise the container gets the stack and returns what it could not hold.
         */
        protected void m_7581_(ItemEntity itemEntity) {
            if(this.pickUpDelay == 0) {
                ItemStack itemstack = itemEntity.m_32055_();
                // This is worked out on a copy before the banner test, so the ground stack is left
                // alone until a branch shrinks it.
                ItemStack itemstack1 = this.m_255207_(itemstack.m_41777_());
                if (!this.m_21033_(EquipmentSlot.HEAD) && itemstack.m_41720_() instanceof BannerItem) {
                    itemstack1 = itemstack.m_41777_();
                    this.m_8061_(EquipmentSlot.HEAD, itemstack1);
                    itemstack.m_41774_(itemstack1.m_41613_());
                    if (itemstack.m_41619_()) {
                        itemEntity.m_146870_();
                    }
                } else if (!itemstack1.m_41619_()) {
                    this.m_21053_(itemEntity);
                    this.m_7938_(itemEntity, itemstack1.m_41613_());
                    itemstack.m_41774_(itemstack1.m_41613_());
                    if (itemstack.m_41619_()) {
                        itemEntity.m_146870_();
                    }
                } else {
                    this.m_21053_(itemEntity);
                    // For example, 64 arrows offered to a container with room for 40 come back as
                    // a 24-item remainder. The ground stack is then set to 24 instead of being
                    // discarded.
                    itemstack1 = this.inventory.m_19173_(itemstack);
                    if (itemstack1.m_41619_()) {
                        itemEntity.m_146870_();
                    } else {
                        itemstack.m_41764_(itemstack1.m_41613_());
                    }
                }
            }
        }

        public SlotAccess m_141942_(int slot) {
            // Slot numbers are offset by 300. Slot 303 maps to container index 3, while 299 or 310
            // fall through to the superclass.
            int i = slot - 300;
            return i >= 0 && i < this.inventory.m_6643_() ? SlotAccess.m_147292_(this.inventory, i) : super.m_141942_(slot);
        }
        public SimpleContainer m_35311_() {
            // Returns the live container itself, so changes made by callers affect this mob's
            // inventory.
            return this.inventory;
        }

        // Data Save/Load
        public void m_7378_(CompoundTag tag) {
            super.m_7378_(tag);

            if (tag.m_128425_("BodyType", 99)) {
                this.setBodyType(tag.m_128451_("BodyType"));
            }

            if (tag.m_128425_("BodyColor", 99)) {
                // The number is turned back into a DyeColor with DyeColor.m_41053_, matching the
                // m_41060_ value stored by m_7380_.
                this.setBodyColor(DyeColor.m_41053_(tag.m_128451_("BodyColor")));
            }

            if (tag.m_128441_("isMale")) {
                this.isMale(tag.m_128471_("isMale"));
            }

            if (tag.m_128425_("pregnancyTime", 99)) {
                this.setPregnancyTime(tag.m_128451_("pregnancyTime"));
            }

            if (tag.m_128441_("childName")) {
                this.setChildName(tag.m_128461_("childName"));
            }

            if (tag.m_128441_("childFamilyName")) {
                this.setChildFamilyName(tag.m_128461_("childFamilyName"));
            }

            if (tag.m_128441_("parentID")) {
                this.setParentId(tag.m_128461_("parentID"));
            }

            if (tag.m_128441_("partnerID")) {
                this.setPartnerId(tag.m_128461_("partnerID"));
            }

            if (tag.m_128425_("followCommand", 99)) {
                this.setFollowCommand(tag.m_128451_("followCommand"));
            }

            if (tag.m_128425_("protectCommand", 99)) {
                this.setProtectCommand(tag.m_128451_("protectCommand"));
            }

            if (tag.m_128441_("isAdopted")) {
                this.isAdopted(tag.m_128471_("isAdopted"));
            }

            if (tag.m_128441_("breastAngle")) {
                this.setBreastAngle(tag.m_128457_("breastAngle"));
            }

            if (tag.m_128441_("jigglePhysics")) {
                this.setJigglePhysics(tag.m_128457_("jigglePhysics"));
            }

            if (tag.m_128441_("maxValue")) {
                this.setMaxValue(tag.m_128457_("maxValue"));
            }

            if (tag.m_128441_("minValue")) {
                this.setMinValue(tag.m_128457_("minValue"));
            }

            if (tag.m_128441_("currentValue")) {
                this.setCurrentValue(tag.m_128457_("currentValue"));
            }

            if (tag.m_128441_("goalValue")) {
                this.setGoalValue(tag.m_128457_("goalValue"));
            }

            if (tag.m_128441_("directions")) {
                this.setDirections(tag.m_128457_("directions"));
            }

            UUID uuid;
            // A UUID-typed Owner2 entry is used as it stands. Otherwise the string under the same
            // key goes through OldUsersConverter with this entity's server, which may yield null.
            if (tag.m_128403_("Owner2")) {
                uuid = tag.m_128342_("Owner2");
            } else {
                String s = tag.m_128461_("Owner2");
                uuid = OldUsersConverter.m_11083_(this.m_20194_(), s);
            }

            // A null result leaves the second owner unset, and any Throwable thrown while setting
            // it is swallowed so loading continues.
            if (uuid != null) {
                try {
                    this.setOwner2UUID(uuid);
                } catch (Throwable e) {}
            }

            this.m_147285_(this.m_9236_(), tag);
            // This runs after the parent load has restored equipment, so the attack goal matches
            // the held weapon straight away, without waiting for tick 60.
            this.reassessWeaponGoal();
            this.m_253224_(tag);
            this.m_21553_(true);
        }

        /**
         * Writes every key that m_7378_ reads, with the same types: ints, a byte color, booleans,
         * strings and floats.
         */
        public void m_7380_(CompoundTag tag) {
            super.m_7380_(tag);

            tag.m_128405_("BodyType", this.getBodyType());
            tag.m_128344_("BodyColor", (byte)this.getBodyColor().m_41060_());
            tag.m_128379_("isMale", this.isMale());
            tag.m_128405_("pregnancyTime", this.getPregnancyTime());
            tag.m_128359_("childName", this.getChildName());
            tag.m_128359_("childFamilyName", this.getChildFamilyName());
            tag.m_128359_("partnerID", this.getPartnerId());
            tag.m_128359_("parentID", this.getParentId());
            tag.m_128405_("followCommand", this.getFollowCommand());
            tag.m_128405_("protectCommand", this.getProtectCommand());
            tag.m_128379_("isAdopted", this.isAdopted());
            tag.m_128350_("breastAngle", this.getBreastAngle());
            tag.m_128350_("jigglePhysics", this.getJigglePhysics());
            tag.m_128350_("maxValue", this.getMaxValue());
            tag.m_128350_("minValue", this.getMinValue());
            tag.m_128350_("currentValue", this.getCurrentValue());
            tag.m_128350_("goalValue", this.getGoalValue());
            tag.m_128350_("directions", this.getDirections());

            // When there is no second owner the Owner2 key is left out, and on load m_7378_ then
            // takes its string branch.
            if (this.getOwner2UUID() != null) {
                tag.m_128362_("Owner2", this.getOwner2UUID());
            }

            this.m_21678_(tag);
            this.m_252802_(tag);
        }

        @Nullable
        public UUID getOwner2UUID() {
            // Null covers both a never-set value and one cleared with setOwner2UUID(null).
            return this.f_19804_.m_135370_(ChildMob.DATA_OWNER2UUID_ID).orElse(null);
        }

        public void setOwner2UUID(@Nullable UUID uuid) {
            this.f_19804_.m_135381_(ChildMob.DATA_OWNER2UUID_ID, Optional.ofNullable(uuid));
        }

    // ENTITY VARIABLES //

        protected void m_8097_() {
            super.m_8097_();

            // The color is stored as the DyeColor's m_41060_ int, not as the enum, because the
            // accessor is an Integer.
            this.f_19804_.m_135372_(BODY_COLOR, DyeColor.ORANGE.m_41060_());
            this.f_19804_.m_135372_(BODY_TYPE, 0);
            this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
            this.f_19804_.m_135372_(IS_CHARGING_CROSSBOW, false);
            this.f_19804_.m_135372_(IS_MALE, false);
            this.f_19804_.m_135372_(PREGNANCY_TIME, 0);
            this.f_19804_.m_135372_(NAME, "Nameless");
            this.f_19804_.m_135372_(FAMILY_NAME, "");
            this.f_19804_.m_135372_(PARENT_ID, "");
            this.f_19804_.m_135372_(PARTNER_ID, "00a0a000-0000-000a-aa00-0aa00a000aaa");
            this.f_19804_.m_135372_(FOLLOW_COMMAND, 0);
            this.f_19804_.m_135372_(PROTECT_COMMAND, 0);
            this.f_19804_.m_135372_(DATA_OWNER2UUID_ID, Optional.empty());
            this.f_19804_.m_135372_(IS_ADOPTED, false);
            this.f_19804_.m_135372_(BOOBS_ANGLE, 0.0F);
            this.f_19804_.m_135372_(JIGGLE_PHYSICS, 0.0F);
            this.f_19804_.m_135372_(maxValue, 0.0F);
            this.f_19804_.m_135372_(minValue, 0.0F);
            this.f_19804_.m_135372_(currentValue, 0.0F);
            this.f_19804_.m_135372_(goalValue, 0.0F);
            this.f_19804_.m_135372_(direction, 0.0F);
        }

        public float getDirections() { return this.f_19804_.m_135370_(direction);}
        /**
         * The parameter shadows the static accessor named direction, so the class name is needed
         * to reach the accessor.
         */
        public void setDirections(float direction) { this.f_19804_.m_135381_(ChildMob.direction, direction);}

        public float getCurrentValue() { return this.f_19804_.m_135370_(currentValue);}
        public void setCurrentValue(float value) { this.f_19804_.m_135381_(ChildMob.currentValue, value);}

        public float getGoalValue() { return this.f_19804_.m_135370_(goalValue); }
        public void setGoalValue(float value) { this.f_19804_.m_135381_(ChildMob.goalValue, value);}

        public float getMinValue() { return this.f_19804_.m_135370_(minValue); }
        public void setMinValue(float value) { this.f_19804_.m_135381_(ChildMob.minValue, value);}

        public float getMaxValue() { return this.f_19804_.m_135370_(maxValue);}
        public void setMaxValue(float value) { this.f_19804_.m_135381_(ChildMob.maxValue, value);}

        public float getBreastAngle() { return this.f_19804_.m_135370_(BOOBS_ANGLE); }
        public void setBreastAngle(float angle) { this.f_19804_.m_135381_(ChildMob.BOOBS_ANGLE, angle);}

        public float getJigglePhysics() { return this.f_19804_.m_135370_(JIGGLE_PHYSICS); }
        public void setJigglePhysics(float jigglePhysics) { this.f_19804_.m_135381_(ChildMob.JIGGLE_PHYSICS, jigglePhysics); }

        public String getParentId() { return this.f_19804_.m_135370_(PARENT_ID); }
        public void setParentId(String parentId) { this.f_19804_.m_135381_(ChildMob.PARENT_ID, parentId); }

        public int getProtectCommand() { return this.f_19804_.m_135370_(PROTECT_COMMAND); }
        public void setProtectCommand(int aggressionLevel) { this.f_19804_.m_135381_(ChildMob.PROTECT_COMMAND, aggressionLevel);}

        public int getFollowCommand() { return this.f_19804_.m_135370_(ChildMob.FOLLOW_COMMAND); }
        public void setFollowCommand(int commandValue) { this.f_19804_.m_135381_(ChildMob.FOLLOW_COMMAND, commandValue); }

        public boolean isMale() { return this.f_19804_.m_135370_(ChildMob.IS_MALE); }
        /**
         * Overloaded on the getter's name: with a boolean argument it sets the value instead of
         * reading it. isAdopted below follows the same pattern.
         */
        public void isMale(boolean isMale) { this.f_19804_.m_135381_(ChildMob.IS_MALE, isMale); }

        public String getPartnerId() { return this.f_19804_.m_135370_(ChildMob.PARTNER_ID); }
        public void setPartnerId(String partnerId) { this.f_19804_.m_135381_(ChildMob.PARTNER_ID, partnerId); }

        public int getPregnancyTime() { return this.f_19804_.m_135370_(ChildMob.PREGNANCY_TIME); }
        public void setPregnancyTime(int pregnancyTime) { this.f_19804_.m_135381_(ChildMob.PREGNANCY_TIME, pregnancyTime); }

        public String getChildName() { return this.f_19804_.m_135370_(ChildMob.NAME); }
        public void setChildName(String childName) { this.f_19804_.m_135381_(ChildMob.NAME, childName); }

        public String getChildFamilyName() { return this.f_19804_.m_135370_(ChildMob.FAMILY_NAME); }
        public void setChildFamilyName(String childFamilyName) { this.f_19804_.m_135381_(ChildMob.FAMILY_NAME, childFamilyName); }

        /**
         * Converts the stored int back with DyeColor.m_41053_. The setter stores m_41060_, so the
         * two round-trip.
         */
        public DyeColor getBodyColor() { return DyeColor.m_41053_(this.f_19804_.m_135370_(BODY_COLOR)); }
        public void setBodyColor(DyeColor bodyColor) { this.f_19804_.m_135381_(BODY_COLOR, bodyColor.m_41060_()); }

        public int getBodyType() { return this.f_19804_.m_135370_(BODY_TYPE); }
        public void setBodyType(int bodyType) { this.f_19804_.m_135381_(BODY_TYPE, bodyType); }

        public boolean isAdopted() { return this.f_19804_.m_135370_(ChildMob.IS_ADOPTED); }
        public void isAdopted(boolean isAdopted) { this.f_19804_.m_135381_(ChildMob.IS_ADOPTED, isAdopted); }

        // BEHAVIOR //

                protected float m_6121_() {
                    return 0.4F;
                }

            // Anger

                public int m_6784_() {
                        return this.f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME);
                }

                public void m_7870_(int remainingAnger) {
                        this.f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, remainingAnger);
                }

                public UUID m_6120_() {
                        return this.persistentAngerTarget;
                }

                public void m_6925_(UUID angryAt) {
                        this.persistentAngerTarget = angryAt;
                }

                public void m_6825_() {
                        // Picks a fresh value from PERSISTENT_ANGER_TIME on each call and stores
                        // it as the remaining anger ticks.
                        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
                }

            // Ticks
                public void m_8107_() {
                    super.m_8107_();
                    // Only the server side runs this block, as the ServerLevel cast at its end
                    // shows. If the current target is a TamableAnimal, both mobs' targets are
                    // cleared when both have owners with the same m_21805_ UUID. They are also
                    // cleared when the target's owner UUID equals this mob's second-owner UUID.
                    if (!this.m_9236_().m_5776_()) {
                        if (this.m_5448_() != null && this.m_5448_() instanceof TamableAnimal) {
                                TamableAnimal mob = (TamableAnimal) this.m_5448_();

                                if (mob.m_269323_() != null && this.m_269323_() != null) {

                                    if (mob.m_21805_().equals(this.m_21805_())) {
                                        this.m_6710_(null);
                                        mob.m_6710_(null);
                                    }
                                }

                            if (mob.m_269323_() != null && this.getOwner2() != null) {

                                if (mob.m_21805_().equals(this.getOwner2UUID())) {
                                    this.m_6710_(null);
                                    mob.m_6710_(null);
                                }
                            }
                        }

                        // This is called on every server tick, after the target checks.
                        this.m_21666_((ServerLevel)this.m_9236_(), true);
                    }

                    // The countdown runs wherever this method runs, but only the server side
                    // spawns the baby. A timer of 1 becomes 0 on this tick and gives birth; a
                    // timer of 0 is left alone.
                    if (this.getPregnancyTime() > 0) {
                        this.setPregnancyTime(this.getPregnancyTime()-1);
                        if (this.getPregnancyTime() == 0) {
                            if (!m_9236_().m_5776_()) {
                                ChildMob child = Registrations.MOB.get().m_20615_(m_9236_());
                                // With no owner UUID, the partner id string becomes the baby's
                                // owner. The m_46003_ lookup's result is not used, and
                                // UUID.fromString throws instead of returning null, so the null
                                // check never fails.
                                if (this.m_21805_() == null) {
                                    String partnerid = this.getPartnerId();
                                    UUID uuid = UUID.fromString(partnerid);
                                    if (uuid != null) {
                                        m_9236_().m_46003_(uuid);
                                    }
                                    child.m_21816_(uuid);
                                    child.m_7105_(true);
                                } else {
                                    child.m_21816_(this.m_21805_());
                                    child.m_7105_(true);
                                }
                                child.isAdopted(false);
                                child.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
                                if (this.m_21532_()) {
                                    child.m_21530_();
                                }
                                    // The baby starts at age -24000. Its sex comes from this mob's
                                    // random: nextInt(2) equal to 0 makes it male.
                                    child.m_146762_(-24000);
                                if (this.m_217043_().m_188503_(2) == 0) {
                                    child.isMale(true);
                                } else {
                                    child.isMale(false);
                                }
                                // Gives a body type from 0 to ModSetup.maxBodyType minus 1, using
                                // a new java.util.Random rather than the entity's random source.
                                child.setBodyType(new Random().nextInt(ModSetup.maxBodyType));
                                // A random float in [0, 1) scaled by 0.5 and shifted by -0.1 gives
                                // [-0.1, 0.4); a draw of 0.5 gives 0.15. The next value is scaled
                                // by 0.1 into [0, 0.1).
                                child.setBreastAngle(child.m_217043_().m_188501_() * (0.5F) - 0.1F);
                                child.setJigglePhysics(child.m_217043_().m_188501_() * (0.1F));

                                // The family name is copied only when ModUtils.stringExist accepts
                                // it, so otherwise the baby keeps the empty default.
                                if (ModUtils.stringExist(this.getChildFamilyName())) {
                                    child.setChildFamilyName(this.getChildFamilyName());
                                }

                                // The baby's parent id is this mob's m_20149_ string, and its
                                // follow command starts at 1.
                                child.setParentId(this.m_20149_());
                                child.setFollowCommand(1);
                                this.m_9236_().m_7967_(child);
                            }
                        }
                    }
                    if (this.pickUpDelay > 0) {
                        this.pickUpDelay--;
                    }
                    int checkParentFrequency = 200;
                    // Both owners are checked on every tick, with frequency 200 passed on to
                    // ServerEntityHelper. Index 1 goes with the first owner and index 2 with the
                    // second owner; the last argument is false for the first and true for the
                    // second.
                    ServerEntityHelper.checkParentPlayer(checkParentFrequency, this, 1, this.m_269323_(), false);
                    ServerEntityHelper.checkParentPlayer(checkParentFrequency, this, 2, this.getOwner2(), true);

                    // This fires once, when f_19797_ reaches exactly 60, which re-picks the attack
                    // goal a few seconds after the mob is created or loaded.
                    if (this.f_19797_ == 60) {
                        this.reassessWeaponGoal();
                    }
                }

            // Owner Setting
                @Nullable
                public LivingEntity getOwner2() {
                    UUID uuid = this.getOwner2UUID();
                    // Null both when no second owner is set and when the level's m_46003_ lookup
                    // finds nothing for the UUID.
                    return uuid == null ? null : this.m_9236_().m_46003_(uuid);
                }

            // On Death
                public void m_6667_(DamageSource damageSource) {
                    // Both owners are handled on the server before the superclass death logic,
                    // first the m_21805_ owner and then the second owner. Each call does nothing
                    // when its UUID is null.
                    if (!this.m_9236_().m_5776_()) {
                        this.childLost(m_21805_(), this.m_269323_());
                        this.childLost(getOwner2UUID(), getOwner2());
                    }
                    super.m_6667_(damageSource);
                }

                /**
                 * A player owner holding the capability gets this mob's entry removed from its
                 * adopted list (type 3) or children list (type 4). Children wins when the id is in
                 * both lists. Any other case appends an "ownerUuid:mobId;" entry to lostChildren:
                 * no owner entity, a non-player owner, no capability, or no matching entry.
                 */
                public void childLost(UUID uuid, LivingEntity owner) {
                    if (uuid != null) {
                        // A one-element array so the capability lambda can clear the flag. A plain
                        // local would have to be effectively final inside the lambda.
                        boolean[] changeConfig = {true};

                        if (owner != null && owner instanceof Player) {
                            ((Player) owner).getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(h -> {

                                String list = "";
                                int listType = 0;

                                if (ModUtils.stringContains(h.getAdoptedNames(), this.m_20149_())) {
                                    list = h.getAdoptedNames();
                                    listType = 3;
                                }
                                if (ModUtils.stringContains(h.getChildrenNames(), this.m_20149_())) {
                                    list = h.getChildrenNames();
                                    listType = 4;
                                }

                                // Both ";" and this mob's id must appear in the list. A list with
                                // no separator, or without the id, is left alone, and the
                                // lost-children record is written instead.
                                if (ModUtils.stringContains(list, ";") && ModUtils.stringContains(list, this.m_20149_())) {
                                    if (listType != 0) {
                                        String[] text = ModUtils.splitString(list, ";");

                                        // Only the first entry that contains the id is removed,
                                        // together with its trailing ";". With children "a;b;" and
                                        // id b, the list becomes "a;". The updated list and its
                                        // type are then sent to that owner's client.
                                        for (int i = 0; i < text.length; i++) {
                                            if (ModUtils.stringContains(text[i], this.m_20149_())) {
                                                changeConfig[0] = false;
                                                String message = "";

                                                if (listType == 3) {
                                                    h.setAdoptedNames(h.getAdoptedNames().replace(text[i] + ";", ""));
                                                    message = h.getAdoptedNames();
                                                }

                                                if (listType == 4) {
                                                    h.setChildrenNames(h.getChildrenNames().replace(text[i] + ";", ""));
                                                    message = h.getChildrenNames();
                                                }

                                                // The cast to ServerPlayer relies on this running
                                                // only from the server-side death path.
                                                Networking.sendToClient(new ClientPacketSingleDataForAll(message, listType, owner.m_20148_()), (ServerPlayer) owner);
                                                break;
                                            }
                                        }
                                    }
                                }
                            });
                        }

                        // The entry is appended to the existing config text, or becomes the whole
                        // value when ModUtils.stringExist rejects the current one.
                        if (changeConfig[0]) {
                            if (ModUtils.stringExist(ModConfigData.lostChildren.get())) {
                                ModConfigData.lostChildren.set(ModConfigData.lostChildren.get() + uuid.toString() + ":" + this.m_20149_() + ";");
                            } else {
                                ModConfigData.lostChildren.set(uuid.toString() + ":" + this.m_20149_() + ";");
                            }
                        }
                    }
                }

            // On Attacking
                public boolean m_6469_(DamageSource source, float f) {
                    // If m_6673_ holds for the source, the hit is dropped before any other step,
                    // so a sitting mob stays seated.
                    if (this.m_6673_(source)) {
                        return false;
                    } else {
                        Entity entity = source.m_7639_();
                        // A hit on a sitting mob on the server clears both sitting flags. It then
                        // tells every player in the level that the mob is standing, with
                        // ClientPacketMobStand carrying false.
                        if (this.m_21825_() && !this.m_9236_().m_5776_()) {
                            this.m_21839_(false);
                            this.m_21837_(false);
                            for (Player player : this.m_9236_().m_6907_()) {
                                Networking.sendToClient(new ClientPacketMobStand(this.m_19879_(), false), (ServerPlayer) player);
                            }
                        }

                        // Damage from a causing entity that is neither a player nor an arrow
                        // becomes (f + 1) / 2: 9 becomes 5, and 1 stays 1. Amounts below 1 go up,
                        // for example 0.5 becomes 0.75. A null causing entity leaves the amount
                        // unchanged.
                        if (entity != null && !(entity instanceof Player) && !(entity instanceof AbstractArrow)) {
                            f = (f + 1.0F) / 2.0F;
                        }

                        return super.m_6469_(source, f);
                    }
                }

                public boolean m_7327_(Entity target) {
                    // The attribute is truncated before the cast to float, so 2.7 deals 2.
                    // m_19970_ runs only when the hit lands.
                    boolean flag = target.m_6469_(this.m_269291_().m_269333_(this), (float)((int)this.m_21133_(Attributes.f_22281_)));
                    if (flag) {
                        this.m_19970_(this, target);
                    }
                    return flag;
                }

            // AI/Friendly Targetting
                public boolean m_7757_(LivingEntity target, LivingEntity owner) {
                    // Creepers and Ghasts are never chosen, and neither is a player who is either
                    // owner. Another ChildMob is chosen only if it is not tame or its owner
                    // differs from the given owner. A wild wolf, an untamed TamableAnimal, falls
                    // through to the last line and returns true.
                    if (!(target instanceof Creeper) && !(target instanceof Ghast)) {
                        if (target instanceof Player && (target == this.m_269323_() || target == this.getOwner2())) {
                            return false;
                        } else if (target instanceof ChildMob) {
                            ChildMob mob = (ChildMob) target;
                            return !mob.m_21824_() || mob.m_269323_() != owner;
                        } else if (target instanceof Player && owner instanceof Player && !((Player) owner).m_7099_((Player) target)) {
                            return false;
                        } else if (target instanceof AbstractHorse && ((AbstractHorse) target).m_30614_()) {
                            return false;
                        } else {
                            return !(target instanceof TamableAnimal) || !((TamableAnimal) target).m_21824_();
                        }
                    } else {
                        return false;
                    }
                }

            // Leashing
                public boolean m_6573_(Player player) {
                    return false;
                }

        // ITEMS/CRAFTING //
        // Food check
                public boolean m_6898_(ItemStack stack) {
                    // Any item for which m_41472_ holds counts as food, with no list of specific
                    // items.
                    Item item = stack.m_41720_();
                    return item.m_41472_();
                }

            // Interact
                public InteractionResult m_6071_(Player player, InteractionHand hand) {
                    ItemStack itemstack = player.m_21120_(hand);

                    // The client side only predicts the result. Owners, tamed mobs and offered
                    // food return CONSUME, and everything else returns PASS; the item logic below
                    // runs on the server only.
                    if (this.m_9236_().m_5776_()) {
                        boolean flag = this.m_21830_(player) || this.m_21824_() || this.m_6898_(itemstack) && !this.m_21824_() && !this.m_21660_();
                        return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
                    } else if (m_6898_(itemstack)) {
                        // Food heals only when health is below maximum. It heals by the food's
                        // m_38744_ value, applies the effects listed in its properties, and uses
                        // one item unless the player's f_35937_ ability is set. At full health,
                        // entity event 6 is sent and the interaction is passed to the superclass.
                        if (this.m_21223_() < this.m_21233_()) {
                            this.m_5634_((float) itemstack.getFoodProperties(this).m_38744_());
                            itemstack.getFoodProperties(this).m_38749_();
                            for (Pair<MobEffectInstance, Float> pair : itemstack.getFoodProperties(this).m_38749_()) {
                                if (pair.getFirst() != null) {
                                    this.m_7292_(new MobEffectInstance(pair.getFirst()));
                                }
                            }
                            if (!player.m_150110_().f_35937_) {
                                itemstack.m_41774_(1);
                            }
                            this.m_9236_().m_7605_(this, (byte) 7);
                            this.m_146852_(GameEvent.f_157806_, this);
                            return InteractionResult.SUCCESS;
                        } else {
                            this.m_9236_().m_7605_(this, (byte) 6);
                            return super.m_6071_(player, hand);
                        }
                    } else if (curePotionEffects(itemstack)) {
                        boolean milk = false;
                        if (itemstack.m_41720_() != null && itemstack.m_41720_() instanceof MilkBucketItem) {
                            MilkBucketItem item = (MilkBucketItem) itemstack.m_41720_();
                            item.m_5922_(itemstack, m_9236_(), this);
                            milk = true;
                            this.m_9236_().m_7605_(this, (byte) 7);
                        }
                        if (!player.m_150110_().f_35937_) {
                            itemstack.m_41774_(1);
                            if (itemstack.m_41619_() && milk) {
                                player.m_36356_(new ItemStack(Items.f_42446_));
                            }
                        }
                        return super.m_6071_(player, hand);
                    } else if (itemstack.m_41720_() != null && itemstack.m_41720_() instanceof PotionItem) {
                        for (MobEffectInstance mobeffectinstance : PotionUtils.m_43547_(itemstack)) {
                            if (mobeffectinstance.m_19544_().m_8093_()) {
                                mobeffectinstance.m_19544_().m_19461_(player, player, this, mobeffectinstance.m_19564_(), 1.0D);
                            } else {
                                this.m_7292_(new MobEffectInstance(mobeffectinstance));
                            }
                        }
                        this.m_9236_().m_7605_(this, (byte) 7);
                        if (!player.m_150110_().f_35937_) {
                            itemstack.m_41774_(1);

                            if (itemstack.m_41619_()) {
                                player.m_36356_(new ItemStack(Items.f_42590_));
                            }
                        }
                        return super.m_6071_(player, hand);
                    } else if (this.m_21830_(player) || getOwner2() == player) {
                        this.m_21839_(!this.m_21827_());
                        this.f_20899_ = false;
                        this.f_21344_.m_26573_();
                        this.m_6710_(null);
                        return InteractionResult.SUCCESS;
                    }
                    return super.m_6071_(player, hand);
                }

        // PROGRESSION //

            public SpawnGroupData m_6518_(ServerLevelAccessor accessor, DifficultyInstance difficulty, MobSpawnType spawntype, @Nullable SpawnGroupData groupData, @Nullable CompoundTag spawnTag) {
                // Uses the same formulas as birth in m_8107_, but takes sex and the float values
                // from the spawn accessor's random. The body type still comes from a new
                // java.util.Random.
                RandomSource randomsource = accessor.m_213780_();

                if (randomsource.m_188503_(100) == 0) {
                }

                this.setBreastAngle(randomsource.m_188501_() * (0.5F) - 0.1F);
                this.setJigglePhysics(randomsource.m_188501_() * (0.1F));

                if (randomsource.m_188503_(2) == 0) {
                    this.isMale(true);
                } else {
                    this.isMale(false);
                }

                this.setBodyType(new Random().nextInt(ModSetup.maxBodyType));

                // Runs before the superclass, so a mob that spawns holding a bow or crossbow
                // starts with the matching goal.
                this.reassessWeaponGoal();
                return super.m_6518_(accessor, difficulty, spawntype, groupData, spawnTag);
            }

        // COMBAT //

            // Combat Functions

            public void reassessWeaponGoal() {
                if (this.m_9236_() != null && !this.m_9236_().f_46443_) {
                    this.f_21345_.m_25363_(this.meleeGoal);
                    this.f_21345_.m_25363_(this.bowGoal);
                    this.f_21345_.m_25363_(this.crossbowGoal);

                    ItemStack itemstack = this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, (item) -> {
                        return item instanceof ProjectileWeaponItem;
                    }));

                    if (itemstack.m_41720_() instanceof BowItem) {
                        this.bowGoal.m_25797_(40);
                        this.f_21345_.m_25352_(4, this.bowGoal);
                    } else if (itemstack.m_41720_() instanceof CrossbowItem) {
                        this.f_21345_.m_25352_(4, this.crossbowGoal);
                    } else {
                        this.f_21345_.m_25352_(4, this.meleeGoal);
                    }
                }
            }

            public void m_5811_(LivingEntity target, ItemStack crossbow, Projectile projectile, float angle) {
                // Passes 1.6 as the last argument to m_32322_ from CrossbowAttackMob.
                m_32322_(this, target, projectile, angle, 1.6F);
            }

            public void m_6504_(LivingEntity target, float distanceFactor) {
                // The crossbow branch is chosen only by the main hand item, but the firing hand
                // comes from getWeaponHoldingHand. performShooting runs only if m_21093_ finds a
                // crossbow, and m_5847_ then resets f_20891_ to 0.
                if (this.m_21205_().m_41720_() instanceof CrossbowItem) {
                    InteractionHand interactionhand = ProjectileUtil.getWeaponHoldingHand(this, (item) -> {
                        return item instanceof CrossbowItem;
                    });
                    ItemStack itemstack = m_21120_(interactionhand);

                    if (m_21093_((item) -> item.m_41720_() instanceof CrossbowItem)) {
                        CrossbowHelper.performShooting(this.m_9236_(), this, interactionhand, itemstack, 1.6F, 2.0F);
                    }

                    this.m_5847_();
                } else {
                    // The bow branch takes the projectile stack that m_6298_ finds for the bow
                    // hand, builds the arrow with getArrow, and lets a main-hand BowItem adjust it
                    // through customArrow.
                    ItemStack itemstack1 = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, (item) -> {
                        return item instanceof BowItem;
                    })));

                    AbstractArrow abstractarrow = this.getArrow(itemstack1, distanceFactor);

                    if (this.m_21205_().m_41720_() instanceof BowItem) {
                        abstractarrow = ((BowItem)this.m_21205_().m_41720_()).customArrow(abstractarrow);
                    }

                    // Aims at one third of the target's height and adds 0.2 times the horizontal
                    // distance to the vertical part; a target 10 blocks away adds 2.0. The spread
                    // is 14 minus 4 times the m_19028_ id, so an id of 3 gives 2 and an id of 0
                    // gives 14.
                    double d0 = target.m_20185_() - this.m_20185_();
                    double d1 = target.m_20227_(1.0D / 3.0D) - abstractarrow.m_20186_();
                    double d2 = target.m_20189_() - this.m_20189_();
                    double d3 = Math.sqrt(d0 * d0 + d2 * d2);
                    abstractarrow.m_6686_(d0, d1 + d3 * (double)0.2F, d2, 1.6F, (float)(14 - this.m_9236_().m_46791_().m_19028_() * 4));
                    // The pitch is 1 / (r * 0.4 + 0.8) for r in [0, 1), which puts it in (0.833,
                    // 1.25].
                    this.m_5496_(SoundEvents.f_11687_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
                    this.m_9236_().m_7967_(abstractarrow);
                }
            }

            protected AbstractArrow getArrow(ItemStack arrowStack, float distanceFactor) {
                return ProjectileUtil.m_37300_(this, arrowStack, distanceFactor);
            }

            public boolean m_5886_(ProjectileWeaponItem projectileWeaponItem) {
                // Returns true only for these two Items constants, by identity.
                return projectileWeaponItem == Items.f_42411_ || projectileWeaponItem == Items.f_42717_;
            }

            public void m_8061_(EquipmentSlot slot, ItemStack stack) {
                super.m_8061_(slot, stack);
                // Every equipment change on the server re-picks the attack goal. dropEquipmentOnly
                // therefore reassesses once for each slot it empties.
                if (!this.m_9236_().m_5776_()) {
                    this.reassessWeaponGoal();
                }
            }

            // Combat Effects

            protected SoundEvent m_7975_(DamageSource damageSource) {
                return SoundEvents.f_12323_;
            }

            protected SoundEvent m_5592_() {
                return SoundEvents.f_12322_;
            }

            // Weapon Logic

            public ChildMobArmPose getArmPose() {
                // Checked in order: charging, then any crossbow held, then m_5912_. So a mob
                // charging a crossbow shows CROSSBOW_CHARGE even while aggressive.
                if (this.isChargingCrossbow()) {
                    return ChildMobArmPose.CROSSBOW_CHARGE;
                } else if (this.m_21093_((item) -> {
                    return item.m_41720_() instanceof CrossbowItem;
                })) {
                    return ChildMobArmPose.CROSSBOW_HOLD;
                } else {
                    return this.m_5912_() ? ChildMobArmPose.ATTACKING : ChildMobArmPose.NEUTRAL;
                }
            }

            public boolean isChargingCrossbow() {
                return this.f_19804_.m_135370_(IS_CHARGING_CROSSBOW);
            }

            public void m_6136_(boolean charging) {
                this.f_19804_.m_135381_(IS_CHARGING_CROSSBOW, charging);
            }

            public void m_5847_() {
                this.f_20891_ = 0;
            }

            // Death logic
            public void dropInventoryOnly() {
                // Non-empty stacks for which EnchantmentHelper.m_44924_ is false are dropped. The
                // whole container is then emptied, so stacks that matched the check are removed
                // without being dropped. pickUpDelay becomes 100 only if at least one stack was
                // dropped.
                if (this.inventory != null) {
                    for (int i = 0; i < this.inventory.m_6643_(); ++i) {
                        ItemStack itemstack = this.inventory.m_8020_(i);
                        if (!itemstack.m_41619_() && !EnchantmentHelper.m_44924_(itemstack)) {
                            this.m_19983_(itemstack);
                            this.pickUpDelay = 100;
                        }
                    }
                    this.inventory.m_6211_();
                }
            }

            /**
             * Six slots are emptied in turn: main hand, off hand, chest, feet, head and legs. Each
             * one is dropped and then set to the empty stack. pickUpDelay is set to 100 even when
             * nothing was dropped.
             */
            public void dropEquipmentOnly() {
                ItemStack itemstack = this.m_6844_(EquipmentSlot.MAINHAND);
                if (!itemstack.m_41619_()) {
                    this.m_19983_(itemstack);
                    this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                }

                itemstack = this.m_6844_(EquipmentSlot.OFFHAND);
                if (!itemstack.m_41619_()) {
                    this.m_19983_(itemstack);
                    this.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
                }

                itemstack = this.m_6844_(EquipmentSlot.CHEST);
                if (!itemstack.m_41619_()) {
                    this.m_19983_(itemstack);
                    this.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
                }

                itemstack = this.m_6844_(EquipmentSlot.FEET);
                if (!itemstack.m_41619_()) {
                    this.m_19983_(itemstack);
                    this.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
                }

                itemstack = this.m_6844_(EquipmentSlot.HEAD);
                if (!itemstack.m_41619_()) {
                    this.m_19983_(itemstack);
                    this.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
                }

                itemstack = this.m_6844_(EquipmentSlot.LEGS);
                if (!itemstack.m_41619_()) {
                    this.m_19983_(itemstack);
                    this.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
                }

                this.pickUpDelay = 100;
            }

            protected void m_5907_() {
                // After the superclass drop, each inventory stack that is not empty and fails the
                // EnchantmentHelper.m_44924_ check is dropped as well.
                super.m_5907_();
                if (this.inventory != null) {

                    for (int i = 0; i < this.inventory.m_6643_(); ++i) {
                        ItemStack itemstack = this.inventory.m_8020_(i);
                        if (!itemstack.m_41619_() && !EnchantmentHelper.m_44924_(itemstack)) {
                            this.m_19983_(itemstack);
                        }
                    }
                }
            }

        // ENUMS //

    public enum ChildMobArmPose {
        /**
         * Of these poses, getArmPose returns only ATTACKING, CROSSBOW_HOLD, CROSSBOW_CHARGE and
         * NEUTRAL.
         */
        CROSSED,
        ATTACKING,
        SPELLCASTING,
        BOW_AND_ARROW,
        CROSSBOW_HOLD,
        CROSSBOW_CHARGE,
        CELEBRATING,
        NEUTRAL;

        private ChildMobArmPose() {}
    }
}
