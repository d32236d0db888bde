/*
 * Moves the child toward the parent chosen by parentNum while getFollowCommand() equals parentNum
 * and m_21827_() is false. m_8036_ picks the parent and stores it, and m_8045_ and m_8037_ then
 * use that stored parent until m_8041_ clears it. On every tenth call m_8037_ either teleports
 * next to a parent 12 or more blocks away or paths toward it.
 */
package com.galsato.jinryuufamilyc.mob.child.goals;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

// Follows Mom (parentNum 1, the owner) or Dad (2, owner2) when the follow command names that parent.
public class ModFollowParentGoal extends Goal {
    private final ChildMob mob;
    /**
     * In m_8036_, 1 selects m_269323_ and any other value selects getOwner2(); ordered() also
     * compares it with getFollowCommand().
     */
    private final int parentNum;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private LivingEntity parent;
    private int timeToRecalcPath;

    // canFly is not read: the teleport takes its spot beside the parent without a landing check.
    public ModFollowParentGoal(ChildMob mob, int parentNum, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
        this.mob = mob;
        this.parentNum = parentNum;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    private boolean ordered() {
        return this.mob.getFollowCommand() == this.parentNum && !this.mob.m_21827_();
    }

    public boolean m_8036_() {
        LivingEntity p = this.parentNum == 1 ? this.mob.m_269323_() : this.mob.getOwner2();
        // m_20280_ is compared with a squared radius: with startDistance 5, the parent must be at
        // least 25 (5 blocks squared) away before the goal starts.
        if (!this.ordered() || p == null || p.m_5833_() || this.mob.m_20280_(p) < (double) (this.startDistance * this.startDistance)) {
            return false;
        }
        this.parent = p;
        return true;
    }

    public boolean m_8045_() {
        // Uses the parent stored by m_8036_. The goal keeps going while m_26571_ is false, the
        // command still holds and the parent is beyond stopDistance.
        return !this.mob.m_21573_().m_26571_() && this.ordered() && this.mob.m_20280_(this.parent) > (double) (this.stopDistance * this.stopDistance);
    }

    public void m_8056_() {
        // Zero makes the first m_8037_ call decrement to -1 and act at once instead of waiting ten
        // calls.
        this.timeToRecalcPath = 0;
    }

    public void m_8041_() {
        this.parent = null;
        this.mob.m_21573_().m_26573_();
    }

    public void m_8037_() {
        this.mob.m_21563_().m_24960_(this.parent, 10.0F, 40.0F);
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = 10;
            // 144 is 12 squared, so a parent 12 or more blocks away is teleported to instead of
            // walked to.
            if (this.mob.m_20280_(this.parent) >= 144.0D) {
                this.teleportToParent();
            } else {
                this.mob.m_21573_().m_5624_(this.parent, this.speedModifier);
            }
        }
    }

    // Like vanilla: a random spot 2 to 3 blocks from the parent.
    private void teleportToParent() {
        // If all ten draws land within one block of the parent on both axes (a chance of 9 in 49
        // each), the mob stays put and the next try comes ten calls later.
        for (int i = 0; i < 10; ++i) {
            // m_188503_(7) - 3 gives an offset from -3 to 3 on each axis.
            int dx = this.mob.m_217043_().m_188503_(7) - 3;
            int dz = this.mob.m_217043_().m_188503_(7) - 3;
            if (Math.abs(dx) >= 2 || Math.abs(dz) >= 2) {
                // The parent's Y is used exactly, with only X and Z offset.
                this.mob.m_6034_(this.parent.m_20185_() + dx, this.parent.m_20186_(), this.parent.m_20189_() + dz);
                this.mob.m_21573_().m_26573_();
                return;
            }
        }
    }
}
