/*
 * Fills the mob-interaction panel for the entity held in ScreenHelper.selectedEntity. Name,
 * gender, pregnancy time and parent status are read either from a player's capability data or from
 * a ChildMob. From these it decides which buttons to reveal and then draws the text rows,
 * comparing against ScreenHelper.gender and ScreenHelper.pregnancyTime. It only ever calls
 * setVisible(true), so nothing here hides a button that an earlier frame revealed.
 */
package com.galsato.jinryuufamilyc.gui.screen;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;
import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ScreenMobInteract {

    public static void render(GuiGraphics gui, int x, int y, float ticks, Font fontrenderer, int guiLeft, int guiTop,
            RenderableComponent procreationButton, RenderableComponent adoptChildMobButton, RenderableComponent[] components) {

        Player player = Minecraft.m_91087_().f_91074_;
        // Single-element arrays let the capability lambda below write results, since locals it
        // captures must be effectively final; isParent is only set outside the lambda, so it stays
        // a plain boolean. The defaults are an empty name, "Female", time 0 and no parent.
        String[] name = new String[]{""};
        String[] gender = new String[]{"Female"};
        int[] pregnancyTime = new int[1];
        boolean isParent = false;
        boolean[] hasParent = new boolean[1];

        Entity entity = ScreenHelper.selectedEntity;

        if (entity instanceof Player interactedPlayer) {
            interactedPlayer.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(data -> {
                if (ModUtils.stringExist(data.getGender())) {
                    gender[0] = data.getGender();
                }
                // Appending to the empty starting string leaves just the display name.
                name[0] += interactedPlayer.m_7755_().getString();
                // For players, a non-empty family name is what counts as having a parent, and that
                // keeps the adopt button hidden.
                if (ModUtils.stringExist(data.getFamilyName())) {
                    hasParent[0] = true;
                }
                pregnancyTime[0] = data.getPregnancyTime();
            });
        } else if (entity instanceof ChildMob mob) {

            name[0] += mob.getChildName();
            gender[0] = mob.isMale() ? "Male" : "Female";
            pregnancyTime[0] = mob.getPregnancyTime();
            // isParent needs a non-null m_21805_ and then an m_269323_ equal to the viewing
            // player; the second-owner check below can also set it.
            if (mob.m_21805_() != null) {
                hasParent[0] = true;
                if (mob.m_269323_() != null && mob.m_269323_().equals(player)) {
                    isParent = true;
                }
            }
            if (mob.getOwner2UUID() != null && mob.getOwner2() != null && mob.getOwner2().equals(player)) {
                isParent = true;
            }
            // A negative m_146764_ forces the time to 1. That blocks the procreation button, which
            // needs 0, yet draws no countdown, which needs more than 1.
            if (mob.m_146764_() < 0) {
                pregnancyTime[0] = 1;
            }
        }

        // Procreation is offered only when neither side is pregnant, the viewer is not a parent of
        // this entity, and the genders differ when compared case-insensitively.
        if (pregnancyTime[0] == 0 && !isParent && !gender[0].equalsIgnoreCase(ScreenHelper.gender) && ScreenHelper.pregnancyTime == 0) {
            procreationButton.setVisible(true);
        } else if (pregnancyTime[0] > 1) {
            // pregnancy time is counted in ticks (20 per second)
            int minute = (int) Math.floor((pregnancyTime[0] / 20F) / 60F);
            float remainder = ((pregnancyTime[0] / 20F) / 60F);
            int second = (int) ((remainder - minute) * 60F);
            String minuteText = " min ";
            String secondText = " sec.";
            String pregnancyText = "Pregnancy will be over in " + minute + minuteText + second + secondText;
            String txtColor = "000000";
            gui.m_280056_(fontrenderer, pregnancyText, guiLeft + 10, guiTop + 27, Integer.parseInt(txtColor, 16), false);
        }

        if (!hasParent[0]) {
            adoptChildMobButton.setVisible(true);
        }

        String label = ScreenHelper.interactWithText;
        String txtColor = "000000";
        gui.m_280056_(fontrenderer, label, guiLeft + 10, guiTop + 7, Integer.parseInt(txtColor, 16), false);
        txtColor = "646464";
        // The name starts right after the label's measured width, so both read as one line in two
        // colours: a black label and a grey value.
        gui.m_280056_(fontrenderer, name[0], guiLeft + 10 + fontrenderer.m_92895_(label), guiTop + 7, Integer.parseInt(txtColor, 16), false);


        String genderTxt = ScreenHelper.genderColonText;
        txtColor = "000000";
        // The gender label sits 10 pixels further right than the end of the name, on the same row.
        gui.m_280056_(fontrenderer, genderTxt, guiLeft + 20 + fontrenderer.m_92895_(label) + fontrenderer.m_92895_(name[0]), guiTop + 7, Integer.parseInt(txtColor, 16), false);
        txtColor = "646464";
        gui.m_280056_(fontrenderer, gender[0], guiLeft + 20 + fontrenderer.m_92895_(label) + fontrenderer.m_92895_(name[0]) + fontrenderer.m_92895_(genderTxt), guiTop + 7, Integer.parseInt(txtColor, 16), false);

        if (isParent) {
            txtColor = "000000";
            gui.m_280056_(fontrenderer, ScreenHelper.renameColonText, guiLeft + 10, guiTop + 140, Integer.parseInt(txtColor, 16), false);
            txtColor = "646464";
            // The greeting picks Dad or Mom from ScreenHelper.gender; any value other than "male"
            // gives Mom.
            gui.m_280056_(fontrenderer, "Hi " + (ScreenHelper.gender.equalsIgnoreCase("male")?"Dad":"Mom") + " what can I do for you? ", guiLeft + 10, guiTop + 20, Integer.parseInt(txtColor, 16), false);
            // The extra components are revealed only for a parent; null slots are skipped.
            for (RenderableComponent component : components) {
                if (component != null){
                    component.setVisible(true);
                }
            }
        }

    }
}
