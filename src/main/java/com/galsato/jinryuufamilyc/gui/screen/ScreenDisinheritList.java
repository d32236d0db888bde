/*
 * Builds the disinherit list for the local player. Mob family members and adopted players are read
 * from the player capability, and one scroll window of at most 12 entries is cut from them. Each
 * entry becomes either a NormalButton from the names array or plain grey text. An entry gets a
 * button when its uuid matches a player in player.m_9236_().m_6907_(), or when its numeric id
 * resolves to a ChildMob. Rendering also writes ScreenHelper.scrollBarMaxValue and
 * ScreenHelper.pregnancyTime and shows the nameScrollBar component when the list overflows.
 */
package com.galsato.jinryuufamilyc.gui.screen;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;
import com.galsato.jinryuufamilyc.gui.buttons.ydm_button.NormalButton;
import com.galsato.jinryuufamilyc.gui.buttons.ydm_scrollbar.ScrollBarButton;
import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.capability.IPlayerData;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

import org.apache.commons.lang3.math.NumberUtils;

public class ScreenDisinheritList {
    public ScreenDisinheritList() {
        super();
    }

    /**
     * names must hold at least 12 buttons, since num can reach 11. components must include one
     * named nameScrollBar whenever the list is non-empty, because its value is read to pick the
     * window.
     */
    public static void render(GuiGraphics gui, int x, int y, float delta, Font fontrenderer, int guiLeft,
                              int guiTop, RenderableComponent[] components, NormalButton[] names) {
        Player player = Minecraft.m_91087_().f_91074_;
        //title
        String titleText = ScreenHelper.disinheritText;
        String txtColor = "000000";//BLACK
        //draw title
        gui.m_280056_(fontrenderer, titleText, guiLeft + 25, guiTop + 7, Integer.parseInt(txtColor, 16), false);

        // Everything below runs only when the capability is present; otherwise only the title is
        // drawn.
        LazyOptional<IPlayerData> data = player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY);
        data.ifPresent(playerData -> {
            String txtColor2 = "646464";//grey
            int num = 0;
            int maxNum = 12;
            int startY = 1;
            ArrayList<String> familyMembers = new ArrayList<String>();

            ScrollBarButton nameScrollBar = null;
            for (RenderableComponent component : components) {
                if (component != null ) {
                    // The scroll bar is found by name and cast, so the component registered as
                    // nameScrollBar must be a ScrollBarButton.
                    if (component.getName().equals("nameScrollBar")) {
                        nameScrollBar = (ScrollBarButton) component;
                    }
                }
            }
            String adoptedPlayerNames = playerData.getAdoptedPlayerNames();
            // Adopted mob names come before children names; each string is a ';'-separated list,
            // and lists rejected by ModUtils.stringExist are skipped.
            for (String mobNames : new String[] {playerData.getAdoptedNames(), playerData.getChildrenNames()}) {
                if (ModUtils.stringExist(mobNames)) {
                    familyMembers.addAll(Arrays.asList(mobNames.split(";")));
                }
            }
            // This is copied into ScreenHelper during rendering, overwriting the value
            // setCapability last stored.
            ScreenHelper.pregnancyTime = playerData.getPregnancyTime();

            if(ModUtils.stringExist(adoptedPlayerNames)) {
                String[] allChildrenNames = adoptedPlayerNames.split(";");
                for(String childname : allChildrenNames) {
                    if (ModUtils.stringExist(childname)) {
                        // Adopted players go last, tagged with the "(adopted)" marker that later
                        // selects the player-lookup branch; for example, the entry uuid:Sam
                        // becomes uuid:Sam(adopted).
                        familyMembers.add(childname + "(adopted)");
                    }
                }
            }
            Object[] allnames = familyMembers.toArray();
            ScreenHelper.scrollBarMaxValue = allnames.length;
            if (allnames.length > 0) {
                int n = 0;
                int min = 0;
                // Window math: with 20 entries max is 8, and a scroll value of 0.5 gives n = 4,
                // showing entries 4 to 15. With 12 or fewer entries, max and n both stay 0.
                int max = Math.max(min, ScreenHelper.scrollBarMaxValue - (maxNum));
                if (ScreenHelper.scrollBarMaxValue != min) {
                    n = (int) Math.min(Math.round((max - min) * nameScrollBar.value), max);
                }
                // copyOfRange pads past the end with null, so a short list still yields 12 slots;
                // the padding entries go through the stringExist check.
                Object[] uuidsnames = Arrays.copyOfRange(allnames, n, n + maxNum);
                for (Object uuidsnames2 : uuidsnames) {
                    if (ModUtils.stringExist((String)uuidsnames2)) {
                        String[] uuidname = ((String) uuidsnames2).split(":");
                        // Entries accepted here are read as uuid then name; entries that
                        // ModUtils.arrayExist rejects fall through to the numeric-id branch below.
                        if(ModUtils.arrayExist(uuidname, 2, 2)) {
                            String uuid = uuidname[0];
                            String name = uuidname[1];
                            BlockPos pos = null;
                            // The "(adopted)" marker identifies a player entry, which is matched
                            // against the string from p.m_20149_() of each player in the level.
                            if (ModUtils.stringContains(name, "(adopted)")) {
                                name = uuidname[1].replace("(adopted)", "");
                                boolean writeOutName = false;
                                for (Player p : player.m_9236_().m_6907_()) {
                                    if (p.m_20149_().equals(uuid)) {
                                        pos = p.m_20183_();

                                        // Rows are 11 pixels apart and start one row below the
                                        // title, so num 0 sits at guiTop + 18.
                                        names[num].visible = true;
                                        names[num].x = guiLeft + 25;
                                        names[num].y = guiTop + 7 + ((num + startY) * 11);
                                        names[num].text = uuidname[1].replace("(adopted)", " (Adopted)");
                                        // The button keeps the full entry, marker included, not
                                        // just the uuid.
                                        names[num].uuid = uuidsnames2.toString();
                                        writeOutName = true;
                                    }

                                }
                                // When no player matches, the name is drawn in grey one pixel
                                // lower than a button row and gets no button.
                                if (!writeOutName) {
                                    gui.m_280056_(fontrenderer, name + " (Adopted)", guiLeft + 25, guiTop + 8 + (num + startY) * 11, Integer.parseInt(txtColor2, 16), false);
                                }
                                // num advances either way, so drawn rows and button rows share one
                                // slot sequence.
                                num++;
                            } else {
                                names[num].visible = true;
                                names[num].x = guiLeft + 25;
                                names[num].y = guiTop + 7 + ((num + startY) * 11);
                                names[num].text = uuidname[1];
                                // Plain two-part entries get a button with a null uuid, and no
                                // entity lookup is made.
                                names[num].uuid = null;
                                num++;
                            }
                        } else {
                            // For any other shape, idInString and name default to the whole entry
                            // and are replaced by the first two fields when arrayExist(idname, 2)
                            // accepts the split.
                            String[] idname = ((String) uuidsnames2).split(":");
                            if(uuidsnames2.toString().length() > 0) {
                                String name = uuidsnames2.toString();
                                String idInString = uuidsnames2.toString();
                                if(ModUtils.arrayExist(idname, 2)) {
                                    idInString = idname[0];
                                    name = idname[1];
                                }

                                // Non-numeric ids are skipped without advancing num, so they take
                                // no row.
                                if(NumberUtils.isCreatable(idInString)) {
                                    int id = NumberUtils.createNumber(idInString).intValue();
                                    // The id is looked up through m_6815_ on the player's level;
                                    // only a ChildMob result sets isNear.
                                    Entity entity = player.m_9236_().m_6815_(id);
                                    String adoptedSuffix = "";
                                    boolean isNear = false;

                                    //Check if entity is near and check for adopted tag
                                    if(entity instanceof ChildMob) {
                                        if(entity instanceof ChildMob) {
                                            // Any entry containing "adopt" gets the " (Adopted)"
                                            // suffix, whether or not the mob was found.
                                            if (ModUtils.stringContains(uuidsnames2.toString(), "adopt")) {
                                                adoptedSuffix = adoptedSuffix + " (Adopted)";
                                            }
                                            isNear = true;
                                        }
                                    } else {
                                        if(ModUtils.stringContains(uuidsnames2.toString(), "adopt")) {
                                            adoptedSuffix = adoptedSuffix + " (Adopted)";
                                        }
                                    }

                                    if(isNear) {
                                        names[num].visible = true;
                                        names[num].x = guiLeft + 25;
                                        names[num].y = guiTop + 7 + ((num + startY) * 11);
                                        names[num].text = name + adoptedSuffix;
                                        // As with players, the button keeps the full entry string.
                                        names[num].uuid = uuidsnames2.toString();
                                    } else {
                                        gui.m_280056_(fontrenderer, name + adoptedSuffix, guiLeft + 25, guiTop + 8 + (num + startY) * 11, Integer.parseInt(txtColor2, 16), false);
                                    }

                                    num ++;
                                }
                            }
                        }
                    }
                }
                // The scroll bar shows only when the entries exceed the 12-row window, that is,
                // when max > 0.
                if (max != 0) {
                    nameScrollBar.visible = true;
                }
            }
        });
    }
}
