// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt {
    private final int minInclusive;
    private final int maxInclusive;

    private UniformInt(int minInclusive, int maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static UniformInt m_146622_(int minInclusive, int maxInclusive) {
        return new UniformInt(minInclusive, maxInclusive);
    }

    public int m_214085_(RandomSource random) {
        return minInclusive + random.m_188503_(maxInclusive - minInclusive + 1);
    }
}
