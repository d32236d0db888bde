// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    private static final EntityDataAccessor<Byte> DATA_MOB_FLAGS_ID = SynchedEntityData.m_135353_(Mob.class, EntityDataSerializers.f_135027_);
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected PathNavigation f_21344_;
    protected LookControl f_21365_;
    private final Sensing sensing;
    private LivingEntity target;
    private boolean canPickUpLoot;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = m_6037_(level);
        this.f_21365_ = new LookControl(this);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) {
            m_8099_();
        }
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_MOB_FLAGS_ID, (byte) 0);
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new PathNavigation(this, level);
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    public LookControl m_21563_() {
        return f_21365_;
    }

    public Sensing m_21574_() {
        return sensing;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    // Synced (flag 4 of the mob's flags), so clients draw an aggressive mob attacking.
    public boolean m_5912_() {
        return (this.f_19804_.m_135370_(DATA_MOB_FLAGS_ID) & 4) != 0;
    }

    public void m_21561_(boolean aggressive) {
        byte flags = this.f_19804_.m_135370_(DATA_MOB_FLAGS_ID);
        this.f_19804_.m_135381_(DATA_MOB_FLAGS_ID, (byte) (aggressive ? flags | 4 : flags & -5));
    }

    public boolean m_21531_() {
        return canPickUpLoot;
    }

    public void m_21553_(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public boolean m_21532_() {
        return persistenceRequired;
    }

    public void m_21530_() {
        this.persistenceRequired = true;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData groupData, CompoundTag tag) {
        return groupData;
    }

    // Right click by a player.
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /**
     * Deals only the attack damage attribute. Minecraft's mob also adds enchantment damage,
     * knockback and fire aspect to the hit.
     */
    public boolean m_7327_(Entity target) {
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
        if (hurt) {
            m_19970_(this, target);
            m_21335_(target);
        }
        return hurt;
    }

    // Selectors, then navigation and look control.
    protected void m_6140_() {
        this.f_20891_++;
        this.f_21346_.m_25373_();
        this.f_21345_.m_25373_();
        this.f_21344_.m_7638_();
        this.f_21365_.m_8128_();
    }

    public void m_8107_() {
        super.m_8107_();
        if (!m_9236_().f_46443_ && m_21531_() && m_6084_()) {
            for (ItemEntity item : m_9236_().m_6443_(ItemEntity.class, m_20191_().m_82377_(1.0D, 0.0D, 1.0D), e -> true)) {
                if (!item.m_213877_() && !item.m_32055_().m_41619_() && !item.m_32063_()) {
                    m_7581_(item);
                }
            }
        }
    }

    protected void m_7581_(ItemEntity item) {
        ItemStack stack = item.m_32055_();
        ItemStack equipped = m_255207_(stack.m_41777_());
        if (!equipped.m_41619_()) {
            m_21053_(item);
            m_7938_(item, equipped.m_41613_());
            stack.m_41774_(equipped.m_41613_());
            if (stack.m_41619_()) {
                item.m_146870_();
            }
        }
    }

    // Equips the stack if its slot is empty; returns what was equipped.
    public ItemStack m_255207_(ItemStack stack) {
        EquipmentSlot slot = stack.m_41720_() instanceof ArmorItem armor ? armor.m_40402_() : EquipmentSlot.MAINHAND;
        if (m_6844_(slot).m_41619_()) {
            m_8061_(slot, stack);
            return stack;
        }
        return ItemStack.f_41583_;
    }

    // Statistics and advancements; none here.
    protected void m_21053_(ItemEntity item) {
    }

    /**
     * Drops every equipped stack. Minecraft rolls a drop chance for each slot instead, so most
     * spawned gear stays behind unless the mob picked it up.
     */
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_()) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("CanPickUpLoot", m_21531_());
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("CanPickUpLoot")) {
            m_21553_(tag.m_128471_("CanPickUpLoot"));
        }
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
