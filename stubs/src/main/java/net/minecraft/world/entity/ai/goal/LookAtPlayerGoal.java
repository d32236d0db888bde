// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    @Nullable private Entity lookAt;
    private final float lookDistance;
    private int lookTime;
    private final Class<? extends LivingEntity> lookAtType;
    private final TargetingConditions lookAtContext;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
        this.lookAtContext = TargetingConditions.m_148353_().m_26883_(lookDistance);
    }

    public boolean m_8036_() {
        Mob mob = this.mob;
        if (mob.m_217043_().m_188501_() >= 0.02F) {
            return false;
        }
        if (mob.m_5448_() != null) {
            this.lookAt = mob.m_5448_();
        } else {
            double d = this.lookDistance;
            List<? extends LivingEntity> list = this.lookAtType == Player.class ? mob.m_9236_().m_6907_()
                    : mob.m_9236_().m_6443_(this.lookAtType, mob.m_20191_().m_82377_(d, 3.0D, d), e -> true);
            this.lookAt = mob.m_9236_().m_45982_(list, this.lookAtContext, mob, mob.m_20185_(), mob.m_20188_(), mob.m_20189_());
        }
        return this.lookAt != null;
    }

    public boolean m_8045_() {
        return this.lookAt.m_6084_() && this.mob.m_20280_(this.lookAt) <= (double) (this.lookDistance * this.lookDistance) && this.lookTime > 0;
    }

    public void m_8056_() {
        // Minecraft passes this count through adjustedTickDelay, which halves it, rounding up, for
        // goals not ticked every tick; this stub uses the count as is.
        this.lookTime = 40 + this.mob.m_217043_().m_188503_(40);
    }

    public void m_8041_() {
        this.lookAt = null;
    }

    public void m_8037_() {
        if (this.lookAt.m_6084_()) {
            this.mob.m_21563_().m_24946_(this.lookAt.m_20185_(), this.lookAt.m_20188_(), this.lookAt.m_20189_());
            --this.lookTime;
        }
    }
}
