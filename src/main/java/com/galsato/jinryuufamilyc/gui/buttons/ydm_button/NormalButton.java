/*
 * A self-contained button that keeps its own bounds, text, visibility and hover state, and draws
 * one of several looks chosen by textureType. Each render call recomputes hover from the mouse
 * position and picks a sprite row from buttonType. It then draws the background in two halves and
 * the text on top. mouseClicked hit-tests the bounds, plays a click sound, stamps timer and runs
 * the onUse callback. buttonType reads the hover flag left by the last render or isHovered call.
 */
package com.galsato.jinryuufamilyc.gui.buttons.ydm_button;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;
import com.galsato.jinryuufamilyc.setup.helpers.GuiHelper;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.time.Instant;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

public class NormalButton implements RenderableComponent{
	public static final ResourceLocation WIDGETS_LOCATION = new ResourceLocation("textures/gui/widgets.png");
	public final static ResourceLocation BUTTON1 = new ResourceLocation("jinryuufamilyc", "textures/gui/button1.png");
	public final static ResourceLocation GUI = new ResourceLocation("jinryuufamilyc", "textures/gui/old/gui.png");

	public int width, height, x, y;
	public String text;
	public boolean isHovered, active=true, visible=true;
	public int textureType=0;
	public String uuid;
	/**
	 * Run on every successful click; the constructors store it unchecked, so a null callback only
	 * throws once a click lands.
	 */
	public final onUse onUse;
	/**
	 * Stays 0 unless a constructor that takes a command is used.
	 */
	public int command;
	/**
	 * Holds the creation time at first, then the moment of the latest click, set in onClick.
	 */
	public Instant timer = Instant.now();
	public String name;

	public interface onUse{
		public void onUse(NormalButton button);
	}
	
	/**
	 * @param textureType	0 = widgets texture, 1 and 3 = button1 texture, others = text only
	 */
	public NormalButton(int x, int y, int width, int height, String txt, boolean active, int textureType, onUse onuse) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.text = txt;
		this.active = active;
		this.onUse = onuse;
		this.textureType = textureType;
		this.name = "none";
	}

	public NormalButton(int x, int y, int width, int height, String txt, boolean active, int textureType, int command, onUse onuse) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.text = txt;
		this.active = active;
		this.onUse = onuse;
		this.textureType = textureType;
		this.command=command;
		this.name = "none";
	}
	
	public NormalButton(int x, int y, int width, int height, String txt, boolean active, int textureType, String name, onUse onuse) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.text = txt;
		this.active = active;
		this.onUse = onuse;
		this.textureType = textureType;
		this.name = name;
	}
	
	public NormalButton(int x, int y, int width, int height, String txt, boolean active, int textureType, int command, String name, onUse onuse) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.text = txt;
		this.active = active;
		this.onUse = onuse;
		this.textureType = textureType;
		this.command=command;
		this.name = name;
	}

	/**
	 * Maps state to a sprite row index. Any active button gives 0 whatever the hover, an inactive
	 * hovered one gives 2, and an inactive idle one gives 1. render multiplies it by 20 to step
	 * down the texture rows.
	 */
	public int buttonType() {
		int buttonType = 0;
		if (this.active == true) {
			buttonType = 0;
		} else {
			if (isHovered) {
				buttonType = 2;
			} else {
				buttonType = 1;
			}
		}
		return buttonType;
	}
	
	/**
	 * Type 2, and any value other than 0, 1 and 3, resolves to GUI, but render draws no background
	 * for those types, only text.
	 */
	public ResourceLocation getTexture(int textureType) {
		if(textureType==0) {
			return WIDGETS_LOCATION;
		}else if(textureType==1 || textureType==3) {
			return BUTTON1;
		}else {
			return GUI;
		}
	}

	@Override
	public void render(GuiGraphics gui, int x, int y, float delta) {
		String txtColor;
		if (visible) {

		// Here x and y are the mouse coordinates and shadow the fields, which is why the button's
		// own position is read through this.x and this.y below.
		isHovered = this.isHovered(x, y);
		int buttonType = this.buttonType();
		txtColor = "000000";
		// Black text on row 0, white on the other rows.
		if(buttonType!=0) {
			txtColor = "ffffff";
		}
		Font font = Minecraft.m_91087_().f_91062_;

		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.enableDepthTest();
		if(textureType==0) {
			// The background comes from two halves so that any width up to 200 shows both ends of
			// the sprite. The left half starts at column 0 and the right at 200 - width/2. For
			// width 120 and buttonType 1 those are columns 0 and 140, both at row 46 + 20 = 66.
			gui.m_280218_(this.getTexture(textureType), this.x, this.y, 0, 46 + buttonType * 20, width / 2, this.height);
			gui.m_280218_(this.getTexture(textureType), this.x + width / 2, this.y, 200 - width / 2, 46+buttonType * 20, width / 2, this.height);
			
			// Unlike textureType 1, no text width is subtracted from the x passed here, and y is
			// the vertical middle rather than (height - 8) / 2.
			gui.m_280137_(font, text, this.x + this.width / 2, this.y + this.height / 2, Integer.parseInt(txtColor,16));
		}else if(textureType==1) {

			// Same split as textureType 0, but the button1 rows start at 196; for buttonType 2
			// that is row 236.
			gui.m_280218_(this.getTexture(textureType), this.x, this.y, 0, 196 + buttonType * 20, width / 2, this.height);
			gui.m_280218_(this.getTexture(textureType), this.x + width / 2, this.y, 200 - width / 2, 196+buttonType * 20, width / 2, this.height);
			
			// Text x is the centre minus half the string width; y (height - 8) / 2 centres an
			// 8-pixel line, e.g. 6 for a 20-pixel button. The last argument is true on rows 1 and
			// 2.
			gui.m_280056_(font, text, this.x + this.width / 2 -font.m_92895_(text)/2, this.y + (this.height - 8) / 2, Integer.parseInt(txtColor,16), (buttonType !=0));
		}else if(textureType==3) {
			// A blue channel of 0 tints the background yellow; the tint is reset right after so
			// the text and later drawing are not tinted.
			RenderSystem.setShaderColor(1.0F, 1.0F, .0F, 1.0F);
			gui.m_280218_(this.getTexture(textureType), this.x, this.y, 0, 46 + buttonType * 20, width / 2, this.height);
			gui.m_280218_(this.getTexture(textureType), this.x + width / 2, this.y, 200 - width / 2, 46+buttonType * 20, width / 2, this.height);
			RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
			// Text colour here depends only on hover, not on buttonType: light grey normally,
			// white when hovered.
			txtColor = "e0e0e0";
			if(isHovered) {
				txtColor = "ffffff";
			}
			gui.m_280137_(font, text, this.x + this.width / 2, this.y + (this.height - 8) / 2, Integer.parseInt(txtColor,16));
		}else if(textureType==4) {
			// Text-only style, left-aligned at this.x; ffc800 parses to 16762880 and switches to
			// white on hover.
			txtColor = "ffc800";
			if(isHovered) {
				txtColor = "ffffff";
			}
			gui.m_280056_(font, text, this.x, this.y + (this.height - 8) / 2, Integer.parseInt(txtColor,16), true);
		} else {
			// Gives the same output as textureType 4 for every other value, including 2.
			txtColor = "ffc800";
			if(isHovered) {
				txtColor = "ffffff";
			}
			gui.m_280056_(font, text, this.x, this.y + (this.height - 8) / 2, Integer.parseInt(txtColor,16), true);
		}
		}

	}

	/**
	 * Blits a region of a 256x256 texture at z level 0.
	 */
	public static void blit(PoseStack pPoseStack, ResourceLocation texture, int pX, int pY, int pUOffset,
			int pVOffset, int pWidth, int pHeight) {
		GuiHelper.blit(pPoseStack, texture, pX, pY, 0, pUOffset, pVOffset, pWidth, pHeight, 256, 256);
	}

	public boolean isHovered(int x, int y) {
		// Also assigns the field. The right and bottom edges are exclusive, so with x 10 and width
		// 100, column 110 is outside.
		return isHovered = x >= this.x && y >= this.y && x < this.x + width && y < this.y + height;
	}

	public boolean mouseClicked(double mouseX, double mouseY) {
		if(visible) {
		boolean flag = this.clicked(mouseX, mouseY);
		if (flag) {
			this.playDownSound(Minecraft.m_91087_().m_91106_());
			// onClick stamps timer before running the callback, so the callback sees the new time.
			this.onClick(mouseX, mouseY);
			return true;
		}
		return false;
		}
		return false;
	}

	public void onUse() {
		onUse.onUse(this);
	}

	public void onClick(double mouseX, double mouseY) {
		timer = Instant.now();
		onUse();
	}

	public boolean clicked(double mouseX, double mouseY) {
		// Repeats the visibility check, so calling clicked directly on a hidden button also
		// returns false.
		return visible && mouseX >= (double) this.x && mouseY >= (double) this.y && mouseX < (double) (this.x + this.width)
				&& mouseY < (double) (this.y + this.height);
	}

	public void playDownSound(SoundManager soundManager) {
		soundManager.m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
	}

	/**
	 * Only clears active, so buttonType returns 1 or 2 from then on; the returned value is always
	 * 0.
	 */
	public long onRelease() {
		this.active = false;
		return 0;
	}
	
	@Override
	public void setVisible(boolean b) {
		this.visible = b;
	}
	
	@Override
	public String getName() {
		// Falls back to "none" whenever ModUtils.stringExist rejects the stored name.
		if(ModUtils.stringExist(name)) return name;
		return "none";
	}
	
	@Override
	public void setText(String val) {
		this.text=val;
	}
}
