// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// Flags byte: 1 = sitting pose, 4 = tame. Being ordered to sit is not synched.
public abstract class TamableAnimal extends Animal implements OwnableEntity {
    protected static final EntityDataAccessor<Byte> f_21798_ = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135027_);
    protected static final EntityDataAccessor<Optional<UUID>> f_21799_ = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135041_);
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(f_21798_, (byte) 0);
        this.f_19804_.m_135372_(f_21799_, Optional.empty());
    }

    private boolean flag(int bit) {
        return (this.f_19804_.m_135370_(f_21798_) & bit) != 0;
    }

    private void setFlag(int bit, boolean on) {
        byte b = this.f_19804_.m_135370_(f_21798_);
        this.f_19804_.m_135381_(f_21798_, (byte) (on ? b | bit : b & ~bit));
    }

    public boolean m_21824_() {
        return flag(4);
    }

    public void m_7105_(boolean tame) {
        setFlag(4, tame);
    }

    public boolean m_21825_() {
        return flag(1);
    }

    public void m_21837_(boolean sitting) {
        setFlag(1, sitting);
    }

    public boolean m_21827_() {
        return orderedToSit;
    }

    public void m_21839_(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    public UUID m_21805_() {
        return this.f_19804_.m_135370_(f_21799_).orElse(null);
    }

    public void m_21816_(UUID uuid) {
        this.f_19804_.m_135381_(f_21799_, Optional.ofNullable(uuid));
    }

    public LivingEntity m_269323_() {
        UUID uuid = m_21805_();
        return uuid == null ? null : m_9236_().m_46003_(uuid);
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity != null && entity == m_269323_();
    }

    public boolean m_7757_(LivingEntity target, LivingEntity owner) {
        return true;
    }

    public boolean m_6779_(LivingEntity target) {
        return m_21830_(target) ? false : super.m_6779_(target);
    }

    // The owner hears of the death.
    public void m_6667_(DamageSource source) {
        if (!m_9236_().f_46443_ && !m_213877_() && !f_20890_ && m_269323_() instanceof Player owner) {
            // Minecraft sends the combat tracker's death message, and only while the
            // showDeathMessages game rule is on; this stub sends the name plus "died" with no rule
            // check.
            owner.m_213846_(Component.m_237113_(m_7755_().getString() + " died"));
        }
        super.m_6667_(source);
    }

    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (m_21805_() != null) {
            tag.m_128362_("Owner", m_21805_());
        }
        tag.m_128379_("Sitting", orderedToSit);
    }

    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            m_21816_(tag.m_128342_("Owner"));
            m_7105_(true);
        } else {
            // With no Owner id, Minecraft first tries an older name-string Owner entry, and if
            // that gives nothing it leaves owner and tame as they were; this stub clears both.
            m_21816_(null);
            m_7105_(false);
        }
        this.orderedToSit = tag.m_128471_("Sitting");
        m_21837_(orderedToSit);
    }
}
