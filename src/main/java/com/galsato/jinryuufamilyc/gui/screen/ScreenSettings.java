/*
 * Draws the settings page: a header, then two labelled rows showing ScreenHelper.boobsAngle and
 * ScreenHelper.jigglePhysics, and finally reveals every non-null component.
 */
package com.galsato.jinryuufamilyc.gui.screen;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class ScreenSettings {

    public static void render(GuiGraphics gui, int x, int y, float ticks, Font fontrenderer, int guiLeft, int guiTop, RenderableComponent[] components) {
        // Every string here uses this one black colour, so txtColor never changes.
        String txtColor = "000000";
        String txt = ScreenHelper.settingsText;
        gui.m_280056_(fontrenderer, txt, guiLeft + 10, guiTop + 7, Integer.parseInt(txtColor, 16), false);

        txt = ScreenHelper.boobsAngleText;
        gui.m_280056_(fontrenderer, txt, guiLeft + 10, guiTop + 26, Integer.parseInt(txtColor, 16), false);
        // Values are formatted to two decimals and centred on guiLeft + 130 by subtracting half
        // their width; a value 24 pixels wide starts at guiLeft + 118.
        txt = String.format("%.02f", ScreenHelper.boobsAngle);
        gui.m_280056_(fontrenderer, txt, guiLeft + 130 - fontrenderer.m_92895_(txt) / 2, guiTop + 26, Integer.parseInt(txtColor, 16), false);

        txt = ScreenHelper.jigglePhysicsText;
        // Rows sit 20 pixels apart, with labels left-aligned at guiLeft + 10.
        gui.m_280056_(fontrenderer, txt, guiLeft + 10, guiTop + 46, Integer.parseInt(txtColor, 16), false);
        txt = String.format("%.02f", ScreenHelper.jigglePhysics);
        gui.m_280056_(fontrenderer, txt, guiLeft + 130 - fontrenderer.m_92895_(txt) / 2, guiTop + 46, Integer.parseInt(txtColor, 16), false);

        for (RenderableComponent component : components) {
            if (component != null){
                component.setVisible(true);
            }
        }
    }

}
