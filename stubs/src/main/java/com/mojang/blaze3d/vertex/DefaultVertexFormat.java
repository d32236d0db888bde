// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85817_ = new VertexFormat();
}
