// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

// Turns the mob straight to the wanted point on its next tick.
public class LookControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ;
    private boolean lookAtCooldown;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24946_(double x, double y, double z) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.lookAtCooldown = true;
    }

    /**
     * Both limits are ignored here, while Minecraft caps the turn per tick with them.
     */
    public void m_24960_(Entity entity, float yMax, float xMax) {
        this.m_24946_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
    }

    public void m_8128_() {
        if (!this.lookAtCooldown) {
            return;
        }
        this.lookAtCooldown = false;
        double dx = this.wantedX - this.mob.m_20185_();
        double dy = this.wantedY - this.mob.m_20188_();
        double dz = this.wantedZ - this.mob.m_20189_();
        float yRot = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        this.mob.m_146922_(yRot);
        this.mob.m_146926_((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0D / Math.PI));
    }
}
