// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    private boolean tamed;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    /**
     * Always false in this stub, since nothing sets tamed; in Minecraft, taming a horse sets this
     * flag.
     */
    public boolean m_30614_() {
        return tamed;
    }
}
