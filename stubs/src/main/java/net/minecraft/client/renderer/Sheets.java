// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class Sheets {
    public static final ResourceLocation f_265912_ = new ResourceLocation("textures/atlas/armor_trims.png");
    private static final RenderType ARMOR_TRIMS_SHEET_TYPE = RenderType.m_110431_(f_265912_);

    public static RenderType m_266442_() {
        return ARMOR_TRIMS_SHEET_TYPE;
    }
}
