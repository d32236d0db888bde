// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    /**
     * Partner is ignored here, so the child takes no villager type from either parent, unlike
     * Minecraft.
     */
    public Villager m_142606_(ServerLevel level, AgeableMob partner) {
        return new Villager(EntityType.f_20492_, level);
    }
}
