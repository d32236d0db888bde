// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

// No blocks to clip against: seen when in the same level within 128 blocks.
public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public boolean m_148306_(Entity entity) {
        return entity.m_9236_() == this.mob.m_9236_() && this.mob.m_20280_(entity) <= 128.0D * 128.0D;
    }
}
