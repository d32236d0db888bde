/*
 * Each m_8036_ call has a 1 in interval chance to pick a target X/Z around the mob. m_8056_ paths
 * there at the mob's current Y, the goal continues until m_26571_ turns true, and m_8041_ calls
 * m_26573_.
 */
package com.galsato.jinryuufamilyc.mob.child.goals;

import java.util.EnumSet;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

// Now and then (1 in 120 ticks) walks to a random spot within 10 blocks (15 when in water, to get out).
public class ModWaterAvoidingRandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final int interval = 120;
    private double wantedX, wantedZ;

    public ModWaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    public boolean m_8036_() {
        RandomSource random = this.mob.m_217043_();
        if (random.m_188503_(this.interval) != 0) {
            return false;
        }
        int range = this.mob.m_20069_() ? 15 : 10;
        // m_188503_(2 * range + 1) - range spans -range to range: with range 10, the 0 to 20 draw
        // shifts to -10 to 10.
        this.wantedX = this.mob.m_20185_() + random.m_188503_(2 * range + 1) - range;
        this.wantedZ = this.mob.m_20189_() + random.m_188503_(2 * range + 1) - range;
        return true;
    }

    public boolean m_8045_() {
        return !this.mob.m_21573_().m_26571_();
    }

    public void m_8056_() {
        // wantedX and wantedZ are set only by the m_8036_ call that returned true, just before
        // this runs.
        this.mob.m_21573_().m_26519_(this.wantedX, this.mob.m_20186_(), this.wantedZ, this.speedModifier);
    }

    public void m_8041_() {
        this.mob.m_21573_().m_26573_();
    }
}
