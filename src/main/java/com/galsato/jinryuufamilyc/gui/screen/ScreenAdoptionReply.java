/*
 * Renders the adoption request panel from ScreenHelper.proposalMessage, a colon-separated record
 * that ScreenHelper.setCapability copies from the player capability, and then reveals the panel's
 * buttons. It keeps no state of its own. The owning screen passes in its position and its
 * component array.
 */
package com.galsato.jinryuufamilyc.gui.screen;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class ScreenAdoptionReply {
    public ScreenAdoptionReply() {
        super();
    }

    public static void render(GuiGraphics gui, int x, int y, float delta, Font fontrenderer, int guiLeft,
                              int guiTop, RenderableComponent[] components) {

        // After splitting on ':' the fields are read by index: 1 is the receiver UUID, 2 the
        // receiver name, 3 the sender UUID, 4 the sender name and 5 the sender family.
        String[] messageArray = ModUtils.splitString(ScreenHelper.proposalMessage, ":");
        if(ModUtils.arrayExist(messageArray, 7)) {
            String receiverUUID = messageArray[1];
            String receiverName = messageArray[2];
            String senderUUID = messageArray[3];
            String senderName = messageArray[4];
            String senderFamily = "";

            if (ModUtils.arrayExist(messageArray, 6)) {
                // Example: a family field of Oak gives the suffix " from the Oak family.", which
                // is appended to the sender name.
                senderFamily =" from the " + messageArray[5] + " family.";
            }

            // Nothing is drawn when the message names the same UUID as both sender and receiver.
            if(!ModUtils.stringEquals(receiverUUID, senderUUID)) {
                String text = ScreenHelper.adoptionRequestText;
                String txtColor = "000000";//BLACK
                gui.m_280056_(fontrenderer, text, guiLeft + 10, guiTop + 7, Integer.parseInt(txtColor, 16), false);
                //name of sender in greyscale if it exist in message
                if (ModUtils.stringExist(senderName)) {
                    text = senderName + senderFamily;
                    txtColor = "646464";//greyColor
                    // This second row sits 11 pixels below the first, at guiTop + 18; grey 646464
                    // parses to 6579300.
                    gui.m_280056_(fontrenderer, text, guiLeft + 10, guiTop + 7 + 11, Integer.parseInt(txtColor, 16), false);
                }
            }
        }
        //make buttons visible
        for (RenderableComponent component : components) {
            // Buttons become visible even when the message failed to parse; null slots in the
            // array are skipped.
            if (component != null ) {
                component.setVisible(true);
            }
        }
    }
}
