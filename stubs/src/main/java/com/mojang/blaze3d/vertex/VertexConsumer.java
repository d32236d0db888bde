// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface VertexConsumer {
    void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ);

    // the chained form: the vertex is sent at its position moved by the matrix; the rest of the chain is not kept
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f p = pose.transformPosition(new Vector3f(x, y, z));
        // Minecraft takes color, UV and normal from the chain; here they are fixed.
        m_5954_(p.x, p.y, p.z, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0, 0, 0.0F, 1.0F, 0.0F);
        return this;
    }

    default VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        return this;
    }

    default VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    default VertexConsumer m_86008_(int overlay) {
        return this;
    }

    default VertexConsumer m_85969_(int light) {
        return this;
    }

    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        return this;
    }

    default void m_5752_() {
    }
}
