/*
 * Renders the fixed labels of the family-creation panel from ScreenHelper text fields and makes
 * every non-null component in the array visible.
 */
package com.galsato.jinryuufamilyc.gui.screen;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class ScreenCreateFamily {
    public ScreenCreateFamily() {
        super();
    }

    public static void render(GuiGraphics gui, int x, int y, float delta, Font fontrenderer, int guiLeft,
                              int guiTop, RenderableComponent[] components) {

        String txtColor = "000000";//BLACK
        //family name will be
        String label = ScreenHelper.familyNameWillBeText;
        gui.m_280056_(fontrenderer, label, guiLeft + 10, guiTop + 7, Integer.parseInt(txtColor, 16), false);
        //player name
        String playerLabel = ScreenHelper.playerNameText;
        txtColor = "000000";//BLACK
        // This label shares the first row; its x is guiLeft + 10 plus the fontrenderer.m_92895_
        // results of both the label and ScreenHelper.namePrefixSuffix, so it follows both strings.
        gui.m_280056_(fontrenderer, playerLabel, guiLeft + 10 + fontrenderer.m_92895_(label) + fontrenderer.m_92895_(ScreenHelper.namePrefixSuffix), guiTop + 7, Integer.parseInt(txtColor, 16), false);
        //family name
        label = ScreenHelper.FamilyNameColonText;
        txtColor = "000000";//BLACK
        // The second row is at guiTop + 20, 13 pixels below the first.
        gui.m_280056_(fontrenderer, label, guiLeft + 10, guiTop + 20, Integer.parseInt(txtColor, 16), false);

        //make buttons visible
        for (RenderableComponent component : components) {
            if (component != null ) {
                component.setVisible(true);
            }
        }
    }
}
