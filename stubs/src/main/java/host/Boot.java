// Example host for the Minecraft/Forge stand-in: loads the mod once, as FML would, and builds the client's renderers.
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

final class Boot {
    private static FMLModContainer mod;
    private static EntityRenderDispatcher dispatcher;

    static synchronized void boot() {
        if (mod != null) return;
        List<Class<?>> classes = scan();
        // Only the first @Mod class found is loaded, whereas FML builds a container for every mod
        // that mods.toml lists.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("no @Mod class"));
        mod = new FMLModContainer(modClass);
        mod.subscribe(classes.stream().filter(c -> c.isAnnotationPresent(Mod.EventBusSubscriber.class)).toArray(Class<?>[]::new));
        mod.setup();
        // the client's start: key mappings, layer definitions, renderers, then the layers Forge adds on a reload
        mod.getEventBus().post(new RegisterKeyMappingsEvent());
        mod.getEventBus().post(new EntityRenderersEvent.RegisterLayerDefinitions());
        mod.getEventBus().post(new EntityRenderersEvent.RegisterRenderers());
        EntityModelSet models = new EntityModelSet();
        Minecraft.m_91087_().entityModels = models;
        dispatcher = new EntityRenderDispatcher(models, new ModelManager());
        // The dispatcher is built and reloaded once per process here, while the game rebuilds its
        // renderers on each resource reload.
        dispatcher.reload(mod.getEventBus());
    }

    static EntityRenderDispatcher dispatcher() {
        return dispatcher;
    }

    // The classes beside each META-INF/mods.toml, found as FML finds mods.
    private static List<Class<?>> scan() {
        List<Class<?>> found = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL url : java.util.Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path root = Path.of(url.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        String name = root.relativize(f).toString().replace('/', '.').replaceAll("\\.class$", "");
                        found.add(Class.forName(name, false, loader));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
