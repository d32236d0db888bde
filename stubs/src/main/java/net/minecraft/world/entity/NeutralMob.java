// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public interface NeutralMob {
    int m_6784_();

    void m_7870_(int time);

    UUID m_6120_();

    void m_6925_(UUID target);

    void m_6825_();

    LivingEntity m_5448_();

    void m_6710_(LivingEntity target);

    void m_6703_(LivingEntity mob);

    boolean m_6779_(LivingEntity target);

    default void m_21678_(CompoundTag tag) {
        tag.m_128405_("AngerTime", m_6784_());
        if (m_6120_() != null) {
            tag.m_128362_("AngryAt", m_6120_());
        }
    }

    default void m_147285_(Level level, CompoundTag tag) {
        m_7870_(tag.m_128451_("AngerTime"));
        if (level instanceof ServerLevel serverLevel) {
            if (!tag.m_128403_("AngryAt")) {
                m_6925_(null);
            } else {
                UUID uuid = tag.m_128342_("AngryAt");
                m_6925_(uuid);
                if (serverLevel.m_8791_(uuid) instanceof LivingEntity living) {
                    m_6703_(living);
                }
            }
        }
    }

    default void m_21666_(ServerLevel level, boolean updateAnger) {
        LivingEntity target = m_5448_();
        UUID uuid = m_6120_();
        if ((target == null || target.m_21224_()) && uuid != null && level.m_8791_(uuid) instanceof Mob) {
            m_21662_();
        } else {
            if (target != null && !Objects.equals(uuid, target.m_20148_())) {
                m_6925_(target.m_20148_());
                m_6825_();
            }
            if (m_6784_() > 0 && (target == null || !(target instanceof net.minecraft.world.entity.player.Player) || !updateAnger)) {
                m_7870_(m_6784_() - 1);
                if (m_6784_() == 0) {
                    m_21662_();
                }
            }
        }
    }

    default boolean m_21674_(LivingEntity entity) {
        // Minecraft also returns true for any player it can attack while the universalAnger game
        // rule is on; this stub checks only the stored id.
        return m_6779_(entity) && entity.m_20148_().equals(m_6120_());
    }

    default boolean m_21660_() {
        return m_6784_() > 0;
    }

    default void m_21662_() {
        m_6703_(null);
        m_6925_(null);
        m_6710_(null);
        m_7870_(0);
    }
}
