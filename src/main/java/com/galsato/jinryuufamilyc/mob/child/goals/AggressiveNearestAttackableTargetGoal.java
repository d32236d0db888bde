package com.galsato.jinryuufamilyc.mob.child.goals;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;

// Targets the nearest entity the selector accepts (enemies) while the protect command is 1 (aggressive).
public class AggressiveNearestAttackableTargetGoal<T extends LivingEntity> extends DefensiveNearestAttackableTargetGoal<T> {
    public AggressiveNearestAttackableTargetGoal(ChildMob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob, targetType, randomInterval, mustSee, mustReach, selector);
    }

    /**
     * 1 is the aggressive value. Everything else is the defensive goal's targeting.
     */
    protected int protectCommand() {
        return 1;
    }
}
