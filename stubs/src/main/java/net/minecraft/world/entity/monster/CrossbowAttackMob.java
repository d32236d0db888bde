// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;

public interface CrossbowAttackMob extends RangedAttackMob {
    void m_6136_(boolean charging);

    void m_5811_(LivingEntity target, ItemStack crossbow, Projectile projectile, float angle);

    LivingEntity m_5448_();

    void m_5847_();

    // Aims at the target's lower third, turned by angle degrees about the vertical, and shoots.
    default void m_32322_(LivingEntity shooter, LivingEntity target, Projectile projectile, float angle, float velocity) {
        double dx = target.m_20185_() - shooter.m_20185_();
        double dz = target.m_20189_() - shooter.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double dy = target.m_20227_(1.0D / 3.0D) - projectile.m_20186_() + dist * 0.2F;
        double a = Math.toRadians(angle);
        double rx = dx * Math.cos(a) - dz * Math.sin(a);
        double rz = dx * Math.sin(a) + dz * Math.cos(a);
        projectile.m_6686_(rx, dy, rz, velocity, (float) (14 - shooter.m_9236_().m_46791_().m_19028_() * 4));
    }
}
