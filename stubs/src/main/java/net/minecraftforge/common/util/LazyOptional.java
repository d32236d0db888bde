// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

// Resolves its supplier once, on first use; invalidate() empties it for good.
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private Supplier<T> supplier;
    private T value;
    private boolean valid = true;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> instanceSupplier) {
        return instanceSupplier == null ? empty() : new LazyOptional<>(instanceSupplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    /**
     * This stub resolves without a lock, unlike Forge, which resolves under one so that two
     * threads call the supplier only once.
     */
    private T getValue() {
        if (!valid || supplier == null) return null;
        if (value == null) {
            value = supplier.get();
            if (value == null) throw new IllegalStateException("Supplier should not return null value");
        }
        return value;
    }

    public boolean isPresent() {
        return getValue() != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T val = getValue();
        if (val != null) consumer.accept(val);
    }

    public T orElse(T other) {
        T val = getValue();
        return val != null ? val : other;
    }

    /**
     * Forge's invalidate also runs the listeners added with addListener; this stub has no
     * listeners and only clears the valid flag.
     */
    public void invalidate() {
        if (this != EMPTY) valid = false;
    }
}
