/*
 * Mod bus setup handlers that register the ChildMob attributes and the IPlayerData capability read
 * through PLAYER_CAPABILITY by the Forge bus handlers. They also register the network messages
 * during common setup and bake the common config whenever a config event carries its spec.
 */
package com.galsato.jinryuufamilyc.setup.events;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.Registrations;
import com.galsato.jinryuufamilyc.setup.capability.IPlayerData;
import com.galsato.jinryuufamilyc.setup.config.ConfigHelper;
import com.galsato.jinryuufamilyc.setup.config.ConfigHolder;
import com.galsato.jinryuufamilyc.setup.networking.Networking;

import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "jinryuufamilyc", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {
    @SubscribeEvent
    public static void entityAttributeCreationEvent(EntityAttributeCreationEvent event) {
        // Attributes for the Registrations.MOB type come from ChildMob.createAttributes(),
        // finished with m_22265_().
        event.put(Registrations.MOB.get(), ChildMob.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(IPlayerData.class);
    }

    @SubscribeEvent
    public static void init(final FMLCommonSetupEvent event){
        // Packets sent by the event handlers depend on the messages registered here.
        Networking.registerMessages();
    }

    @SubscribeEvent
    public static void onModConfigEvent(final ModConfigEvent configEvent) {
        // Events for other configs are ignored; only the config whose spec is
        // ConfigHolder.COMMON_SPEC is baked.
        if (configEvent.getConfig().getSpec() == ConfigHolder.COMMON_SPEC){
            ConfigHelper.bakeCommon(configEvent.getConfig());
        }
    }
}
