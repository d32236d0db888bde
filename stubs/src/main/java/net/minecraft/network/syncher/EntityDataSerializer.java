// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    // Copy of a value (only mutable values need more than returning it).
    default T m_7020_(T value) {
        return value;
    }
}
