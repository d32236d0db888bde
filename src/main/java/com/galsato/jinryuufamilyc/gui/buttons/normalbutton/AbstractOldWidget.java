/*
 * A minimal clickable text widget base: a subclass supplies onPress, and the owning screen must
 * forward render and mouseClicked calls to it. render refreshes the hover flag from the mouse
 * position before drawing the centred label, so isHoveredOrFocused reports the state of the last
 * rendered frame. mouseClicked accepts only button 0 on an active, visible widget whose rectangle
 * contains the point, plays a sound and then runs onPress.
 */
package com.galsato.jinryuufamilyc.gui.buttons.normalbutton;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

//the old (pre 1.19.4) widget base that OldButton was written against
public abstract class AbstractOldWidget {
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	protected Component message;
	protected boolean isHovered;
	public boolean active;
	public boolean visible = true;

	public AbstractOldWidget(int x, int y, int width, int height, Component message, boolean active) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
		this.active = active;
	}

	public abstract void onPress();

	public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTicks) {
		if (this.visible) {
			// Bounds are half-open: a widget at x=10 with width 20 counts mouseX 10 through 29 as
			// inside but not 30, and clicked uses the same test.
			this.isHovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
			this.renderButton(gui, mouseX, mouseY, partialTicks);
		}
	}

	public void renderButton(GuiGraphics gui, int mouseX, int mouseY, float partialTicks) {
		Font font = Minecraft.m_91087_().f_91062_;
		// Inactive widgets draw their label in grey instead of white.
		int color = this.active ? 0xFFFFFF : 0xA0A0A0;
		// The label is centred horizontally on x + width/2, and (height - 8)/2 centres an 8-pixel
		// text line vertically, so a 20-high widget draws it 6 below y.
		gui.m_280137_(font, this.message.getString(), this.x + this.width / 2, this.y + (this.height - 8) / 2, color);
	}

	public boolean isHoveredOrFocused() {
		return this.isHovered;
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// Any other button, or a disabled or hidden widget, returns false with no sound, leaving
		// the click for other widgets.
		if (this.active && this.visible && button == 0 && this.clicked(mouseX, mouseY)) {
			Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
			this.onPress();
			return true;
		}
		return false;
	}

	protected boolean clicked(double mouseX, double mouseY) {
		return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
	}

	protected void defaultButtonNarrationText(NarrationElementOutput output) {
		output.m_169146_(NarratedElementType.TITLE, this.message);
		// Usage narration is added only while the widget can be pressed.
		if (this.active) {
			output.m_169146_(NarratedElementType.USAGE, Component.m_237115_("narration.button.usage.hovered"));
		}
	}
}
