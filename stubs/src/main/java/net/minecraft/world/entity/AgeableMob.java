// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> DATA_BABY_ID = SynchedEntityData.m_135353_(AgeableMob.class, EntityDataSerializers.f_135035_);
    protected int f_146733_;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_BABY_ID, false);
    }

    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    // Clients only know baby (-1) or adult (1) from the synched flag.
    public int m_146764_() {
        if (m_9236_().f_46443_) {
            return this.f_19804_.m_135370_(DATA_BABY_ID) ? -1 : 1;
        }
        return f_146733_;
    }

    public void m_146762_(int age) {
        this.f_146733_ = age;
        // Sets the flag and refreshes the box on every call; Minecraft does so only when the age
        // crosses zero.
        this.f_19804_.m_135381_(DATA_BABY_ID, age < 0);
        m_6210_();
    }

    public boolean m_6162_() {
        return m_146764_() < 0;
    }

    // Babies grow up one tick at a time.
    public void m_8107_() {
        super.m_8107_();
        if (m_6084_() && !m_9236_().f_46443_) {
            if (f_146733_ < 0) {
                m_146762_(f_146733_ + 1);
            } else if (f_146733_ > 0) {
                m_146762_(f_146733_ - 1);
            }
        }
    }

    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // No ForcedAge entry is saved, unlike Minecraft.
        tag.m_128405_("Age", m_146764_());
    }

    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_146762_(tag.m_128451_("Age"));
    }
}
