package com.galsato.jinryuufamilyc.mob.child.goals;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

// Targets whom the owner (Mom) last attacked.
public class DefensiveOwnerHurtTargetGoal extends TargetGoal {
    protected final ChildMob mob;
    private LivingEntity ownerLastHurt;
    private int timestamp;

    public DefensiveOwnerHurtTargetGoal(ChildMob mob) {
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
        this.ownerLastHurt = owner.m_21214_();
        return owner.m_21215_() != this.timestamp && this.m_26150_(this.ownerLastHurt, TargetingConditions.f_26872_) && this.mob.m_7757_(this.ownerLastHurt, owner);
    }

    public void m_8056_() {
        this.mob.m_6710_(this.ownerLastHurt);
        LivingEntity owner = this.owner();
        if (owner != null) {
            this.timestamp = owner.m_21215_();
        }
        super.m_8056_();
    }

    protected LivingEntity owner() {
        return this.mob.m_269323_();
    }
}
