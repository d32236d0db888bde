// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    // The entity in the box (but the shooter) whose box the segment start..end meets first,
    // within maxDistSqr of start; one that contains start wins at once.
    public static EntityHitResult m_37287_(Entity shooter, Vec3 start, Vec3 end, AABB box, Predicate<Entity> filter, double maxDistSqr) {
        double best = maxDistSqr;
        Entity found = null;
        Vec3 where = null;
        for (Entity e : shooter.m_9236_().m_6249_(shooter, box, filter)) {
            AABB bb = e.m_20191_();
            Optional<Vec3> clip = bb.m_82371_(start, end);
            if (bb.m_82390_(start)) {
                if (best >= 0.0D) {
                    found = e;
                    where = clip.orElse(start);
                    best = 0.0D;
                }
            } else if (clip.isPresent()) {
                double d = start.m_82557_(clip.get());
                if (d < best || best == 0.0D) {
                    found = e;
                    where = clip.get();
                    best = d;
                }
            }
        }
        return found == null ? null : new EntityHitResult(found, where);
    }

    public static InteractionHand getWeaponHoldingHand(LivingEntity shooter, Predicate<Item> isWeapon) {
        return isWeapon.test(shooter.m_21205_().m_41720_()) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
    }

    // An arrow from the shooter; damage grows with velocity and difficulty.
    public static AbstractArrow m_37300_(LivingEntity shooter, ItemStack arrowStack, float velocity) {
        Arrow arrow = new Arrow(shooter.m_9236_(), shooter);
        arrow.m_36781_(velocity * 2.0F + shooter.m_9236_().m_46791_().m_19028_() * 0.11D);
        return arrow;
    }
}
