/*
 * Combines both overrides: owner() here returns getOwner2(), while foe and foeTimestamp come from
 * DefensiveOwnerHurtTargetGoal and read m_21214_ and m_21215_.
 */
package com.galsato.jinryuufamilyc.mob.child.goals;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;

import net.minecraft.world.entity.LivingEntity;

// Targets whom owner2 (Dad) last attacked.
public class DefensiveOwner2HurtTargetGoal extends DefensiveOwnerHurtTargetGoal {
    public DefensiveOwner2HurtTargetGoal(ChildMob mob) {
        super(mob);
    }

    protected LivingEntity owner() {
        return this.mob.getOwner2();
    }
}
