/*
 * Targets a foe read from owner() through the foe and foeTimestamp hooks, which subclasses
 * override to switch the owner or the kind of event. m_8036_ stores the foe in lastFoe, and
 * m_8056_ targets it and records its timestamp so the same event is not acted on twice.
 */
package com.galsato.jinryuufamilyc.mob.child.goals;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

// Targets whoever last hurt the owner (Mom).
public class DefensiveOwnerHurtByTargetGoal extends TargetGoal {
    protected final ChildMob mob;
    private LivingEntity lastFoe;
    /**
     * Timestamp of the last event acted on. It starts at 0, so a foeTimestamp of 0 matches it and
     * does not trigger.
     */
    private int timestamp;

    public DefensiveOwnerHurtByTargetGoal(ChildMob mob) {
        super(mob, false);
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public boolean m_8036_() {
        LivingEntity owner = this.owner();
        // 2 = passive: never defends
        if (!this.mob.m_21824_() || this.mob.m_21827_() || this.mob.getProtectCommand() == 2 || owner == null) {
            return false;
        }
        this.lastFoe = this.foe(owner);
        // The timestamp test runs first, so an event already handled is rejected before m_26150_
        // and m_7757_ are asked; a new event still needs both to pass.
        return this.foeTimestamp(owner) != this.timestamp && this.m_26150_(this.lastFoe, TargetingConditions.f_26872_) && this.mob.m_7757_(this.lastFoe, owner);
    }

    public void m_8056_() {
        this.mob.m_6710_(this.lastFoe);
        LivingEntity owner = this.owner();
        if (owner != null) {
            // owner() is read again here. If it is null now, timestamp stays unchanged and the
            // same event can start the goal again.
            this.timestamp = this.foeTimestamp(owner);
        }
        super.m_8056_();
    }

    protected LivingEntity owner() {
        return this.mob.m_269323_();
    }

    // whoever last hurt the owner, and when
    protected LivingEntity foe(LivingEntity owner) {
        return owner.m_21188_();
    }

    protected int foeTimestamp(LivingEntity owner) {
        return owner.m_21213_();
    }
}
