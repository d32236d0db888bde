/*
 * Reuses DefensiveOwnerHurtByTargetGoal unchanged except that owner() returns getOwner2(), so the
 * null, m_21827_ and command checks all apply to owner2.
 */
package com.galsato.jinryuufamilyc.mob.child.goals;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;

import net.minecraft.world.entity.LivingEntity;

// Targets whoever last hurt owner2 (Dad).
public class DefensiveOwner2HurtByTargetGoal extends DefensiveOwnerHurtByTargetGoal {
    public DefensiveOwner2HurtByTargetGoal(ChildMob mob) {
        super(mob);
    }

    protected LivingEntity owner() {
        return this.mob.getOwner2();
    }
}
