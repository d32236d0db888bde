// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// An enemy for a child mob to fight (summon zombie); no AI of its own here.
public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }
}
