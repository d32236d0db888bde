// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.common;

import java.util.function.Function;
import org.apache.commons.lang3.tuple.Pair;

// Values live in memory (no file, so no paths or comments); each starts at its default.
public class ForgeConfigSpec {
    private ForgeConfigSpec() {
    }

    public static class Builder {
        public Builder push(String name) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public Builder comment(String... comment) {
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return new ConfigValue<>(defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            // Bounds are ignored here; Forge resets loaded out-of-range values to the default.
            return new IntValue(defaultValue);
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, new ForgeConfigSpec());
        }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T defaultValue) {
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) {
            super(defaultValue);
        }
    }
}
