/*
 * Ties m_21837_ to m_21827_: m_8056_ halts navigation and sets m_21837_(true), m_8041_ sets it
 * back to false, and the goal runs as long as m_21827_ holds.
 */
package com.galsato.jinryuufamilyc.mob.child.goals;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

// Sits while ordered to, unless an owner (Mom or Dad) close by is being hurt.
public class ModSitWhenOrderedToGoal extends Goal {
    private final ChildMob mob;

    public ModSitWhenOrderedToGoal(ChildMob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
    }

    public boolean m_8045_() {
        return this.mob.m_21827_();
    }

    public boolean m_8036_() {
        if (!this.mob.m_21824_() || this.mob.m_20069_()) {
            return false;
        }
        // The help check runs only here. m_8045_ ignores it, so a child already sitting stays
        // seated when an owner is hurt later.
        if (this.ownerNeedsHelp(this.mob.m_269323_()) || this.ownerNeedsHelp(this.mob.getOwner2())) {
            return false;
        }
        return this.mob.m_21827_();
    }

    private boolean ownerNeedsHelp(LivingEntity owner) {
        // 144 is 12 squared. Either owner may be null, which counts as not needing help.
        return owner != null && this.mob.m_20280_(owner) < 144.0D && owner.m_21188_() != null;
    }

    public void m_8056_() {
        this.mob.m_21573_().m_26573_();
        this.mob.m_21837_(true);
    }

    public void m_8041_() {
        this.mob.m_21837_(false);
    }
}
