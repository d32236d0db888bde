// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.event.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

// The attributes given here are kept for the world to give each created living entity of that type.
public class EntityAttributeCreationEvent extends Event {
    public static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new HashMap<>();

    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        if (ATTRIBUTES.containsKey(entity)) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
        ATTRIBUTES.put(entity, map);
    }
}
