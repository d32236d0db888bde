// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor {
    RandomSource m_213780_();

    boolean m_7967_(Entity entity);
}
