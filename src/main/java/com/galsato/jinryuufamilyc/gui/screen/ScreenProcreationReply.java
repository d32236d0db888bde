/*
 * Draws the procreation request header. When ScreenHelper.pregnancyPartner contains both ":" and
 * "proposed" and its colon split passes ModUtils.arrayExist with 3, it also draws the partner name
 * under the header and reveals the reply components.
 */
package com.galsato.jinryuufamilyc.gui.screen;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class ScreenProcreationReply {

    public static void render(GuiGraphics gui, int x, int y, float ticks, Font fontrenderer, int guiLeft, int guiTop, RenderableComponent[] components) {
        String txt = ScreenHelper.procreationRequestText;
        String txtColor = "000000";
        gui.m_280056_(fontrenderer, txt, guiLeft + 10, guiTop + 7, Integer.parseInt(txtColor, 16), false);

        String[] nameuuidpropose;
        // The split result is assigned inside the condition, so it is only used after both
        // contains checks pass; piece 0 is shown as the name, one row (11 px) below the header.
        if (ModUtils.stringContains(ScreenHelper.pregnancyPartner, ":") && ModUtils.stringContains(ScreenHelper.pregnancyPartner, "proposed") && ModUtils.arrayExist((nameuuidpropose = ScreenHelper.pregnancyPartner.split(":")), 3)){
            String plrname = nameuuidpropose[0];
            if (ModUtils.stringExist(plrname)) {
                txt = plrname;
                txtColor = "646464";
                gui.m_280056_(fontrenderer, txt, guiLeft + 10, guiTop + 7 + 11, Integer.parseInt(txtColor, 16), false);
            }
            // Reply components stay hidden unless the entry matched, but they are revealed even if
            // the name piece is empty.
            for (RenderableComponent component : components) {
                if (component != null){
                    component.setVisible(true);
                }
            }
        }

    }
}
