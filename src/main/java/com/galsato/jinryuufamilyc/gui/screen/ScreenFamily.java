/*
 * Renders the family panel when the player's own family name or the spouse family string holds a
 * colon. It reveals action buttons by name, choosing the set by whether a spouse family string
 * exists. The title comes from the spouse family fields or from the own family name. Below it come
 * the local player and then every other player in the level whose capability family name appears
 * in either string. The relatives scroll in an 11-row window driven by the nameScrollBar value,
 * and the method writes ScreenHelper.scrollBarMaxValue, which ScreenDisinheritList also writes.
 */
package com.galsato.jinryuufamilyc.gui.screen;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;
import com.galsato.jinryuufamilyc.gui.buttons.ydm_scrollbar.ScrollBarButton;
import com.galsato.jinryuufamilyc.setup.capability.IPlayerData;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

import org.apache.commons.lang3.StringUtils;

public class ScreenFamily {
    public ScreenFamily() {
        super();
    }

    /**
     * components must contain a ScrollBarButton named nameScrollBar whenever two or more relatives
     * are listed, since its value is read to pick the window.
     */
    public static void render(GuiGraphics gui, int x, int y, float delta, Font fontrenderer, int guiLeft,
                              int guiTop, RenderableComponent[] components, RenderableComponent[] namecomponents) {
        Player player = Minecraft.m_91087_().f_91074_;
        String family1 = "";
        String family2 = "";
        // Without a colon in either string, this method draws nothing and reveals no button.
        if (ModUtils.stringContains(ScreenHelper.familyName, ":") || ModUtils.stringContains(ScreenHelper.familyNameOfSpouse, ":")) {
            RenderableComponent nameVariation = null;
            RenderableComponent proposeList = null;
            RenderableComponent adoptList = null;
            RenderableComponent disinherit = null;
            RenderableComponent leaveFamily = null;
            ScrollBarButton nameScrollBar = null;

            //make buttons visible
            for (RenderableComponent component : components) {
                if (component != null ) {
                    // The scroll bar is only captured here; it is shown later, and only when the
                    // list overflows.
                    if (component.getName().equals("nameScrollBar")) {
                        nameScrollBar = (ScrollBarButton) component;
                    }
                    if (component.getName().equals("adoptList")) {
                        adoptList = component;
                        component.setVisible(true);
                    }
                    if (component.getName().equals("disinherit")) {
                        disinherit = component;
                        component.setVisible(true);
                    }
                    // With a spouse family string, divorce fills the leaveFamily slot and
                    // nameVariation is shown only if that string passes the four-field check.
                    // Without one, leaveFamily and proposeList are shown instead.
                    if (ModUtils.stringExist(ScreenHelper.familyNameOfSpouse)) {
                        if (component.getName().equals("divorce")) {
                            leaveFamily = component;
                            component.setVisible(true);
                        }
                        if (component.getName().equals("nameVariation")) {
                            nameVariation = component;
                        }
                    } else {
                        if (component.getName().equals("leaveFamily")) {
                            leaveFamily = component;
                            component.setVisible(true);
                        }
                        if (component.getName().equals("proposeList")) {
                            proposeList = component;
                            component.setVisible(true);
                        }
                    }
                }
            }
            // When it comes from a married spouse record in ScreenHelper.setCapability, this
            // string holds two or four colon-separated fields, so family1 is the first field and
            // family2 the third.
            String[] families = ModUtils.splitString(ScreenHelper.familyNameOfSpouse, ":");
            if (ModUtils.arrayExist(families, 2)) {
                family1 = families[0];
                if (ModUtils.arrayExist(families, 4)) {
                    family2 = families[2];
                    if (nameVariation != null) {
                        nameVariation.setVisible(true);
                    }
                }
            }

            //title
            String titleText = "";
            // Example: the spouse string A:x:B:y gives the title "A-B Family".
            if (ModUtils.stringExist(family1)) {
                titleText = family1;
                if (ModUtils.stringExist(family2)) {
                    titleText = titleText + "-" + family2;
                }
            } else {
                // With no spouse family, the part of familyName before its first colon is used, so
                // Oak:123 gives "Oak Family".
                titleText = ModUtils.stringContains(ScreenHelper.familyName, ":") ? StringUtils.substringBefore(ScreenHelper.familyName, ":") : ScreenHelper.familyName;
            }
            titleText = titleText + " " + ScreenHelper.FamilyText;
            String txtColor = "000000";//BLACK
            //draw title
            gui.m_280056_(fontrenderer, titleText, guiLeft + 17, guiTop + 7, Integer.parseInt(txtColor, 16), false);

            //own name
            int num = 0;
            // Row 1 (guiTop + 18) always holds the local player's own name, marked with " <";
            // relatives start at row 2.
            String ownNameText = player.m_7755_().getString() + " <";
            txtColor = "646464";//grey
            gui.m_280056_(fontrenderer, ownNameText, guiLeft + 25, guiTop + 7 + ((num + 1) * 11), Integer.parseInt(txtColor, 16), false);

            ArrayList<String> familyMembers = new ArrayList<String>();
            for (Player otherPlayer : player.m_9236_().m_6907_()) {
                //don't check yourself
                if(otherPlayer.equals(player)) {
                    continue;
                }
                LazyOptional<IPlayerData> data = otherPlayer.getCapability(PlayerDataProvider.PLAYER_CAPABILITY);
                data.ifPresent(playerData -> {
                    String otherPlayerFamilyName = playerData.getFamilyName();
                    // This is a substring test: a relative counts when their non-empty family name
                    // occurs anywhere in the spouse family string or the own family name, not only
                    // on an exact match.
                    if (otherPlayerFamilyName != null && otherPlayerFamilyName.length() > 0 && (ModUtils.stringContains(ScreenHelper.familyNameOfSpouse, otherPlayerFamilyName) || ModUtils.stringContains(ScreenHelper.familyName, otherPlayerFamilyName))) {
                        familyMembers.add(otherPlayer.m_7755_().getString());
                    }
                });
            }
            Object[] allnames = familyMembers.toArray();

            // This value is shared with the disinherit screen through ScreenHelper, and whichever
            // list screen rendered last sets it.
            ScreenHelper.scrollBarMaxValue = allnames.length;
            int maxNum = 11;
            int startY = 2;
            // Two or more names use the scrolling window; exactly one is drawn directly, so a
            // single relative never reads the scroll bar.
            if (allnames.length > 1) {
                int n = 0;
                int min = 0;
                // With 15 relatives max is 4, and a scroll value of 0.25 gives n = 1, showing
                // relatives 1 to 11.
                int max = Math.max(min, ScreenHelper.scrollBarMaxValue - (maxNum));
                if (ScreenHelper.scrollBarMaxValue != min) {
                    n = (int) Math.min(Math.round((max - min) * nameScrollBar.value), max);
                }
                // Slots past the end come back null and are skipped without using a row.
                Object[] names = Arrays.copyOfRange(allnames, n, n + maxNum);
                for (Object name : names) {
                    if (name != null) {
                        txtColor = "646464";//grey
                        gui.m_280056_(fontrenderer, (String)name, guiLeft + 25, guiTop + 7 + ((num + startY) * 11), Integer.parseInt(txtColor, 16), false);
                        num++;
                    }
                }
                // The scroll bar is shown only when the relatives exceed the 11-row window.
                if (max != 0) {
                    nameScrollBar.setVisible(true);
                }
            } else if (allnames.length == 1) {
                String name = (String)allnames[0];
                num = 0;
                if (name != null) {
                    // txtColor still holds grey 646464 from the own-name row, so a single relative
                    // is drawn like the scrolled rows, at guiTop + 29.
                    gui.m_280056_(fontrenderer, name, guiLeft + 25, guiTop + 7 + ((num + startY) * 11), Integer.parseInt(txtColor, 16), false);
                    num++;
                }
            }
        }
    }
}
