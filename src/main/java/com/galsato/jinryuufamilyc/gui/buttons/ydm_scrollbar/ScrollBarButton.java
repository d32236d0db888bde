/*
 * Implements a vertical scroll bar whose value is a fraction from 0 to 1 set by the mouse's
 * vertical position. A click inside the bounds plays a sound, then onDrag converts the mouse y
 * into value and stepValue, then the onUse callback runs. render reads value and stepValue back to
 * place the knob. onDrag marks the bar active and onRelease clears it, and buttonType reads that
 * flag together with isHovered.
 */
package com.galsato.jinryuufamilyc.gui.buttons.ydm_scrollbar;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;
import com.galsato.jinryuufamilyc.setup.helpers.GuiHelper;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

public class ScrollBarButton implements RenderableComponent {
    public static final ResourceLocation WIDGETS_LOCATION = new ResourceLocation("textures/gui/widgets.png");
    public static final ResourceLocation BUTTON1 = new ResourceLocation("jinryuufamilyc","textures/gui/button1.png");
    public static final ResourceLocation GUI = new ResourceLocation("jinryuufamilyc","textures/gui/old/gui.png");
    public int width;
    public int height;
    public int x;
    public int y;
    public String text;
    public boolean isHovered;
    public float value;
    public boolean active = true;
    public boolean visible = true;
    public int textureType = 0;
    public final onUse onUse;
    public String name;

    /**
     * Last mouse y that onDrag processed; a repeated y skips recomputing value.
     */
    public int mouseLastYPos;
    /**
     * Both constructors set this from height. The usable travel is maxValue minus 20 pixels.
     */
    public float maxValue;
    public float stepValue;

    public interface onUse {
        void onUse(ScrollBarButton button);
    }

    public ScrollBarButton(int x, int y, int width, int height, int maxValue, String txt, boolean active, int textureType, onUse onuse){
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = txt;
        this.active = active;
        this.onUse = onuse;
        this.textureType = textureType;
        this.maxValue = height;
        this.name = "none";
    }

    public ScrollBarButton(int x, int y, int width, int height, int maxValue, String txt, boolean active, int textureType, String name, onUse onuse){
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = txt;
        this.active = active;
        this.onUse = onuse;
        this.textureType = textureType;
        this.maxValue = height;
        this.name = name;
    }

    /**
     * Returns 0 while active (being dragged), otherwise 2 when hovered and 1 when not.
     */
    public int buttonType() {
        int buttonType = 0;
        if (!this.active) {
            if (this.isHovered) {
                buttonType = 2;
            } else {
                buttonType = 1;
            }
        }
        return buttonType;
    }

    public ResourceLocation getTexture(int type) {
        if(type == 0) {
            return WIDGETS_LOCATION;
        } else if(type == 1) {
            return BUTTON1;
        } else {
            return GUI;
        }
    }

    @Override
    public void render(GuiGraphics gui, int x, int y, float delta) {
        if (this.visible) {
            this.isHovered = this.isHovered(x,y);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.enableDepthTest();
            if(textureType != 0) {
                if(textureType == 1) {
                    // The track is built from a top piece of height/2+8 rows starting at v=132 and
                    // a bottom piece of height/2 rows ending at v=256. This lets any height reuse
                    // one 18-wide strip.
                    gui.m_280218_(this.getTexture(textureType), this.x, this.y, 223, 132, 18, height/2+8);
                    gui.m_280218_(this.getTexture(textureType), this.x, this.y + height/2, 223, 256-height/2, 18, height/2);
                    // stepValue is (maxValue-20)/100, so this offset equals value*(maxValue-20)
                    // pixels. For height 120 and value 0.5 the knob sits 50 pixels down. Before
                    // any drag stepValue is 0 and the knob stays at the top.
                    int newvalue = (int)(this.value * this.stepValue * 100);
                    gui.m_280218_(this.getTexture(textureType), this.x+2, this.y+2+newvalue, 241, 134, 14, 15);
                }
            }
        }
    }

    public static void blit(PoseStack pose, ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        GuiHelper.blit(pose, texture,  x, y, 0, u, v, width, height, 256, 256);
    }

    public boolean isHovered(int x, int y) {
        this.isHovered = x >= this.x && y >= this.y && x < this.x + this.width && y < this.y + this.height;
        return isHovered;
    }

    /**
     * The sound plays before onClick, so it sounds even if the callback changes state. Unlike the
     * text field, a click outside changes nothing.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY) {
        if (this.visible) {
            boolean flag = this.clicked(mouseX, mouseY);
            if (flag) {
                this.playDownSound(Minecraft.m_91087_().m_91106_());
                this.onClick(mouseX, mouseY);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void onUse() {
        this.onUse.onUse(this);
    }

    /**
     * onDrag runs before the callback so the callback reads the value for this click.
     */
    public void onClick(double x, double y) {
        this.onDrag(x,y);
        this.onUse();
    }

    public boolean clicked(double mouseX, double mouseY) {
        return this.visible && mouseX >= (double)this.x && mouseY >= (double)this.y && mouseX < (double)(this.x + this.width) && mouseY < (double)(this.y + this.height);
    }

    /**
     * The 8-pixel offset roughly centres the grab on the knob, and clamping keeps value within 0
     * to 1. For y=0, height 120 and mouse y 58, newValue is 50 and newMaxValue is 100, so value is
     * 0.5 and stepValue is 1.0.
     */
    public void onDrag(double x, double y) {
        this.active = true;
        if(this.mouseLastYPos != y) {
            this.mouseLastYPos = (int)y;
            float newMaxValue = this.maxValue-20.0F;
            float newValue = this.mouseLastYPos-this.y-8;
            this.value = (Math.max(Math.min(newMaxValue, newValue), 0.0F) / newMaxValue);
            this.stepValue = (newMaxValue / 100);
        }
    }

    /**
     * Clears active so buttonType reports 1 or 2 again.
     */
    public void onRelease() {
        this.active = false;
    }

    public void playDownSound(SoundManager soundManager) {
        soundManager.m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
    }



    @Override
    public void setVisible(boolean isVisible) {
        this.visible = isVisible;
    }

    /**
     * Falls back to "none" whenever ModUtils.stringExist rejects the stored name.
     */
    @Override
    public String getName() {
        if(ModUtils.stringExist(this.name)) {
            return this.name;
        }
        return "none";
    }

    @Override
    public void setText(String val) {
        this.text = val;
    }
}
