/*
 * Implements a clickable single-line text field that keeps its text in the public text field and
 * edits it from raw GLFW key codes. A mouse click inside the bounds gives it focus (selected) and
 * a click elsewhere removes it. Only a focused, visible field takes keys in onKeyPress. Typing
 * stops growing the text at 14 characters, and the characters ':', '+', ';' and '~' are stripped
 * after each edit. render reads the same selected and isHovered state to pick a texture row and to
 * show a trailing "_" caret.
 */
package com.galsato.jinryuufamilyc.gui.buttons.ydm_inputfield;

import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;
import com.galsato.jinryuufamilyc.setup.helpers.GuiHelper;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

import org.lwjgl.glfw.GLFW;

public class InputfieldButton implements RenderableComponent {
    public static final ResourceLocation WIDGETS_LOCATION = new ResourceLocation("textures/gui/widgets.png");
    public static final ResourceLocation BUTTON1 = new ResourceLocation("jinryuufamilyc","textures/gui/button1.png");
    public static final ResourceLocation GUI = new ResourceLocation("jinryuufamilyc","textures/gui/old/gui.png");
    public int width;
    public int height;
    public int x;
    public int y;
    public String text;
    public boolean isHovered;
    /**
     * Focus flag: the constructors overwrite this default with their active argument. It gates
     * onKeyPress, shows the caret in render and lifts buttonType to 1.
     */
    public boolean selected = true;
    public boolean visible = true;
    public int textureType = 0;
    /**
     * The callback runs only through onUse() or onClick, never from mouseClicked or onKeyPress.
     */
    public final onUse onUse;
    public String name;

    public interface onUse {
        void onUse(InputfieldButton button);
    }

    public InputfieldButton(int x, int y, int width, int height, String txt, boolean active, int textureType, onUse onuse){
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = txt;
        this.selected = active;
        this.onUse = onuse;
        this.textureType = textureType;
        this.name = "none";
    }

    public InputfieldButton(int x, int y, int width, int height, String txt, boolean active,int textureType, String name, onUse onuse){
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = txt;
        this.selected = active;
        this.onUse = onuse;
        this.textureType = textureType;
        this.name = name;
    }

    /**
     * Selects the texture row: 0 only when the field is neither focused nor hovered, otherwise 1.
     * render shifts the v coordinate by 20 per row.
     */
    public int buttonType() {
        if (!this.selected && !this.isHovered) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Any type other than 0 or 1 falls through to GUI, so this never returns null.
     */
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
            int buttonType = this.buttonType();
            String txtColor = "ffffff";
            Minecraft minecraft = Minecraft.m_91087_();
            Font font = minecraft.f_91062_;
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.enableDepthTest();
            // Only textureType 1 has drawing code here, so fields built with type 0 or any other
            // value render nothing at all.
            if(textureType != 0) {
                if(textureType == 1) {
                    // The region is assembled from four width/2 by height/2 corners so that any
                    // size reuses fixed 200-wide source art. For width 100 and height 20 at
                    // buttonType 0, the left corners read from u=0 and the right ones from
                    // u=200-50=150. The rows are v=136 on top and v=156-10=146 below, and
                    // buttonType 1 adds 20 to every v.
                    gui.m_280218_(this.getTexture(textureType), this.x, this.y, 0, 136+buttonType*20, width/2, height/2);
                    gui.m_280218_(this.getTexture(textureType), this.x + width/2, this.y, 200 - width/2, 136+buttonType*20, width/2, height/2);
                    gui.m_280218_(this.getTexture(textureType), this.x, this.y + height/2, 0, 156 - height/2+buttonType*20, width/2, height/2);
                    gui.m_280218_(this.getTexture(textureType), this.x + width/2, this.y + height/2, 200 - width/2, 156 - height/2+buttonType*20, width/2, height/2);
                    // The "_" caret is added only to a local copy, so the stored text never
                    // contains it. It is also left off once the text reaches the 14-character cap.
                    String txt = this.text;
                    if(this.text != null) {
                        if(this.text.length() < 14) {
                            if(this.selected) {
                                txt += "_";
                            }
                        }
                    }
                    // The text is offset 4 pixels from the left and height/4 from the top, for
                    // example 5 pixels for height 20. The colour "ffffff" parsed as base 16 is
                    // 16777215.
                    gui.m_280056_(font,txt,this.x+4,this.y+(height/2)/2, Integer.parseInt(txtColor, 16),false);
                }
            }
        }
    }

    /**
     * Forwards to GuiHelper.blit with a fixed 0 inserted after y and fixed 256, 256 as the last
     * two arguments.
     */
    public static void blit(PoseStack pose, ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        GuiHelper.blit(pose, texture,  x, y, 0, u, v, width, height, 256, 256);
    }

    /**
     * Half-open bounds: with x=10 and width=100, mouse x 10 to 109 counts and 110 does not. The
     * result is also stored in isHovered.
     */
    public boolean isHovered(int x, int y) {
        this.isHovered = x >= this.x && y >= this.y && x < this.x + this.width && y < this.y + this.height;
        return isHovered;
    }

    /**
     * A click inside takes focus and plays the click sound. A click outside only clears focus and
     * returns false, which lets several fields on one screen pass focus between them.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY) {
        if (this.visible) {
            boolean flag = this.clicked(mouseX, mouseY);
            if (flag) {
                this.selected = true;
                this.playDownSound(Minecraft.m_91087_().m_91106_());
                return true;
            } else {
                this.selected = false;
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true for every key it handles, even when the text is unchanged, for example a letter
     * at the cap. It returns false when the field is hidden or unfocused, or for codes from escape
     * up other than backspace.
     */
    public boolean onKeyPress(int keycode, int scanCode, int modifiers) {
        if (this.visible) {
            if(this.selected) {
                // GLFW codes for letters equal uppercase ASCII, so code 65 becomes 'A' and is
                // lowered to "a" unless a shift key is held.
                char c = (char)keycode;
                if(keycode >= GLFW.GLFW_KEY_ESCAPE && keycode != GLFW.GLFW_KEY_BACKSPACE) { // keys from escape up type no character, backspace aside
                    return false;
                } else {
                    // Four cases follow, by text state: null, empty, at or over 14 characters, and
                    // under 14.
                    if(this.text != null) {
                        if(!this.text.isEmpty()) {
                            // At the cap only backspace does anything, removing the last character
                            // with a sound. Every other key is ignored, which is what keeps typed
                            // text at most 14 long.
                            if(this.text.length() >= 14) {
                                if((keycode == GLFW.GLFW_KEY_BACKSPACE)) {
                                    this.text = this.text.substring(0, this.text.length() - 1);
                                    this.playDownSound(Minecraft.m_91087_().m_91106_());
                                }
                            } else {
                                // Under the cap every accepted key plays the sound first.
                                // Backspace then drops one character and any other key appends, so
                                // 13 characters can grow to 14.
                                if(this.text.length() < 14) {
                                    this.playDownSound(Minecraft.m_91087_().m_91106_());
                                }
                                if((keycode == GLFW.GLFW_KEY_BACKSPACE)) {
                                    this.text = this.text.substring(0, this.text.length() - 1);
                                } else {
                                    if ((keycode != GLFW.GLFW_KEY_BACKSPACE)) {
                                        if (InputfieldButton.hasShiftDown()) {
                                            String key = Character.toString(c).toUpperCase();
                                            this.text += key;
                                        } else {
                                            String key = Character.toString(c).toLowerCase();
                                            this.text += key;
                                        }
                                    }
                                }
                            }
                        } else {
                            // On an empty text a typed key becomes the whole text and backspace
                            // leaves it empty. The sound plays in both cases.
                            if ((keycode != GLFW.GLFW_KEY_BACKSPACE)) {
                                if (InputfieldButton.hasShiftDown()) {
                                    String key = Character.toString(c).toUpperCase();
                                    this.text = key;
                                } else {
                                    String key = Character.toString(c).toLowerCase();
                                    this.text = key;
                                }
                            }
                            this.playDownSound(Minecraft.m_91087_().m_91106_());
                        }
                    } else {
                        // A null text is replaced either by the typed key or, for backspace, by
                        // "", so the stripping below never sees null.
                        if ((keycode != GLFW.GLFW_KEY_BACKSPACE)) {
                            if (InputfieldButton.hasShiftDown()) {
                                String key = Character.toString(c).toUpperCase();
                                this.text = key;
                            } else {
                                String key = Character.toString(c).toLowerCase();
                                this.text = key;
                            }
                        } else {
                            this.text = "";
                        }
                        this.playDownSound(Minecraft.m_91087_().m_91106_());
                    }
                    // Strip characters that are not allowed in the field
                    if(this.text.contains(":")) {
                        this.text = this.text.replace(":","");
                    }
                    if(this.text.contains("+")) {
                        this.text = this.text.replace("+","");
                    }
                    if(this.text.contains(";")) {
                        this.text = this.text.replace(";","");
                    }
                    if(this.text.contains("~")) {
                        this.text = this.text.replace("~","");
                    }
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Either the left or the right shift key counts, checked through InputConstants.m_84830_ on
     * the handle from m_91268_().m_85439_().
     */
    public static boolean hasShiftDown() {
        return InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_LEFT_SHIFT) || InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    public static boolean hasAltDown() {
        return InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_LEFT_ALT) || InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_RIGHT_ALT);
    }

    /**
     * All four shortcut checks require control and reject shift and alt, so Ctrl+Shift+X is not a
     * cut. None of them is consulted in onKeyPress.
     */
    public static boolean isCut(int keyCode) {
        return keyCode == GLFW.GLFW_KEY_X && hasControlDown() && !hasShiftDown() && !hasAltDown();
    }

    public static boolean isPaste(int keyCode) {
        return keyCode == GLFW.GLFW_KEY_V && hasControlDown() && !hasShiftDown() && !hasAltDown();
    }

    public static boolean isCopy(int keyCode) {
        return keyCode == GLFW.GLFW_KEY_C && hasControlDown() && !hasShiftDown() && !hasAltDown();
    }

    public static boolean isSelectAll(int keyCode) {
        return keyCode == GLFW.GLFW_KEY_A && hasControlDown() && !hasShiftDown() && !hasAltDown();
    }

    /**
     * Queries GLFW directly for a caller-supplied window handle rather than the handle
     * hasShiftDown uses.
     */
    public static boolean isKeyDown(long window, int key) {
        return GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS;
    }

    /**
     * While Minecraft.f_91002_ is true the left and right Super keys count as control, and
     * otherwise the Control keys do.
     */
    public static boolean hasControlDown() {
        if (Minecraft.f_91002_) {
            return InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_LEFT_SUPER) || InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_RIGHT_SUPER);
        } else {
            return InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_LEFT_CONTROL) || InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_RIGHT_CONTROL);
        }
    }

    public void onUse() {
        this.onUse.onUse(this);
    }

    /**
     * The mouse coordinates are ignored; the callback always fires.
     */
    public void onClick(double mouseX, double mouseY) {
        this.onUse();
    }

    /**
     * Same half-open bounds as isHovered, but it also returns false whenever the field is hidden.
     */
    public boolean clicked(double mouseX, double mouseY) {
        return this.visible && mouseX >= (double)this.x && mouseY >= (double)this.y && mouseX < (double)(this.x + this.width) && mouseY < (double)(this.y + this.height);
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

    /**
     * Direct assignment skips both the 14-character cap and the character stripping that
     * onKeyPress applies.
     */
    @Override
    public void setText(String val) {
        this.text = val;
    }
}
