// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.util;

public class Mth {
    /**
     * Exact Math.cos and Math.sin; Minecraft reads both from a lookup table.
     */
    public static float m_14089_(float value) {
        return (float) Math.cos(value);
    }

    public static float m_14031_(float value) {
        return (float) Math.sin(value);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    public static float m_14189_(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
