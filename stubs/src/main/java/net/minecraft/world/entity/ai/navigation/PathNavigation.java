// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

// No paths: records the target and walks the mob straight at it, a step per tick.
public class PathNavigation {
    private final Mob mob;
    @Nullable private Entity targetEntity;
    private double tx, ty, tz, speed;
    private boolean moving;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.tx = x;
        this.ty = y;
        this.tz = z;
        this.speed = speed;
        this.moving = true;
        // Minecraft returns false when it finds no path; this stub returns true for every call.
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        this.m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
        this.targetEntity = entity;
        return true;
    }

    public void m_26573_() {
        this.moving = false;
        this.targetEntity = null;
    }

    public boolean m_26571_() {
        return !this.moving;
    }

    public void m_7638_() {
        if (!this.moving) {
            return;
        }
        // This stub re-reads the entity's position every tick; Minecraft's path leads to where the
        // entity stood when the path was made.
        if (this.targetEntity != null) {
            this.tx = this.targetEntity.m_20185_();
            this.ty = this.targetEntity.m_20186_();
            this.tz = this.targetEntity.m_20189_();
        }
        Mob mob = this.mob;
        double dx = this.tx - mob.m_20185_(), dy = this.ty - mob.m_20186_(), dz = this.tz - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist <= 1.0D) {
            this.m_26573_();
            return;
        }
        double step = Math.min(dist - 1.0D, this.speed * mob.m_21133_(Attributes.f_22279_));
        mob.m_146922_((float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F);
        mob.m_6034_(mob.m_20185_() + dx / dist * step, mob.m_20186_() + dy * step / dist, mob.m_20189_() + dz / dist * step);
        if (step >= dist - 1.0D) {
            this.m_26573_(); // the last step: arrived, even where rounding leaves it a hair over 1.0
        }
    }
}
