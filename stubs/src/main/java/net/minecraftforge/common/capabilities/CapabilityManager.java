// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

// One Capability per type name, whoever asks first.
public class CapabilityManager {
    private static final Map<String, Capability<?>> PROVIDERS = new HashMap<>();

    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return get(type.getType());
    }

    @SuppressWarnings("unchecked")
    static <T> Capability<T> get(String name) {
        return (Capability<T>) PROVIDERS.computeIfAbsent(name, Capability::new);
    }
}
