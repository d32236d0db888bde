// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    protected void m_8097_() {
    }

    public void m_5602_(Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    public Entity m_19749_() {
        if (cachedOwner == null && ownerUUID != null) {
            // The owner is looked up only among players, so after a reload a non-player owner is
            // not found; Minecraft's server looks up any entity.
            cachedOwner = m_9236_().m_46003_(ownerUUID);
        }
        return cachedOwner;
    }

    // Sets the motion along (x, y, z) at the given speed, spread by inaccuracy, and faces it.
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        // Each axis gets a uniform offset of at most half the spread either way; Minecraft draws a
        // triangular offset that can reach the full spread.
        double spread = 0.0172275D * inaccuracy;
        Vec3 v = dir.m_82520_((f_19796_.m_188500_() - 0.5D) * spread, (f_19796_.m_188500_() - 0.5D) * spread, (f_19796_.m_188500_() - 0.5D) * spread).m_82490_(velocity);
        m_20256_(v);
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        m_146922_((float) (Math.atan2(v.f_82479_, v.f_82481_) * 180.0D / Math.PI));
        m_146926_((float) (Math.atan2(v.f_82480_, h) * 180.0D / Math.PI));
        this.f_19859_ = m_146908_();
        this.f_19860_ = m_146909_();
    }

    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) {
            tag.m_128362_("Owner", ownerUUID);
        }
    }

    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
        }
    }
}
