/*
 * Target goal that, while the mob's protect command equals protectCommand(), searches a box around
 * the mob for the nearest entity of the given type that passes the selector and makes it the mob's
 * target. Subclasses change only protectCommand, so the same search serves other command values.
 * Once the command changes, m_8045_ fails and the goal stops.
 */
package com.galsato.jinryuufamilyc.mob.child.goals;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.Level;

// Targets the nearest entity the selector accepts (the ones it is angry at) while the protect command is 0 (defensive).
public class DefensiveNearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final ChildMob mob;
    private final Class<T> targetType;
    private final int randomInterval;
    private final TargetingConditions targetConditions;
    private LivingEntity target;

    public DefensiveNearestAttackableTargetGoal(ChildMob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob, mustSee, mustReach);
        this.mob = mob;
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        this.targetConditions = TargetingConditions.m_148352_().m_26888_(selector);
    }

    public boolean m_8036_() {
        // With randomInterval above 0, a search runs only when m_188503_(randomInterval) returns
        // 0. A value of zero or less skips that check.
        if (this.mob.getProtectCommand() != this.protectCommand() || this.randomInterval > 0 && this.mob.m_217043_().m_188503_(this.randomInterval) != 0) {
            return false;
        }
        double d = this.m_7623_();
        Level level = this.mob.m_9236_();
        // The box grows the mob's bounds by d horizontally and by 4 vertically, with d from
        // m_7623_. m_45982_ chooses among the entities found, using the conditions limited to d
        // and the mob's position, and may return null.
        this.target = level.m_45982_(level.m_6443_(this.targetType, this.mob.m_20191_().m_82377_(d, 4.0D, d), e -> true),
                this.targetConditions.m_26883_(d), this.mob, this.mob.m_20185_(), this.mob.m_20188_(), this.mob.m_20189_());
        return this.target != null;
    }

    public boolean m_8045_() {
        return this.mob.getProtectCommand() == this.protectCommand() && super.m_8045_();
    }

    public void m_8056_() {
        // The target found by the last m_8036_ search goes to the mob before the superclass start
        // runs.
        this.mob.m_6710_(this.target);
        super.m_8056_();
    }

    // 0 defensive, 1 aggressive, 2 passive (ScreenHelper)
    protected int protectCommand() {
        return 0;
    }
}
