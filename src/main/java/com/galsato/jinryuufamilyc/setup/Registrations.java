/*
 * Queues one entity type, built from ChildMob's constructor in the MONSTER category, on a deferred
 * register that init attaches to the mod event bus.
 */
package com.galsato.jinryuufamilyc.setup;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Registrations {
    /**
     * Declared above MOB, whose static initializer registers on this field and would hit null if
     * the two were swapped.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "jinryuufamilyc");

    public static void init() {
        Registrations.ENTITIES.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    public static final RegistryObject<EntityType<ChildMob>> MOB = Registrations.ENTITIES.register("childmob",
            () -> EntityType.Builder.m_20704_(ChildMob::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F)
                    .m_20712_("childmob"));
}
