// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, DataValue<?>> itemsById = new TreeMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    // Ids continue after the highest id of the nearest superclass that defined any.
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id = 0;
        if (ENTITY_ID_POOL.containsKey(clazz)) {
            id = ENTITY_ID_POOL.get(clazz) + 1;
        } else {
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (ENTITY_ID_POOL.containsKey(c)) {
                    id = ENTITY_ID_POOL.get(c) + 1;
                    break;
                }
            }
        }
        ENTITY_ID_POOL.put(clazz, id);
        // No upper bound on the id here; Minecraft throws once an id passes 254.
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (itemsById.containsKey(key.m_135015_())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + " in " + entity.getClass().getSimpleName());
        }
        itemsById.put(key.m_135015_(), new DataValue<>(key.m_135015_(), key.m_135016_(), value));
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        DataValue<?> item = itemsById.get(key.m_135015_());
        if (item == null) {
            throw new IllegalStateException("Unknown data id " + key.m_135015_() + " in " + entity.getClass().getSimpleName());
        }
        return (T) item.value();
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        // Always stores the value; Minecraft marks it dirty only when it differs and calls the
        // entity's update hook.
        itemsById.put(key.m_135015_(), new DataValue<>(key.m_135015_(), key.m_135016_(), value));
    }

    // All values (copies), e.g. for a client copy of the entity.
    public List<DataValue<?>> m_252804_() {
        List<DataValue<?>> list = new ArrayList<>();
        for (DataValue<?> v : itemsById.values()) list.add(v.copy());
        return list;
    }

    // Takes values sent by m_252804_ of the same entity type.
    public void m_135356_(List<DataValue<?>> values) {
        for (DataValue<?> v : values) {
            // Serializers are not compared here, unlike Minecraft, which throws on a mismatch.
            if (itemsById.containsKey(v.id())) itemsById.put(v.id(), v.copy());
        }
    }

    public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {
        DataValue<T> copy() {
            return new DataValue<>(id, serializer, serializer.m_7020_(value));
        }
    }
}
