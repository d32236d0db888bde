// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.add(new Pose(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1}, new float[3]));
    }

    public void m_85836_() {
        Pose p = poses.getLast();
        poses.addLast(new Pose(p.m.clone(), p.t.clone()));
    }

    public void m_85849_() {
        poses.removeLast();
    }

    public Pose m_85850_() {
        return poses.getLast();
    }

    public void m_252880_(float x, float y, float z) {
        Pose p = poses.getLast();
        float[] d = p.apply(x, y, z, false);
        p.t[0] += d[0];
        p.t[1] += d[1];
        p.t[2] += d[2];
    }

    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    public void m_85841_(float x, float y, float z) {
        float[] m = poses.getLast().m;
        for (int r = 0; r < 3; r++) {
            m[r * 3] *= x;
            m[r * 3 + 1] *= y;
            m[r * 3 + 2] *= z;
        }
    }

    // rotation by zRot, then yRot, then xRot (radians), as ModelPart applies it
    public void rotateZYX(float zRot, float yRot, float xRot) {
        float cz = (float) Math.cos(zRot), sz = (float) Math.sin(zRot);
        float cy = (float) Math.cos(yRot), sy = (float) Math.sin(yRot);
        float cx = (float) Math.cos(xRot), sx = (float) Math.sin(xRot);
        mul(new float[]{cz, -sz, 0, sz, cz, 0, 0, 0, 1});
        mul(new float[]{cy, 0, sy, 0, 1, 0, -sy, 0, cy});
        mul(new float[]{1, 0, 0, 0, cx, -sx, 0, sx, cx});
    }

    private void mul(float[] b) {
        float[] a = poses.getLast().m;
        float[] r = new float[9];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                r[i * 3 + j] = a[i * 3] * b[j] + a[i * 3 + 1] * b[3 + j] + a[i * 3 + 2] * b[6 + j];
            }
        }
        System.arraycopy(r, 0, a, 0, 9);
    }

    public static final class Pose {
        final float[] m;
        final float[] t;

        Pose(float[] m, float[] t) {
            this.m = m;
            this.t = t;
        }

        float[] apply(float x, float y, float z, boolean withTranslation) {
            float[] o = new float[3];
            for (int r = 0; r < 3; r++) {
                o[r] = m[r * 3] * x + m[r * 3 + 1] * y + m[r * 3 + 2] * z + (withTranslation ? t[r] : 0);
            }
            return o;
        }

        // the point (x, y, z) moved by this pose
        public float[] transform(float x, float y, float z) {
            return apply(x, y, z, true);
        }
    }
}
