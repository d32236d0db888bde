/*
 * Draws the status panel of a GUI screen: the player's name and gender on the top row, a pregnancy
 * countdown while one is running, and a scrollable list of family members. The family list is
 * rebuilt on every call from three semicolon-separated strings in the player capability. Each
 * entry is split on ':' and drawn either as a player looked up by UUID string or as an entity
 * looked up by numeric id. The scroll position comes from the "nameScrollBar" component, and the
 * number of names is written back to ScreenHelper.scrollBarMaxValue for it.
 */
package com.galsato.jinryuufamilyc.gui.screen;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;
import com.galsato.jinryuufamilyc.gui.buttons.ydm_scrollbar.ScrollBarButton;
import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.apache.commons.lang3.math.NumberUtils;

public class ScreenStatus {
    public static Minecraft minecraft = Minecraft.m_91087_();

    public static void render(GuiGraphics gui, int x, int y, float delta, Font fontrenderer, int guiLeft, int guiTop, RenderableComponent[] components) {
        // Stays null when no component is named "nameScrollBar"; it is dereferenced only when the
        // list holds more than one name.
        ScrollBarButton nameScrollBar = null;
        for (RenderableComponent component : components) {
            if (component != null) {
                if (component.getName().equals("nameScrollBar")) {
                    nameScrollBar = (ScrollBarButton) component;
                }
            }
        }

        Player player = Minecraft.m_91087_().f_91074_;

        String s1 = ScreenHelper.nameColonText;
        String txt = "000000";
        // Labels and values alternate between two hex colour strings, each parsed base-16 into the
        // int colour argument.
        gui.m_280056_(fontrenderer, s1, guiLeft + 10, guiTop + 7, Integer.parseInt(txt, 16), false);
        String s2 = minecraft.f_91074_.m_7755_().getString();
        txt = "646464";
        gui.m_280056_(fontrenderer, s2, guiLeft + 10 + fontrenderer.m_92895_(s1), guiTop + 7, Integer.parseInt(txt, 16), false);
        String s3 = ScreenHelper.genderColonText;
        txt = "000000";
        // The gender label starts 20 pixels after guiLeft plus the widths of the name label and
        // name, leaving a 10 pixel gap after the name.
        gui.m_280056_(fontrenderer, s3, guiLeft + 20 + fontrenderer.m_92895_(s1) + fontrenderer.m_92895_(s2), guiTop + 7, Integer.parseInt(txt, 16), false);
        String s4 = ScreenHelper.gender;
        txt = "646464";
        gui.m_280056_(fontrenderer, s4, guiLeft + 20 + fontrenderer.m_92895_(s1) + fontrenderer.m_92895_(s2) + fontrenderer.m_92895_(s3), guiTop + 7, Integer.parseInt(txt, 16), false);
        // ScreenHelper.pregnancyTime is refreshed from the capability further down, so this check
        // and the countdown use the value stored by an earlier call.
        if (ScreenHelper.pregnancyTime > 1) {
            // The time is treated as ticks at 20 per second: 2500 ticks gives 125 s, 2.083 min, so
            // minute 2 and second (0.083 × 60) = 5.
            int minute = (int) Math.floor((ScreenHelper.pregnancyTime / 20.00f) / 60.00f);
            float remainder = (ScreenHelper.pregnancyTime / 20.00f) / 60.00f;
            int second = (int) (((remainder - minute)) * 60.00f);
            String minuteText = " min ";
            String secondText = " sec.";

            String string1 = "Pregnancy will be over in:";
            txt = "000000";
            gui.m_280056_(fontrenderer, string1, guiLeft + 120, guiTop + 20, Integer.parseInt(txt, 16), false);
            string1 = String.valueOf(minute) + minuteText + second + secondText;
            txt = "000000";
            gui.m_280056_(fontrenderer, string1, guiLeft + 175, guiTop + 30, Integer.parseInt(txt, 16), false);
        }

        // num counts drawn rows, maxNum is how many names fit on screen, and startY shifts the
        // list down; a row's y is guiTop + 7 + (num + 2) × 11, so row 0 is at guiTop + 29 and row
        // 1 at guiTop + 40.
        int num = 0;
        int maxNum = 11;
        int startY = 2;
        List<String> familyMembers = new ArrayList<>();

        // Entries are gathered in a fixed order (adopted players, other adopted, then children),
        // so scroll offsets index this combined order; adopted entries get the "(adopted)" suffix
        // that the drawing code later turns into " (A)".
        player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(data -> {

            String adoptedPlayerNames = data.getAdoptedPlayerNames();
            String otherNames = data.getAdoptedNames();
            ScreenHelper.pregnancyTime = data.getPregnancyTime();
            if (ModUtils.stringExist(adoptedPlayerNames)) {
                String[] allChildrenNames = adoptedPlayerNames.split(";");
                for (String childname : allChildrenNames) {
                    familyMembers.add(childname + "(adopted)");
                }
            }
            if (ModUtils.stringExist(otherNames = data.getAdoptedNames())) {
                String[] allChildrenNames = otherNames.split(";");
                for (String childname : allChildrenNames) {
                    // Only this list skips empty pieces; the other two add every piece produced by
                    // split.
                    if (ModUtils.stringExist(childname)) {
                        familyMembers.add(childname + "(adopted)");
                    }
                }
            }
            if (ModUtils.stringExist(otherNames = data.getChildrenNames())) {
                String[] allChildrenNames = otherNames.split(";");
                for (String childname : allChildrenNames) {
                    familyMembers.add(childname);
                }
            }

        });

        Object[] allnames = familyMembers.toArray();

        if (allnames.length > 0) {
            String s12 = ScreenHelper.childrenColonText;
            txt = "000000";
            // With num still 0 the header sits at row -1, i.e. guiTop + 8 + 1 × 11 = guiTop + 19,
            // just above the first name.
            gui.m_280056_(fontrenderer, s12, guiLeft + 25, guiTop + 8 + ((num - 1) + startY) * 11, Integer.parseInt(txt, 16), false);
        }

        ScreenHelper.scrollBarMaxValue = allnames.length;

        //render all children/adopted/players names
        String[] uuidname;
        String[] idname;
        if (allnames.length > 1) {
            int n = 0;
            // f is how many entries lie beyond one screen; with 15 names and the bar at 0.5, f = 4
            // and n = round(2.0) = 2, so entries 2 to 12 are drawn.
            float f = Math.max(0, ScreenHelper.scrollBarMaxValue - maxNum);
            if (ScreenHelper.scrollBarMaxValue != 0) {
                n = (int) Math.min(Math.round(f * nameScrollBar.value), f);
            }

            // Arrays.copyOfRange pads with nulls when fewer than maxNum names remain after n; each
            // entry goes through ModUtils.stringExist before use.
            for (Object uuidsnames : Arrays.copyOfRange(allnames, n, n + maxNum)) {
                if (ModUtils.stringExist((String) uuidsnames)) {
                    uuidname = ((String) uuidsnames).split(":");
                    // Entries that ModUtils.arrayExist accepts as exactly two parts are treated as
                    // "uuid:name" and drawn with the owning player's position when that player is
                    // found.
                    if (ModUtils.arrayExist(uuidname, 2, 2)) {
                        txt = "646464";
                        String uuid = uuidname[0];
                        String name = uuidname[1];
                        BlockPos pos = null;
                        if (ModUtils.stringContains(name, "(adopted)")) {
                            // The suffix is removed only from the shown name; the later "adopt"
                            // test reads uuidname[1], so the " (A)" marker still appears.
                            name = uuidname[1].replace("(adopted)", "");
                        }
                        // Compares each player in the level's player list by UUID string; if
                        // several match, the last one's position is kept.
                        for (Player p : player.m_9236_().m_6907_()) {
                            if (p.m_20149_().equals(uuid)) {
                                pos = p.m_20183_();
                            }
                        }
                        String s13 = "";
                        if (ModUtils.stringContains(uuidname[1], "adopt")) {
                            s13 += " (A)";
                        }
                        if (pos != null) {
                            s13 += " (" + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + ")";
                        }
                        gui.m_280056_(fontrenderer, name + s13, guiLeft + 25, guiTop + 7 + (num + startY) * 11, Integer.parseInt(txt, 16), false);
                        num++;
                    } else {
                        // Other entries are read as "id:name" or a bare id; the text before ':'
                        // must parse as a number, or the entry is not drawn and takes no row.
                        idname = uuidsnames.toString().split(":");
                        if (uuidsnames.toString().length() > 0) {
                            String name = uuidsnames.toString();
                            String idInString = uuidsnames.toString();
                            if (ModUtils.arrayExist(idname, 2)) {
                                idInString = idname[0];
                                name = idname[1];
                            }
                            if (NumberUtils.isCreatable(idInString)) {
                                int id = NumberUtils.createNumber(idInString).intValue();
                                Entity e = player.m_9236_().m_6815_(id);
                                txt = "646464";
                                String s14 = "";
                                String isNear = "";
                                // The formatting prefix and coordinates are added only when the id
                                // resolves to a ChildMob; an unresolved id still gets the " (A)"
                                // marker, and a non-ChildMob entity gets neither.
                                if (e != null) {
                                    if (e instanceof ChildMob mob) {
                                        isNear = "§0";
                                        BlockPos pos = mob.m_20183_();
                                        if (ModUtils.stringContains(uuidsnames.toString(), "adopt")) {
                                            s14 += " (A)";
                                        }
                                        if (pos != null) {
                                            s14 += " (" + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + ")";
                                        }
                                    }
                                } else {
                                    if (ModUtils.stringContains(uuidsnames.toString(), "adopt")) {
                                        s14 += " (A)";
                                    }
                                }
                                gui.m_280056_(fontrenderer, isNear + name + s14, guiLeft + 25, guiTop + 7 + (num + startY) * 11, Integer.parseInt(txt, 16), false);
                                num++;
                            }


                        }
                    }
                }
            }
            // The scroll bar is shown only when there are more than maxNum (11) names, since f is
            // zero otherwise.
            if (f != 0.0F) {
                nameScrollBar.visible = true;
            }
        } else if (allnames.length == 1) {
            // A single entry skips the scroll logic and is drawn on the first row; it is handled
            // only when it contains ':', after any ';' characters are removed.
            String uuidsnames = (String) allnames[0];
            if (ModUtils.stringContains(uuidsnames, ";")) {
                uuidsnames = ((String) allnames[0]).replace(";", "");
            }
            if (ModUtils.stringContains(uuidsnames, ":")) {
                uuidname = uuidsnames.split(":");
                num = 0;
                if (ModUtils.arrayExist(uuidname, 2, 2)) {
                    txt = "646464";
                    String uuid = uuidname[0];
                    String name = uuidname[1];
                    BlockPos pos = null;
                    if (ModUtils.stringContains(name, "(adopted)")) {
                        name = uuidname[1].replace("(adopted)", "");
                    }
                    for (Player p : player.m_9236_().m_6907_()) {
                        if (p.m_20149_().equals(uuid)) {
                            pos = p.m_20183_();
                        }
                    }
                    String s13 = "";
                    if (ModUtils.stringContains(uuidname[1], "adopt")) {
                        s13 += " (A)";
                    }
                    if (pos != null) {
                        s13 += " (" + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + ")";
                    }
                    gui.m_280056_(fontrenderer, name + s13, guiLeft + 25, guiTop + 7 + (num + startY) * 11, Integer.parseInt(txt, 16), false);
                    num++;
                } else {
                    idname = uuidsnames.toString().split(":");
                    if (uuidsnames.toString().length() > 0) {
                        String name = uuidsnames.toString();
                        String idInString = uuidsnames.toString();
                        if (ModUtils.arrayExist(idname, 2)) {
                            idInString = idname[0];
                            name = idname[1];
                        }
                        if (NumberUtils.isCreatable(idInString)) {
                            int id = NumberUtils.createNumber(idInString).intValue();
                            Entity e = player.m_9236_().m_6815_(id);
                            txt = "646464";
                            String s14 = "";
                            String isNear = "";
                            if (e != null) {
                                if (e instanceof ChildMob mob) {
                                    isNear = "§0";
                                    BlockPos pos = mob.m_20183_();
                                    if (ModUtils.stringContains(uuidsnames.toString(), "adopt")) {
                                        s14 += " (A)";
                                    }
                                    if (pos != null) {
                                        s14 += " (" + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + ")";
                                    }
                                }
                            } else {
                                if (ModUtils.stringContains(uuidsnames.toString(), "adopt")) {
                                    s14 += " (A)";
                                }
                            }
                            gui.m_280056_(fontrenderer, isNear + name + s14, guiLeft + 25, guiTop + 7 + (num + startY) * 11, Integer.parseInt(txt, 16), false);
                            num++;
                        }
                    }
                }
            }
        }


    }

}
