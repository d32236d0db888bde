/*
 * Keeps owner() from the base class and swaps only the hooks: the foe becomes owner.m_21214_() and
 * its time owner.m_21215_(), under the same start and timestamp rules.
 */
package com.galsato.jinryuufamilyc.mob.child.goals;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;

import net.minecraft.world.entity.LivingEntity;

// Targets whom the owner (Mom) last attacked.
public class DefensiveOwnerHurtTargetGoal extends DefensiveOwnerHurtByTargetGoal {
    public DefensiveOwnerHurtTargetGoal(ChildMob mob) {
        super(mob);
    }

    protected LivingEntity foe(LivingEntity owner) {
        return owner.m_21214_();
    }

    protected int foeTimestamp(LivingEntity owner) {
        return owner.m_21215_();
    }
}
