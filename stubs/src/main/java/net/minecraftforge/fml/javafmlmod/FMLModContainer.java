// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.fml.javafmlmod;

import java.lang.reflect.InvocationTargetException;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

// Loads one @Mod class the way FML does: its own mod bus, the constructor, the @EventBusSubscriber classes, the setup events.
public class FMLModContainer {
    private final String modId;
    private final IEventBus eventBus = new EventBus();

    public FMLModContainer(Class<?> modClass) {
        Mod annotation = modClass.getAnnotation(Mod.class);
        if (annotation == null) throw new IllegalArgumentException(modClass + " has no @Mod annotation");
        modId = annotation.value();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(eventBus);
        ModLoadingContext.get().setActiveModId(modId);
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to construct mod " + modId, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to construct mod " + modId, e);
        }
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    // Registers each @Mod.EventBusSubscriber class of this mod on the bus its annotation names (both sides are played).
    public void subscribe(Class<?>... classes) {
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The value() dists are never checked, unlike Forge, which skips a subscriber whose
            // dists exclude the running side.
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? eventBus : MinecraftForge.EVENT_BUS).register(c);
        }
    }

    // The loading stages after construction, in FML's order.
    public void setup() {
        // Only the entity type registry gets a RegisterEvent here; Forge posts one for every
        // registry.
        eventBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        eventBus.post(new EntityAttributeCreationEvent());
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            if (config.getModId().equals(modId)) eventBus.post(new ModConfigEvent.Loading(config));
        }
        eventBus.post(new RegisterCapabilitiesEvent());
        eventBus.post(new FMLCommonSetupEvent());
        eventBus.post(new FMLClientSetupEvent());
    }
}
