// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MilkBucketItem;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DATA_ARROW_COUNT_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_STINGER_COUNT_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> f_20945_ = new LinkedHashMap<>();
    public int f_20916_;
    public int f_20917_;
    public int f_20919_;
    protected boolean f_20899_;
    protected int f_20891_;
    protected boolean f_20890_;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    public boolean f_20911_;
    public int f_20913_;
    public float f_20920_, f_20921_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.m_22297_(type).createInstances();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            equipment.put(slot, ItemStack.f_41583_);
        }
        m_21153_(m_21233_());
    }

    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
        this.f_19804_.m_135372_(DATA_ARROW_COUNT_ID, 0);
        this.f_19804_.m_135372_(DATA_STINGER_COUNT_ID, 0);
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance a = attributes.get(attribute);
        return a != null ? a.m_22135_() : attribute.m_22082_();
    }

    // Health

    public float m_21223_() {
        return this.f_19804_.m_135370_(DATA_HEALTH_ID);
    }

    public void m_21153_(float health) {
        this.f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, m_21233_())));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        if (m_21223_() > 0.0F) {
            m_21153_(m_21223_() + amount);
        }
    }

    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    public boolean m_6087_() {
        return !m_213877_();
    }

    public boolean m_6162_() {
        return false;
    }

    // A baby is half size (its eyes too), as Minecraft scales a living entity's dimensions.
    public float m_6134_() {
        return m_6162_() ? 0.5F : 1.0F;
    }

    public float m_20205_() {
        return super.m_20205_() * m_6134_();
    }

    public float m_20206_() {
        return super.m_20206_() * m_6134_();
    }

    public int m_21234_() {
        return this.f_19804_.m_135370_(DATA_ARROW_COUNT_ID);
    }

    public void m_21317_(int count) {
        this.f_19804_.m_135381_(DATA_ARROW_COUNT_ID, count);
    }

    public int m_21235_() {
        return this.f_19804_.m_135370_(DATA_STINGER_COUNT_ID);
    }

    public void m_21321_(int count) {
        this.f_19804_.m_135381_(DATA_STINGER_COUNT_ID, count);
    }

    /**
     * Unlike Minecraft, this stub takes off the full amount on every call and gives no knockback.
     * Minecraft ignores or lessens repeat hits inside the invulnerability window and lowers damage
     * by armor and effects.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) {
            return false;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            m_6703_(living);
            living.m_21335_(this);
        }
        this.f_20916_ = this.f_20917_ = 10;
        m_21153_(m_21223_() - amount);
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) {
            return;
        }
        this.f_20890_ = true;
        if (!m_9236_().f_46443_) {
            m_6668_(source);
        }
    }

    protected void m_6668_(DamageSource source) {
        m_7472_(source, 0, true);
        m_5907_();
    }

    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
    }

    protected void m_5907_() {
    }

    // Removed 20 ticks after dying.
    protected void m_6153_() {
        if (++this.f_20919_ >= 20 && !m_213877_()) {
            m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    public boolean m_7327_(Entity target) {
        m_21335_(target);
        return false;
    }

    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_();
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    public void m_6703_(LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }

    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    public int m_21215_() {
        return lastHurtMobTimestamp;
    }

    public void m_21335_(Entity entity) {
        this.lastHurtMob = entity instanceof LivingEntity living ? living : null;
        this.lastHurtMobTimestamp = this.f_19797_;
    }

    public void m_6862_(boolean jumping) {
        this.f_20899_ = jumping;
    }

    // Ticks

    public void m_8119_() {
        super.m_8119_();
        // Only counts the use time down. Minecraft also runs the item's per-tick use, and when the
        // count reaches zero it finishes items that are not used on release.
        if (m_6117_()) {
            this.f_20936_--;
        }
        if (!m_213877_()) {
            m_8107_();
        }
        double dx = m_20185_() - f_19854_, dz = m_20189_() - f_19856_;
        f_267362_.m_267566_(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F), 0.4F);
        this.f_20883_ = this.f_20885_ = m_146908_();
        // The swing length here is fixed at 6 ticks, while Minecraft lengthens or shortens it with
        // Haste and Mining Fatigue.
        if (f_20911_ && ++f_20913_ >= 6) {
            this.f_20913_ = 0;
            this.f_20911_ = false;
        }
        this.f_20921_ = f_20913_ / 6.0F;
    }

    public float m_21324_(float partialTick) {
        float d = f_20921_ - f_20920_;
        return f_20920_ + (d < 0.0F ? d + 1.0F : d) * partialTick;
    }

    public void m_6075_() {
        super.m_6075_();
        this.f_20884_ = f_20883_;
        this.f_20886_ = f_20885_;
        this.f_20920_ = f_20921_;
        if (this.f_20916_ > 0) {
            this.f_20916_--;
        }
        // the last attacker is forgotten 100 ticks after its hit, or when it dies
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || this.f_19797_ - lastHurtByMobTimestamp > 100)) {
            m_6703_(null);
        }
        if (m_21224_()) {
            m_6153_();
        }
        for (MobEffectInstance e : new ArrayList<>(f_20945_.values())) {
            if (!e.tickDown()) {
                f_20945_.remove(e.m_19544_());
            }
        }
    }

    // Runs the mob's own AI on the server while alive.
    public void m_8107_() {
        if (f_20903_ > 0) {
            m_6034_(m_20185_() + (f_20904_ - m_20185_()) / f_20903_, m_20186_() + (f_20905_ - m_20186_()) / f_20903_, m_20189_() + (f_20906_ - m_20189_()) / f_20903_);
            f_20903_--;
        }
        if (!m_21224_() && !m_9236_().f_46443_) {
            m_6140_();
        }
    }

    // a client copy moves to where the server has it over the next steps of aiStep (so it walks)
    protected int f_20903_;
    protected double f_20904_, f_20905_, f_20906_;

    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        this.f_20904_ = x;
        this.f_20905_ = y;
        this.f_20906_ = z;
        this.f_20903_ = steps;
        m_146922_(yRot);
        m_146926_(xRot);
    }

    protected void m_6140_() {
    }

    // Equipment

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.get(slot);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack);
    }

    public boolean m_21033_(EquipmentSlot slot) {
        return !m_6844_(slot).m_41619_();
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public boolean m_21093_(Predicate<ItemStack> test) {
        return test.test(m_21205_()) || test.test(m_21206_());
    }

    // What a ranged weapon would shoot: nothing by default.
    public ItemStack m_6298_(ItemStack weapon) {
        return ItemStack.f_41583_;
    }

    // Pick-up animation; nothing to show here.
    public void m_7938_(Entity item, int count) {
    }

    // Using an item (charging a crossbow, drawing a bow)

    public boolean m_6117_() {
        return !f_20935_.m_41619_();
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            this.f_20935_ = stack;
            this.f_20936_ = stack.m_41779_();
        }
    }

    public ItemStack m_21211_() {
        return f_20935_;
    }

    public int m_21212_() {
        return f_20936_;
    }

    public int m_21252_() {
        return m_6117_() ? f_20935_.m_41779_() - f_20936_ : 0;
    }

    public void m_5810_() {
        this.f_20935_ = ItemStack.f_41583_;
        this.f_20936_ = 0;
    }

    // Effects

    public boolean m_7292_(MobEffectInstance effect) {
        if (effect.m_19544_().m_8093_()) {
            effect.m_19544_().m_19461_(null, null, this, effect.m_19564_(), 1.0D);
            return true;
        }
        MobEffectInstance old = f_20945_.get(effect.m_19544_());
        if (old == null || effect.m_19564_() > old.m_19564_() || effect.m_19564_() == old.m_19564_() && effect.m_19557_() > old.m_19557_()) {
            f_20945_.put(effect.m_19544_(), new MobEffectInstance(effect));
            return true;
        }
        return false;
    }

    // Forge: milk cures every effect.
    public boolean curePotionEffects(ItemStack curativeItem) {
        if (m_9236_().f_46443_ || !(curativeItem.m_41720_() instanceof MilkBucketItem) || f_20945_.isEmpty()) {
            return false;
        }
        f_20945_.clear();
        return true;
    }

    // Saving

    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        if (!f_20945_.isEmpty()) {
            // The effects are written as one text string and are never read back on load.
            // Minecraft writes each effect as its own compound and restores them.
            tag.m_128359_("ActiveEffects", f_20945_.values().toString());
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (!m_6844_(slot).m_41619_()) {
                tag.m_128365_("Equipment." + slot.name(), m_6844_(slot).m_41739_(new CompoundTag()));
            }
        }
    }

    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (tag.m_128441_("Equipment." + slot.name())) {
                equipment.put(slot, ItemStack.m_41712_(tag.m_128469_("Equipment." + slot.name())));
            }
        }
    }
}
