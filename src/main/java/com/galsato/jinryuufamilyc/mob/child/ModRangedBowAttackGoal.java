/*
 * Bow attack goal for a mob. m_8036_ needs a target from m_5448_ and a bow found by isHoldingBow,
 * and m_8045_ also accepts a navigation still in progress as long as a bow is held. m_8037_ keeps
 * a signed seeTime counter, stands still or moves toward the target depending on distance and
 * sight, and either releases a drawn bow or starts a new draw once attackTime has counted down.
 * m_8041_ resets both counters, so the next run starts fresh.
 */
package com.galsato.jinryuufamilyc.mob.child;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;

// the bow attack of a mob that is no monster, as ModRangedCrossbowAttackGoal is for the crossbow
public class ModRangedBowAttackGoal<T extends Mob & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speedModifier;
    private int attackIntervalMin;
    private final float attackRadiusSqr;
    /**
     * -1 means no cooldown is pending, so the first draw can start on the first m_8037_ call.
     */
    private int attackTime = -1;
    /**
     * Positive values count consecutive calls with sight of the target, and negative values count
     * calls without it.
     */
    private int seeTime;

    public ModRangedBowAttackGoal(T mob, double speedModifier, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        // Stored squared for comparison with m_20280_: a radius of 15 becomes 225.
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public void m_25797_(int attackIntervalMin) {
        this.attackIntervalMin = attackIntervalMin;
    }

    public boolean m_8036_() {
        return this.mob.m_5448_() != null && this.isHoldingBow();
    }

    private boolean isHoldingBow() {
        return this.mob.m_21093_(stack -> stack.m_41720_() instanceof BowItem);
    }

    public boolean m_8045_() {
        return (this.m_8036_() || !this.mob.m_21573_().m_26571_()) && this.isHoldingBow();
    }

    public void m_8056_() {
        this.mob.m_21561_(true);
    }

    public void m_8041_() {
        this.mob.m_21561_(false);
        this.seeTime = 0;
        this.attackTime = -1;
        this.mob.m_5810_();
    }

    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) {
            return;
        }
        boolean canSee = this.mob.m_21574_().m_148306_(target);
        // Any change between seeing and not seeing resets the counter, so its sign flips: after 30
        // calls with sight, losing sight gives 0 and then -1.
        if (canSee != this.seeTime > 0) {
            this.seeTime = 0;
        }
        this.seeTime += canSee ? 1 : -1;
        // It stops moving within range after 20 calls with sight, and otherwise moves toward the
        // target.
        if (this.mob.m_20280_(target) <= (double) this.attackRadiusSqr && this.seeTime >= 20) {
            this.mob.m_21573_().m_26573_();
        } else {
            this.mob.m_21573_().m_5624_(target, this.speedModifier);
        }
        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (this.mob.m_6117_()) {
            // A draw is dropped after more than 60 calls without sight. While the target is
            // visible the shot fires once m_21252_ reaches 20, with power from BowItem.m_40661_,
            // and the cooldown restarts at attackIntervalMin.
            if (!canSee && this.seeTime < -60) {
                this.mob.m_5810_();
            } else if (canSee) {
                int i = this.mob.m_21252_();
                if (i >= 20) {
                    this.mob.m_5810_();
                    this.mob.m_6504_(target, BowItem.m_40661_(i));
                    this.attackTime = this.attackIntervalMin;
                }
            }
        } else if (--this.attackTime <= 0 && this.seeTime >= -60) {
            this.mob.m_6672_(ProjectileUtil.getWeaponHoldingHand(this.mob, item -> item instanceof BowItem));
        }
    }
}
