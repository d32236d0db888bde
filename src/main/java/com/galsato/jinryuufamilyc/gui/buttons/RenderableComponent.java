/*
 * Contract for custom GUI elements that draw themselves, toggle visibility, handle clicks, and
 * expose a name and editable text.
 */
package com.galsato.jinryuufamilyc.gui.buttons;

import net.minecraft.client.gui.GuiGraphics;

public interface RenderableComponent{
	public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTicks);
	public void setVisible(boolean visible);
	public boolean mouseClicked(double mouseX, double mouseY);
	public String getName();
	public void setText(String txt);
}
