/*
 * Shows a received proposal taken from ScreenHelper.proposalMessage split on colons, where fields
 * 1 to 4 hold the receiver UUID, receiver name, sender UUID and sender name. The header and sender
 * line are drawn only when the two UUIDs differ. The components are revealed on every call, even
 * when the message is too short to read.
 */
package com.galsato.jinryuufamilyc.gui.screen;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class ScreenProposeReply {

    public static void render(GuiGraphics gui, int x, int y, float ticks, Font fontrenderer, int guiLeft, int guiTop, RenderableComponent[] components) {
        String[] messageArray = ModUtils.splitString(ScreenHelper.proposalMessage, ":");
        if (ModUtils.arrayExist(messageArray, 5)) {
            String receiverUUID = messageArray[1];
            String receiverName = messageArray[2];
            String senderUUID = messageArray[3];
            String senderName = messageArray[4];
            String senderFamily = "";
            if (!ModUtils.stringEquals(receiverUUID, senderUUID)) {
                String txt = ScreenHelper.proposeRequestText;
                String txtColor = "000000";
                gui.m_280056_(fontrenderer, txt, guiLeft + 10, guiTop + 7, Integer.parseInt(txtColor, 16), false);

                // The family comes from field 7 when arrayExist holds for 9, otherwise from field
                // 5 when it holds for 7, and is left empty otherwise. Example: sender "Sam" with
                // field 7 "Ito" reads "Sam from the Ito family.".
                if (ModUtils.arrayExist(messageArray, 9)) {
                    senderFamily = " from the " + messageArray[7] + " family.";
                } else if (ModUtils.arrayExist(messageArray, 7)) {
                    senderFamily = " from the " + messageArray[5] + " family.";
                }

                // The sender line is skipped when the sender name is missing, so the family suffix
                // then shows nowhere.
                if (ModUtils.stringExist(senderName)) {
                    txt = senderName + senderFamily;
                    txtColor = "646464";
                    gui.m_280056_(fontrenderer, txt, guiLeft + 10, guiTop + 7 + 11, Integer.parseInt(txtColor, 16), false);
                }
            }
        }
        for (RenderableComponent component : components) {
            if (component != null){
                component.setVisible(true);
            }
        }

    }
}
