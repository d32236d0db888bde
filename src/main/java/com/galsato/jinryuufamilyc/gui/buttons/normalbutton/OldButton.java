/*
 * A clickable widget that hands presses to an OnPress callback, and tooltip drawing and narration
 * to an OnTooltip callback. renderButton draws through the parent class, then draws the tooltip
 * while the button is hovered or focused. Narration combines the default button text with any
 * hints the tooltip supplies. The position accessors read and write the inherited x and y
 * directly.
 */
package com.galsato.jinryuufamilyc.gui.buttons.normalbutton;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class OldButton extends AbstractOldWidget {

	
	/**
	 * No-op tooltip used by the shorter constructor, so onTooltip is not null on that path.
	 */
	public static final OnTooltip NO_TOOLTIP = (button, pose, mouseX, mouseY) -> {
	};
	protected final OnPress onPress;
	protected final OnTooltip onTooltip;

	public OldButton(int x, int y, int width, int height, Component message,
			OnPress onPress, boolean active) {
		this(x, y, width, height, message, onPress, NO_TOOLTIP, active);
	}

	public OldButton(int x, int y, int width, int height, Component message,
			OnPress onPress, OnTooltip onTooltip, boolean active) {
		super(x, y, width, height, message, active);
		this.onPress = onPress;
		this.onTooltip = onTooltip;
	}

	public interface OnPress {
		void onPress(OldButton button);
	}

	public interface OnTooltip {
		void onTooltip(OldButton button, PoseStack pose, int mouseX, int mouseY);

		default void narrateTooltip(Consumer<Component> output) {
		}
	}
	
	public void m_142291_(NarrationElementOutput output) {
		this.defaultButtonNarrationText(output);
		// Each hint the tooltip pushes becomes a HINT entry; NO_TOOLTIP pushes none, leaving only
		// the default button text.
		this.onTooltip.narrateTooltip((hint) -> {
			output.m_169146_(NarratedElementType.HINT, hint);
		});
	}
	
	public void onPress() {
		this.onPress.onPress(this);
	}

	public void renderButton(GuiGraphics gui, int mouseX, int mouseY, float partialTicks) {
		super.renderButton(gui, mouseX, mouseY, partialTicks);
		if (this.isHoveredOrFocused()) {
			this.renderToolTip(gui.m_280168_(), mouseX, mouseY);
		}

	}
	
	public void renderToolTip(PoseStack pose, int mouseX, int mouseY) {
		this.onTooltip.onTooltip(this, pose, mouseX, mouseY);
	}

	public void m_252865_(int posX) {
		this.x = posX;
	}

	public void m_253211_(int posY) {
		this.y = posY;
	}

	public int m_252754_() {
		return this.x;
	}

	public int m_252907_() {
		return this.y;
	}

	/**
	 * Empty body: no child widgets are ever passed to the visitor.
	 */
	public void m_264134_(Consumer<AbstractWidget> visitor) {
	}
}
