/*
 * Builds the list of other players in the local player's level who have no spouse name. It then
 * lays out up to 12 of them on the NormalButton rows, offset by the scroll bar named
 * "nameScrollBar" found among the components. ScreenHelper.scrollBarMaxValue is reset to the
 * candidate count on every call, before the offset is computed from it. namecomponents is indexed
 * by visible row, so with more than 12 candidates it needs 12 entries.
 */
package com.galsato.jinryuufamilyc.gui.screen;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;
import com.galsato.jinryuufamilyc.gui.buttons.ydm_button.NormalButton;
import com.galsato.jinryuufamilyc.gui.buttons.ydm_scrollbar.ScrollBarButton;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;

public class ScreenProposeList {

    public static void render(GuiGraphics gui, int x, int y, float ticks, Font fontrenderer, int guiLeft, int guiTop,
            RenderableComponent[] components, NormalButton[] namecomponents) {
        ScrollBarButton nameScrollBar = null;

        // If several components share that name the last one wins; with none, nameScrollBar stays
        // null.
        for (RenderableComponent component: components){
            if(component != null && component.getName().equals("nameScrollBar")){
                nameScrollBar = (ScrollBarButton) component;
            }
        }

        Player player = Minecraft.m_91087_().f_91074_;

        String txt = ScreenHelper.proposeListText;
        String txtColor = "000000";
        gui.m_280056_(fontrenderer, txt, guiLeft + 25, guiTop + 7, Integer.parseInt(txtColor, 16), false);

        int num = 0;
        ArrayList<String> marriageCandidate = new ArrayList<>();
        for (Player otherPlayer : player.m_9236_().m_6907_()) {
            if (otherPlayer.equals(player)) {
                continue;
            }
            // Players whose spouse name is null or empty become candidates. Anyone with a
            // non-empty spouse name is left out, as is any player without the capability.
            otherPlayer.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(data -> {
                String otherPlayerSpouseName = data.getSpouseName();
                if (otherPlayerSpouseName != null) {
                    if (otherPlayerSpouseName.length() == 0) {
                        marriageCandidate.add(otherPlayer.m_7755_().getString());
                    }
                } else {
                    marriageCandidate.add(otherPlayer.m_7755_().getString());
                }
            });
        }

        Object[] allnames = marriageCandidate.toArray();

        ScreenHelper.scrollBarMaxValue = allnames.length;

        int maxNum = 12;
        int startY = 1;
        int n = 0;

        if (allnames.length > 1) {
            n = 0;
            // maxBar is the number of names beyond the first 12, and the scroll value picks the
            // start index. Example: 20 names give maxBar 8, and value 0.5 gives n = 4, showing
            // names 4 to 15. With 12 or fewer names maxBar is 0, so n is 0 and the bar stays
            // hidden.
            float maxBar = Math.max(0, ScreenHelper.scrollBarMaxValue - maxNum);
            if (ScreenHelper.scrollBarMaxValue != 0) {
                n = (int) Math.min(Math.round(maxBar * nameScrollBar.value), maxBar);
            }
            // copyOfRange pads with nulls when n + 12 runs past the end; the null check skips
            // these, so num counts only real names.
            for (Object name : Arrays.copyOfRange(allnames, n, n + maxNum)) {
                if (name != null) {
                    txtColor = "646464";
                    namecomponents[num].visible = true;
                    namecomponents[num].x = guiLeft + 25;
                    // Rows start one line (11 px) below the header and are spaced 11 px apart.
                    namecomponents[num].y = guiTop + 7 + ((num + startY) * 11);
                    namecomponents[num].text = (String) name;

                    num++;
                }
            }
            if (maxBar != 0.0F) {
                nameScrollBar.visible = true;
            }
        } else if (allnames.length == 1) {
            String name = (String) allnames[0];
            num = 0;
            if (name != null) {
                namecomponents[0].visible = true;
                namecomponents[0].x = guiLeft + 25;
                namecomponents[0].y = guiTop + 7 + ((num + startY) * 11);
                namecomponents[0].text = name;
                num++;
            }
        }
        // setVisible is only called when the array holds exactly 12 buttons; the visible field was
        // already set above in either case.
        for (int i = 0; i < num; i++){
            if (namecomponents != null && namecomponents.length == 12  ){
                namecomponents[i].setVisible(true);
            }
        }
    }
}
