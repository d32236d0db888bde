// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package com.mojang.math;

import org.joml.Quaternionf;

// a rotation about one axis, by radians or degrees
@FunctionalInterface
public interface Axis {
    /**
     * Only the three positive-axis rotations are here; Minecraft's Axis also has the three
     * negative ones.
     */
    Axis f_252529_ = angle -> new Quaternionf().rotationX(angle);
    Axis f_252436_ = angle -> new Quaternionf().rotationY(angle);
    Axis f_252403_ = angle -> new Quaternionf().rotationZ(angle);

    Quaternionf m_252961_(float radians);

    default Quaternionf m_252977_(float degrees) {
        return m_252961_(degrees * ((float) Math.PI / 180F));
    }
}
