/*
 * Goal that makes a crossbow-holding mob close in on its target, charge, wait, then fire, stepping
 * through the four CrossbowState values once per tick. It runs only while a target exists, m_6084_
 * holds for it and a crossbow is held, and it claims the MOVE and LOOK flags. The fields seeTime,
 * attackDelay and updatePathDelay persist across ticks and together decide whether the mob walks
 * or stands to shoot. m_8041_ clears the sight count, the target and any charge in progress.
 */
package com.galsato.jinryuufamilyc.mob.child;

import com.galsato.jinryuufamilyc.setup.helpers.CrossbowHelper;

import java.util.EnumSet;

import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;

public class ModRangedCrossbowAttackGoal<T extends Mob & RangedAttackMob & CrossbowAttackMob> extends Goal {
    /**
     * Sampled to decide how many ticks pass before the path to the target is recomputed.
     */
    public static final UniformInt PATHFINDING_DELAY_RANGE = TimeUtil.m_145020_(1, 2);
    private final T mob;
    /**
     * Only m_8037_ advances this: UNCHARGED → CHARGING → CHARGED → READY_TO_ATTACK → UNCHARGED.
     * CHARGING falls back to UNCHARGED if m_6117_ turns false.
     */
    private ModRangedCrossbowAttackGoal.CrossbowState crossbowState = ModRangedCrossbowAttackGoal.CrossbowState.UNCHARGED;
    private final double speedModifier;
    private final float attackRadiusSqr;
    /**
     * Signed run length: a positive value counts consecutive ticks with line of sight, a negative
     * value counts consecutive ticks without it.
     */
    private int seeTime;
    /**
     * Nonzero only after a charge completes. While nonzero, flag2 is false, so the mob stands
     * still and waits.
     */
    private int attackDelay;
    private int updatePathDelay;

    public ModRangedCrossbowAttackGoal(T mob, double speedModifier, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        // Kept squared so it compares directly with the squared distance from m_20280_; a radius
        // of 8 becomes 64.
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public boolean m_8036_() {
        return this.isValidTarget() && this.isHoldingCrossbow();
    }

    private boolean isHoldingCrossbow() {
        return this.mob.m_21093_((stack) -> {
            return stack.m_41720_() instanceof CrossbowItem;
        });
    }

    public boolean m_8045_() {
        return this.isValidTarget() && (this.m_8036_() || !this.mob.m_21573_().m_26571_()) && this.isHoldingCrossbow();
    }

    private boolean isValidTarget() {
        return this.mob.m_5448_() != null && this.mob.m_5448_().m_6084_();
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.mob.m_21561_(false);
        this.mob.m_6710_((LivingEntity)null);
        this.seeTime = 0;
        // If the mob is still using an item, that use is cut short, m_6136_ is reset and
        // CrossbowItem.m_40884_ gets false for the item in use.
        if (this.mob.m_6117_()) {
            this.mob.m_5810_();
            this.mob.m_6136_(false);
            CrossbowItem.m_40884_(this.mob.m_21211_(), false);
        }

    }

    public boolean m_183429_() {
        return true;
    }

    public void m_8037_() {
        LivingEntity livingentity = this.mob.m_5448_();
        if (livingentity != null) {
            // flag is current line of sight. When it disagrees with the sign of seeTime, the
            // counter restarts at 0 before stepping, so seeTime -7 with the target now visible
            // becomes 1.
            boolean flag = this.mob.m_21574_().m_148306_(livingentity);
            boolean flag1 = this.seeTime > 0;
            if (flag != flag1) {
                this.seeTime = 0;
            }

            if (flag) {
                ++this.seeTime;
            } else {
                --this.seeTime;
            }

            double d0 = this.mob.m_20280_(livingentity);
            // flag2 means keep moving: the target is outside the radius or has been seen for under
            // 5 ticks, and no post-charge wait is pending. With radius 8, a target at squared
            // distance 100 keeps the mob walking.
            boolean flag2 = (d0 > (double)this.attackRadiusSqr || this.seeTime < 5) && this.attackDelay == 0;
            if (flag2) {
                --this.updatePathDelay;
                if (this.updatePathDelay <= 0) {
                    // Full speed only while UNCHARGED, half speed while charging or holding a
                    // charge. The next repath waits for a fresh sample from
                    // PATHFINDING_DELAY_RANGE.
                    this.mob.m_21573_().m_5624_(livingentity, this.canRun() ? this.speedModifier : this.speedModifier * 0.5D);
                    this.updatePathDelay = PATHFINDING_DELAY_RANGE.m_214085_(this.mob.m_217043_());
                }
            } else {
                // Zeroing the delay means movement resumes with an immediate repath, and m_26573_
                // is called on the navigation.
                this.updatePathDelay = 0;
                this.mob.m_21573_().m_26573_();
            }

            this.mob.m_21563_().m_24960_(livingentity, 30.0F, 30.0F);
            if (this.crossbowState == ModRangedCrossbowAttackGoal.CrossbowState.UNCHARGED) {
                // Charging starts only once the mob has stopped moving, using whichever hand
                // ProjectileUtil reports as holding a crossbow.
                if (!flag2) {
                    this.mob.m_6672_(ProjectileUtil.getWeaponHoldingHand(this.mob, (item) -> {
                        return item instanceof CrossbowItem;
                    }));
                    this.crossbowState = ModRangedCrossbowAttackGoal.CrossbowState.CHARGING;
                    this.mob.m_6136_(true);
                }
            } else if (this.crossbowState == ModRangedCrossbowAttackGoal.CrossbowState.CHARGING) {
                // Dropping to UNCHARGED here does not skip the completion check below in the same
                // tick.
                if (!this.mob.m_6117_()) {
                    this.crossbowState = ModRangedCrossbowAttackGoal.CrossbowState.UNCHARGED;
                }

                int i = this.mob.m_21252_();
                ItemStack itemstack = this.mob.m_21211_();
                // When m_21252_ reaches CrossbowItem.m_40939_ for the stack in use,
                // CrossbowHelper.releaseUsing finishes the charge. A wait of 20 to 39 ticks then
                // starts, since m_188503_(20) gives 0 to 19.
                if (i >= CrossbowItem.m_40939_(itemstack)) {
                    CrossbowHelper.releaseUsing(itemstack, this.mob.m_9236_(), this.mob, this.mob.m_21212_());
                    this.crossbowState = ModRangedCrossbowAttackGoal.CrossbowState.CHARGED;
                    this.attackDelay = 20 + this.mob.m_217043_().m_188503_(20);
                    this.mob.m_6136_(false);
                }
            } else if (this.crossbowState == ModRangedCrossbowAttackGoal.CrossbowState.CHARGED) {
                // attackDelay starts at 20 or more, so stepping it down by one lands exactly on 0.
                --this.attackDelay;
                if (this.attackDelay == 0) {
                    this.crossbowState = ModRangedCrossbowAttackGoal.CrossbowState.READY_TO_ATTACK;
                }
            } else if (this.crossbowState == ModRangedCrossbowAttackGoal.CrossbowState.READY_TO_ATTACK && flag) {
                this.mob.m_6504_(livingentity, 1.0F);
                ItemStack itemstack1 = this.mob.m_21120_(ProjectileUtil.getWeaponHoldingHand(this.mob, (item) -> {
                    return item instanceof CrossbowItem;
                }));
                // After m_6504_ fires, the stack in the crossbow hand gets m_40884_ with false,
                // and the cycle restarts at UNCHARGED.
                CrossbowItem.m_40884_(itemstack1, false);
                this.crossbowState = ModRangedCrossbowAttackGoal.CrossbowState.UNCHARGED;
            }

        }
    }

    private boolean canRun() {
        return this.crossbowState == ModRangedCrossbowAttackGoal.CrossbowState.UNCHARGED;
    }

    static enum CrossbowState {
        UNCHARGED,
        CHARGING,
        CHARGED,
        READY_TO_ATTACK;
    }
}
