/*
 * Finds a player through targetingConditions, whose predicate shouldFollow accepts anyone holding
 * a matching item in either hand. It then looks at and paths to that player until within 2.5
 * blocks. m_8045_ repeats the search on every call, so it switches to whichever matching player is
 * nearest and stops when none is left. After the goal stops, calmDown blocks restarts. With
 * canScare set, px/py/pz track the player's last position so that movement close by ends the goal.
 */
package com.galsato.jinryuufamilyc.mob.child.goals;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

// Walks to the nearest player (within 10 blocks) holding one of the items.
public class ModTemptGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final Ingredient items;
    private final boolean canScare;
    private final TargetingConditions targetingConditions;
    @Nullable private Player player;
    /**
     * Player position seen on the previous m_8045_ call. m_8056_ seeds it so the first comparison
     * has a base.
     */
    private double px, py, pz;
    /**
     * Counts down once per m_8036_ call, not per tick; m_8041_ sets it to 100.
     */
    private int calmDown;

    public ModTemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.canScare = canScare;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        // shouldFollow becomes the targeting predicate, so the search never returns a player whose
        // hands hold no matching item.
        this.targetingConditions = TargetingConditions.m_148353_().m_26883_(10.0D).m_148355_().m_26888_(this::shouldFollow);
    }

    private boolean shouldFollow(LivingEntity entity) {
        return this.items.test(entity.m_21205_()) || this.items.test(entity.m_21206_());
    }

    public boolean m_8036_() {
        // Each call while cooling down both decrements and fails, so a goal stopped at calmDown
        // 100 is refused for the next 100 calls.
        if (this.calmDown > 0) {
            --this.calmDown;
            return false;
        }
        Level level = this.mob.m_9236_();
        this.player = level.m_45982_(level.m_6907_(), this.targetingConditions, this.mob, this.mob.m_20185_(), this.mob.m_20188_(), this.mob.m_20189_());
        return this.player != null;
    }

    public boolean m_8045_() {
        // a scared mob gives up when the player moves close by
        if (this.canScare && this.player != null) {
            // 36 is 6 squared. The goal ends only if the player is within 6 blocks and has also
            // moved more than 0.01 by m_20275_ since the last call; a player standing still does
            // not scare it.
            if (this.mob.m_20280_(this.player) < 36.0D && this.player.m_20275_(this.px, this.py, this.pz) > 0.01D) {
                return false;
            }
            this.px = this.player.m_20185_();
            this.py = this.player.m_20186_();
            this.pz = this.player.m_20189_();
        }
        // Repeats the search, so a player who puts the item away or goes out of range ends the
        // goal, and a nearer holder takes over.
        return this.m_8036_();
    }

    public void m_8056_() {
        this.px = this.player.m_20185_();
        this.py = this.player.m_20186_();
        this.pz = this.player.m_20189_();
    }

    public void m_8041_() {
        this.player = null;
        this.mob.m_21573_().m_26573_();
        this.calmDown = 100;
    }

    public void m_8037_() {
        this.mob.m_21563_().m_24960_(this.player, 40.0F, 40.0F);
        // 6.25 is 2.5 squared. Closer than 2.5 blocks, the mob stops moving but keeps looking.
        if (this.mob.m_20280_(this.player) < 6.25D) {
            this.mob.m_21573_().m_26573_();
        } else {
            this.mob.m_21573_().m_5624_(this.player, this.speedModifier);
        }
    }
}
