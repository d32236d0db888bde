// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

// Posted on the mod bus once per registry; DeferredRegisters fill their registry then.
public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public IForgeRegistry<?> getForgeRegistry() {
        return registry;
    }
}
