// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        return target != null && target.m_6084_();
    }

    public boolean m_8045_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        // When not set to follow unseen targets, Minecraft ends the goal as soon as navigation is
        // done, in reach or not, and skips the spectator and creative check; this stub keeps the
        // goal while the target is in reach.
        if (!this.followingTargetEvenIfNotSeen && this.mob.m_21573_().m_26571_() && !this.inReach(target)) {
            return false;
        }
        return !(target instanceof Player p && (p.m_5833_() || p.m_7500_()));
    }

    public void m_8056_() {
        this.mob.m_21573_().m_5624_(this.mob.m_5448_(), this.speedModifier);
        this.mob.m_21561_(true);
        this.ticksUntilNextPathRecalculation = 0;
        this.ticksUntilNextAttack = 0;
    }

    public void m_8041_() {
        LivingEntity target = this.mob.m_5448_();
        if (target instanceof Player p && (p.m_5833_() || p.m_7500_())) {
            this.mob.m_6710_(null);
        }
        this.mob.m_21561_(false);
        this.mob.m_21573_().m_26573_();
    }

    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) {
            return;
        }
        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (--this.ticksUntilNextPathRecalculation <= 0) {
            this.ticksUntilNextPathRecalculation = 4 + this.mob.m_217043_().m_188503_(7);
            this.mob.m_21573_().m_5624_(target, this.speedModifier);
        }
        this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
        if (this.inReach(target) && this.ticksUntilNextAttack <= 0) {
            this.ticksUntilNextAttack = 20;
            // Minecraft also swings the mob's main hand with this hit; this stub only makes the
            // hit.
            this.mob.m_7327_(target);
        }
    }

    // Vanilla reach: (2 * mob width)^2 + target width, with the standard 0.6 wide humanoid box.
    private boolean inReach(LivingEntity target) {
        return this.mob.m_20280_(target) <= 1.2D * 1.2D + 0.6D;
    }
}
