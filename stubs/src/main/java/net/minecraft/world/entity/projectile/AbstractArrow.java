// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

// Flies with gravity; hurts the first living entity on its path (server side). No blocks to stick in.
public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0D;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    public void m_36781_(double damage) {
        this.baseDamage = damage;
    }

    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) {
            return;
        }
        Vec3 pos = m_20182_();
        Vec3 motion = m_20184_();
        Vec3 next = pos.m_82549_(motion);
        Entity owner = m_19749_();
        EntityHitResult hit = ProjectileUtil.m_37287_(this, pos, next, m_20191_().m_82369_(motion).m_82400_(1.0D),
                e -> e != owner && e instanceof LivingEntity && e.m_6084_(), Double.MAX_VALUE);
        if (hit != null) {
            m_5790_(hit);
            return;
        }
        m_146884_(next);
        m_20256_(motion.m_82490_(0.99D).m_82520_(0.0D, -0.05D, 0.0D));
        // A flying arrow is removed after 200 ticks here; in Minecraft only arrows lying in the
        // ground despawn, after 1200 ticks.
        if (this.f_19797_ > 200) {
            m_146870_();
        }
    }

    protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        int damage = (int) Math.ceil(Math.min(m_20184_().m_82553_() * baseDamage, Integer.MAX_VALUE));
        Entity owner = m_19749_();
        if (target.m_6469_(m_9236_().m_269111_().m_269418_(this, owner == null ? this : owner), damage) && target instanceof LivingEntity living) {
            living.m_21317_(living.m_21234_() + 1);
        }
        // The arrow is removed whether or not the hit did harm; in Minecraft an arrow that fails
        // to hurt its target bounces back instead.
        m_146870_();
    }

    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("damage", (float) baseDamage);
    }

    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("damage")) {
            this.baseDamage = tag.m_128457_("damage");
        }
    }
}
