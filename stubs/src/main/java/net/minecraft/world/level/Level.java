// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

// A flat list of entities; no blocks.
public abstract class Level {
    public final boolean f_46443_;
    protected final List<Entity> entities = new ArrayList<>();
    protected final RandomSource f_46441_ = RandomSource.m_216327_();
    private final DamageSources damageSources = new DamageSources();
    private final RegistryAccess registryAccess = new RegistryAccess();
    /**
     * Difficulty is fixed at NORMAL in this stub; the game reads it from the level's data, so it
     * can change while playing.
     */
    private final Difficulty difficulty = Difficulty.NORMAL;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public MinecraftServer m_7654_() {
        return null;
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    // Entities

    public boolean m_7967_(Entity entity) {
        // This stub always returns true, and an entity already in the list is kept once; the
        // game's server level can refuse an entity and return false.
        if (!entities.contains(entity)) {
            entity.m_284535_(this);
            entities.add(entity);
        }
        return true;
    }

    // Called by Entity when it is removed.
    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities);
    }

    public Entity m_6815_(int id) {
        for (Entity e : entities) {
            if (e.m_19879_() == id) return e;
        }
        return null;
    }

    public List<? extends Player> m_6907_() {
        return playersOf(Player.class);
    }

    protected <T extends Player> List<T> playersOf(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e)) list.add(type.cast(e));
        }
        return list;
    }

    public Player m_46003_(UUID uuid) {
        for (Player p : m_6907_()) {
            if (p.m_20148_().equals(uuid)) return p;
        }
        return null;
    }

    // The nearest entity of the list that the conditions allow, from (x, y, z).
    public <T extends LivingEntity> T m_45982_(List<? extends T> list, TargetingConditions conditions, LivingEntity self, double x, double y, double z) {
        T best = null;
        double bestDist = Double.MAX_VALUE;
        for (T e : list) {
            double d = e.m_20275_(x, y, z);
            if (d < bestDist && conditions.m_26885_(self, e)) {
                best = e;
                bestDist = d;
            }
        }
        return best;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> list = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) list.add(type.cast(e));
        }
        return list;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && e.m_20191_().m_82381_(box) && filter.test(e)) list.add(e);
        }
        return list;
    }

    // Entity events only animate on clients; nothing to show here.
    public void m_7605_(Entity entity, byte event) {
    }

    // One game tick of every entity present at its start.
    protected void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) {
                e.m_8119_();
            }
        }
    }
}
