// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<float[]> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;
    private boolean mirror;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int x, int y) {
        xTexOffs = x;
        yTexOffs = y;
        return this;
    }

    public CubeListBuilder m_171480_() {
        mirror = true;
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation d) {
        cubes.add(new float[]{x - d.growX, y - d.growY, z - d.growZ, x + width + d.growX, y + height + d.growY, z + depth + d.growZ, xTexOffs, yTexOffs, mirror ? 1 : 0});
        return this;
    }

    List<ModelPart.Cube> bake(int texWidth, int texHeight) {
        List<ModelPart.Cube> list = new ArrayList<>();
        for (float[] c : cubes) {
            // Unlike Minecraft's per-face UV mapping, this keeps only the texture offset divided
            // by the texture size and ignores the mirror flag in c[8].
            list.add(new ModelPart.Cube(c[0], c[1], c[2], c[3], c[4], c[5], c[6] / texWidth, c[7] / texHeight));
        }
        return list;
    }
}
