// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

// Suppliers given through Forge's EntityAttributeCreationEvent, else a living entity's basics.
public class DefaultAttributes {
    public static AttributeSupplier m_22297_(EntityType<?> type) {
        AttributeSupplier s = EntityAttributeCreationEvent.ATTRIBUTES.get(type);
        return s != null ? s : LivingEntity.m_21183_().m_22265_();
    }
}
