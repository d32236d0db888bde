// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package com.mojang.datafixers.util;

import java.util.Objects;

/**
 * Unlike DataFixerUpper's Pair, this stub offers no getter for the second value.
 */
public class Pair<F, S> {
    private final F first;
    private final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }

    public F getFirst() {
        return first;
    }

    public boolean equals(Object o) {
        return o instanceof Pair<?, ?> p && Objects.equals(first, p.first) && Objects.equals(second, p.second);
    }

    public int hashCode() {
        return Objects.hash(first, second);
    }

    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
