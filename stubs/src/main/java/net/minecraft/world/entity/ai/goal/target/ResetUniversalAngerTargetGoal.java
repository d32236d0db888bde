// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

// Acts only under the universalAnger game rule, which is off by default (the stand-in has no game rules).
public class ResetUniversalAngerTargetGoal<T extends Mob & NeutralMob> extends Goal {
    private static final boolean UNIVERSAL_ANGER = false;
    private final T mob;
    private int lastHurtByPlayerTimestamp;

    /**
     * alertOthersOfSameType is ignored, unlike in Minecraft.
     */
    public ResetUniversalAngerTargetGoal(T mob, boolean alertOthersOfSameType) {
        this.mob = mob;
    }

    public boolean m_8036_() {
        return UNIVERSAL_ANGER && this.mob.m_21188_() instanceof Player && this.mob.m_21213_() > this.lastHurtByPlayerTimestamp;
    }

    public void m_8056_() {
        this.lastHurtByPlayerTimestamp = this.mob.m_21213_();
        this.mob.m_6710_(null);
    }
}
