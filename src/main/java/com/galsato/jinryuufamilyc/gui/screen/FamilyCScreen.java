/*
 * Client-side screen that draws one fixed-size panel and switches its contents on the shared
 * static ClientForgeEvents.lastOpened: -1 settings, 0 status, 1 family (or create-family while no
 * family is registered), 3 to 5 list pickers, 10 mob interaction, and -10 to -12 reply prompts.
 * The setup method builds every widget once. Each widget is placed from the centered panel origin
 * and labelled from ScreenHelper state, and all of them are then collected into the renderable
 * array. Each draw call hides every component, draws the background, hands the current page's
 * components to a page renderer, advances held buttons and draws the components. Tab and list
 * buttons only rewrite lastOpened and active flags, so the new page appears on the next draw call.
 */
package com.galsato.jinryuufamilyc.gui.screen;

import com.galsato.jinryuufamilyc.ModSetup;
import com.galsato.jinryuufamilyc.gui.buttons.RenderableComponent;
import com.galsato.jinryuufamilyc.gui.buttons.ydm_button.NormalButton;
import com.galsato.jinryuufamilyc.gui.buttons.ydm_inputfield.InputfieldButton;
import com.galsato.jinryuufamilyc.gui.buttons.ydm_scrollbar.ScrollBarButton;
import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.KeyHandler;
import com.galsato.jinryuufamilyc.setup.events.ClientForgeEvents;
import com.galsato.jinryuufamilyc.setup.helpers.GuiHelper;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketMobSit;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.time.Duration;
import java.time.Instant;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.lwjgl.glfw.GLFW;

/**
 * Holds the widgets of all pages at once; which of them show is decided on every draw call from
 * lastOpened, not by separate screen instances.
 */
public class FamilyCScreen extends Screen {
	
	
    /**
     * Background texture, drawn at the panel origin and covering settingsWidth by settingsHeight
     * pixels.
     */
    public static final ResourceLocation GUI = new ResourceLocation("jinryuufamilyc", "textures/gui/old/gui.png");
    public static final ResourceLocation BUTTON1 = new ResourceLocation("jinryuufamilyc", "textures/gui/old/button1.png");
    public static final ResourceLocation WIDGETS = new ResourceLocation("jinryuufamilyc", "textures/gui/button1.png");
    /**
     * Panel size in pixels, used to center the panel: with integer division a 480-high screen
     * gives guiTop = 240 - 79 = 161.
     */
    public static int settingsHeight = 159;
    public static int settingsWidth = 256;
    /**
     * Static and written only by the setup method, which reads them while placing widgets; the
     * draw method recomputes its own local copies.
     */
    public static int guiTop;
    public static int guiLeft;
    public NormalButton genderChangeButton;
    public NormalButton boobsAngleMinusButton;
    public NormalButton jigglePhysicsMinusButton;
    public NormalButton boobsAnglePlusButton;
    public NormalButton jigglePhysicsPlusButton;
    public NormalButton statusButton;
    public NormalButton familyButton;
    public ScrollBarButton nameScrollBar;
    public NormalButton settingsButton;
    public NormalButton prefixSuffixButton;
    public NormalButton randomNameButton;
    public NormalButton createFamilyButton;
    public InputfieldButton nameInput;
    public NormalButton nameVariation;
    public NormalButton proposeList;
    public NormalButton adoptList;
    public NormalButton disinherit;
    public NormalButton leaveFamily;
    
    
    //name entries of the scrollable list
    public NormalButton []names = new NormalButton[12];
    private NormalButton divorce;
    public NormalButton acceptButton;
    public NormalButton declineButton;
    public NormalButton procreationButton;
    public NormalButton tellButton;
    public InputfieldButton renameInput; 
    public NormalButton childCommandButton1;
    public NormalButton childCommandButton2;
    public NormalButton childCommandButton3;
    public NormalButton adoptChildMobButton;
    
    /**
     * Its order is the order in which components are drawn and receive clicks; it stays null until
     * setup has finished.
     */
    public RenderableComponent[] renderable; //list of renderable components
    
	
	/**
	 * Stores the widget references that exist at call time, so it must run after every widget,
	 * including all twelve names rows, is built; a widget replaced later is missed until this runs
	 * again.
	 */
	public void setRenderable() {
		renderable = new RenderableComponent[] {genderChangeButton, boobsAngleMinusButton, jigglePhysicsMinusButton, boobsAnglePlusButton, jigglePhysicsPlusButton, statusButton, 
											 familyButton, nameScrollBar, settingsButton, prefixSuffixButton, randomNameButton, createFamilyButton, nameInput, 
		nameVariation, names[0], names[1], names[2], names[3], names[4], names[5], names[6], names[7], names[8], names[9], names[10], names[11], proposeList, adoptList, 
		disinherit, leaveFamily, divorce, acceptButton, declineButton, procreationButton, tellButton, renameInput, childCommandButton1, childCommandButton2, childCommandButton3, 
		adoptChildMobButton};
	}
	

    public FamilyCScreen(int lastopened) {
        super(Component.m_237115_("jinryuufamilyc.screen.settings"));
    }

    /**
     * The crosshair entity is stored before the two helper calls, in this order. The widget setup
     * reads ScreenHelper fields such as familyName, mobname and the child command data, so they
     * need to be current before the screen is built.
     */
    public static void setData() {
    	ScreenHelper.selectedEntity = ClientForgeEvents.crosshairPickEntity;
        ScreenHelper.setSelectedEntity();
        ScreenHelper.setCapability();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Example: width 854 gives guiLeft = 427 - 128 = 299, and the panel spans 299 to 555.
        guiTop = (f_96544_ / 2 - settingsHeight / 2);
        guiLeft = (f_96543_ / 2 - (settingsWidth / 2));
        
        // Settings controls sit around the panel center guiLeft + 128; the minus buttons land at
        // guiLeft + 93 and the plus buttons at guiLeft + 143, and a single click steps by 0.05.
        genderChangeButton = new NormalButton(guiLeft - 120 + settingsWidth/2, guiTop + 65, 100, 20, ScreenHelper.genderChangeText, false, 3, s-> ButtonFunctions.genderChange());
        boobsAnglePlusButton = new NormalButton(guiLeft + 15 + settingsWidth/2, guiTop + 20, 20, 20, "+", false, 3, s-> ButtonFunctions.boobsAngle(0.05f, true, s, true));
        jigglePhysicsPlusButton = new NormalButton(guiLeft + 15 + settingsWidth/2, guiTop + 40, 20, 20, "+", false, 3, s-> ButtonFunctions.jigglePhysics(0.05f, true, s, true));
        boobsAngleMinusButton = new NormalButton(guiLeft - 35 + settingsWidth/2, guiTop + 20, 20, 20, "-", false, 3, s-> ButtonFunctions.boobsAngle(-0.05f, true, s, true));
        jigglePhysicsMinusButton = new NormalButton(guiLeft - 35 + settingsWidth/2, guiTop + 40, 20, 20, "-", false, 3, s-> ButtonFunctions.jigglePhysics(-0.05f, true, s, true));
        // For the three tab buttons the boolean argument is true only for the tab whose value (0,
        // 1 or -1) matches lastOpened.
        statusButton = new NormalButton(guiLeft + 20, guiTop - 18, 67, 20, ScreenHelper.StatusText, ClientForgeEvents.lastOpened == 0, 1, s -> status());
        familyButton = new NormalButton(guiLeft + 96, guiTop - 18, 67, 20, ScreenHelper.FamilyText, ClientForgeEvents.lastOpened == 1, 1, s -> family());
        settingsButton = new NormalButton(guiLeft + 172, guiTop - 18, 67, 20, ScreenHelper.settingsText, ClientForgeEvents.lastOpened == -1, 1, s -> settings());
        // Runs from guiTop + 18 to guiTop + 157, beside the twelve names rows.
        nameScrollBar = new ScrollBarButton(guiLeft + 4, guiTop + 18, 18, 139, ScreenHelper.scrollBarMaxValue, "", false, 1, "nameScrollBar", s -> scrollBar());
        // Starts to the right of its label, offset by the label's font width; a stored familyName
        // that contains ':' is shown as empty text.
        nameInput = new InputfieldButton(guiLeft + 10 + f_96547_.m_92895_(ScreenHelper.FamilyNameColonText), guiTop + 18, 90, 14, ModUtils.stringContains(ScreenHelper.familyName, ":") ? "" : ScreenHelper.familyName, ClientForgeEvents.lastOpened == 1 &&  !ScreenHelper.familyRegistered, 1, "nameInput", s -> nameInput(s));
    	prefixSuffixButton = new NormalButton(guiLeft + 10 + f_96547_.m_92895_(ScreenHelper.familyNameWillBeText), guiTop + 5, 67, 10, ScreenHelper.namePrefixSuffix, ClientForgeEvents.lastOpened == 1 && !ScreenHelper.familyRegistered, 2, s -> ButtonFunctions.namePrefixSuffix(s));
    	createFamilyButton = new NormalButton(guiLeft - 85 + settingsWidth/2, guiTop + 120, 170, 20, ScreenHelper.createFamily, false, 3, s -> ButtonFunctions.createFamily(nameInput));
    	// The lambda reads the renderable field only when clicked, so it gets the array built at
    	// the end of this method, not the current one.
    	randomNameButton = new NormalButton(guiLeft + 40 + f_96547_.m_92895_(ScreenHelper.familyNameWillBeText), guiTop + 35, 75, 20, ScreenHelper.randomNameText, false, 3, "randomName", s -> ButtonFunctions.randomName(renderable));
    	
    	
    	
    	// A nameVariationNum of 1 labels the button with the hide text; any other value uses the
    	// show text.
    	String showorhide = ScreenHelper.showSpouseName;
    	if(ScreenHelper.nameVariationNum == 1) {
    		showorhide = ScreenHelper.hideSpouseName;
    	}
    	// Centered on guiLeft + 193: the width is text width + 10 and x subtracts half of that, so
    	// 40 px of text gives a 50 px button at guiLeft + 168.
    	proposeList = new NormalButton(guiLeft + 65 + settingsWidth/2 - (f_96547_.m_92895_(ScreenHelper.proposeListText) + 10)/2, guiTop + 31, f_96547_.m_92895_(ScreenHelper.proposeListText) + 10, 20, ScreenHelper.proposeListText, false, 3, "proposeList", s -> proposeList());
    	adoptList = new NormalButton(guiLeft + 65 + settingsWidth/2 - (f_96547_.m_92895_(ScreenHelper.adoptListText) + 10)/2, guiTop + 52, f_96547_.m_92895_(ScreenHelper.adoptListText) + 10, 20, ScreenHelper.adoptListText, false, 3, "adoptList", s -> adoptList());
        disinherit = new NormalButton(guiLeft + 65 + settingsWidth/2 - (f_96547_.m_92895_(ScreenHelper.disinheritText) + 10)/2, guiTop + 73, f_96547_.m_92895_(ScreenHelper.disinheritText) + 10, 20, ScreenHelper.disinheritText, false, 3, "disinherit", s -> disinherit());
    	leaveFamily = new NormalButton(guiLeft + 65 + settingsWidth/2 - (f_96547_.m_92895_(ScreenHelper.leaveFamilyText) + 10)/2, guiTop + 94, f_96547_.m_92895_(ScreenHelper.leaveFamilyText) + 10, 20, ScreenHelper.leaveFamilyText, false, 3, "leaveFamily", s -> ButtonFunctions.leaveFamily());
    	nameVariation = new NormalButton(guiLeft + 65 + settingsWidth/2 - (f_96547_.m_92895_(showorhide) + 10)/2, guiTop + 31, f_96547_.m_92895_(showorhide) + 10, 20, showorhide, false, 3, "nameVariation", s -> ButtonFunctions.nameVariation(s));
    	
    	for(int i = 0; i < 12; i++) {
    		// num is a fresh copy on each pass, so each lambda keeps its own row index. Rows are
    		// 11 px apart, from guiTop + 18 for row 0 to guiTop + 139 for row 11, and each is 10
    		// px high.
    		int num = i;
    		names[i] = new NormalButton(guiLeft + 25, guiTop + 7 + (num + 1)*11, 67, 10, "", false, 2, String.valueOf(num), s -> ButtonFunctions.nameButtons(s, num));
        }
    	
    	divorce = new NormalButton(guiLeft + 65 + settingsWidth/2 - (f_96547_.m_92895_(ScreenHelper.divorceText) + 10)/2, guiTop + 94, f_96547_.m_92895_(ScreenHelper.divorceText) + 10, 20, ScreenHelper.divorceText, false, 3, "divorce", s -> ButtonFunctions.divorce());
    	acceptButton = new NormalButton(guiLeft + 65 + settingsWidth/2 - (f_96547_.m_92895_(ScreenHelper.acceptText) + 10)/2, guiTop + 52, f_96547_.m_92895_(ScreenHelper.acceptText) + 10, 20, ScreenHelper.acceptText, false, 3, s -> ButtonFunctions.accept());
    	declineButton = new NormalButton(guiLeft + 65 + settingsWidth/2 - (f_96547_.m_92895_(ScreenHelper.declineText) + 10)/2, guiTop + 73, f_96547_.m_92895_(ScreenHelper.declineText) + 10, 20, ScreenHelper.declineText, false, 3, s -> ButtonFunctions.decline());
    	procreationButton = new NormalButton(guiLeft + 65 + settingsWidth/2 - (f_96547_.m_92895_(ScreenHelper.procreationText) + 10)/2, guiTop + 52, f_96547_.m_92895_(ScreenHelper.procreationText) + 10, 20, ScreenHelper.procreationText, false, 3, s -> ButtonFunctions.procreation());
    	// The boolean argument is true only when the screen opens on the mob interaction page
    	// (10).
    	renameInput = new InputfieldButton(guiLeft + 10 + f_96547_.m_92895_(ScreenHelper.renameColonText), guiTop + 138, 90, 14, ScreenHelper.mobname, ClientForgeEvents.lastOpened == 10, 1, s -> renameInput(s));
    	// This column is centered on guiLeft + 237, the right half of the panel.
    	adoptChildMobButton = new NormalButton(guiLeft + 109 + settingsWidth/2 - (f_96547_.m_92895_(ScreenHelper.adoptText) + 10)/2, guiTop + 105, f_96547_.m_92895_(ScreenHelper.adoptText) + 10, 20, ScreenHelper.adoptText, false, 3, s -> ButtonFunctions.adoptChildButton());
    	
    	// Maps childCommandData1 0, 1 and 2 to dont-follow, follow-mom and follow-dad. Any other
    	// value keeps the dont-follow text with command 0.
    	String buttonText = ScreenHelper.dontFollowText;
    	int command = 0;
    	if(ScreenHelper.childCommandData1 == 0) {
    		buttonText = ScreenHelper.dontFollowText;
    		command = 0;
    	}else if(ScreenHelper.childCommandData1 == 1) {
    		buttonText = ScreenHelper.followMomText;
    		command = 1;
    	}else if(ScreenHelper.childCommandData1 == 2) {
    		buttonText = ScreenHelper.followDadText;
    		command = 2;
    	}
    	childCommandButton1 = new NormalButton(guiLeft + 25, guiTop + 20 + 11, 67, 10, buttonText, false, 2, command, s -> ButtonFunctions.childCommandButtons(1, s));
    	
    	// command is not reset here, so a childCommandData2 outside 0 to 2 shows the dont-follow
    	// text with whatever command the first block chose.
    	buttonText = ScreenHelper.dontFollowText;
    	if(ScreenHelper.childCommandData2 == 0) {
    		buttonText = ScreenHelper.defensiveText;
    		command = 0;
    	}else if(ScreenHelper.childCommandData2 == 1) {
    		buttonText = ScreenHelper.aggressiveText;
    		command = 1;
    	}else if(ScreenHelper.childCommandData2 == 2) {
    		buttonText = ScreenHelper.passiveText;
    		command = 2;
    	}
    	childCommandButton2 = new NormalButton(guiLeft + 25, guiTop + 20 + 22, 67, 10, buttonText, false, 2, command, s -> ButtonFunctions.childCommandButtons(2, s));
    	
    	childCommandButton3 = new NormalButton(guiLeft + 25, guiTop + 20 + 33, 67, 10, ScreenHelper.dontDropEquipmentText, false, 2, s -> ButtonFunctions.childCommandButtons(3, s));
    	
    	// tell receives the three command buttons and the rename field, whose states are read when
    	// it is clicked.
    	tellButton = new NormalButton(guiLeft + 109 + settingsWidth/2 - (f_96547_.m_92895_(ScreenHelper.tellText) + 10)/2, guiTop + 135, f_96547_.m_92895_(ScreenHelper.tellText) + 10, 20, ScreenHelper.tellText, false, 3, s -> ButtonFunctions.tell(childCommandButton1, childCommandButton2, childCommandButton3, renameInput));
    	
        // Must stay last so the array holds every widget built above.
        setRenderable();
	}

    @Override
    public void m_88315_(GuiGraphics gui, int x, int y, float delta)
    {
        super.m_88315_(gui, x, y, delta);
        
        // Recomputed from the current screen size on every call; these locals hide the static
        // fields of the same names.
        int guiTop = (f_96544_ / 2 - settingsHeight / 2);
        int guiLeft = (f_96543_ / 2 - (settingsWidth / 2));
        Font fontrenderer = f_96547_;
        PoseStack stack = gui.m_280168_();
	    
	    // Every component starts hidden, and only the current page's branch passes its own
	    // components on; the tab buttons are switched back on just below.
	    buttonVisibility();
	   
        stack.m_85836_();
        // The slight tint applies only to the mob interaction background and is reset right after
        // the blit, so later draws are untinted.
        if(ClientForgeEvents.lastOpened == 10) RenderSystem.setShaderColor(1f, 1f, 0.9f, 1f);
        GuiHelper.blit(stack, FamilyCScreen.GUI,guiLeft, guiTop,  0, 0,  settingsWidth, settingsHeight);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        
        //the tab buttons are always shown
        statusButton.visible = true;
		familyButton.visible = true;
		settingsButton.visible = true;
        if(ClientForgeEvents.lastOpened == -1) { //settings menu
        	genderChangeButton.visible = true;
	        // Resyncs the three tab flags when lastOpened was changed without going through
	        // setMenuButtonActivity; on these pages active marks the selected tab.
	        if(!settingsButton.active) {
	        	settingsButton.active = true;
		        statusButton.active = false;
		        familyButton.active = false;
	        }
        	// The four plus/minus buttons are handed on only when ScreenHelper.gender contains
        	// "female"; otherwise they stay hidden.
        	if(ModUtils.stringContains(ScreenHelper.gender, "female")) {
		        RenderableComponent[] components = {boobsAngleMinusButton, jigglePhysicsMinusButton, boobsAnglePlusButton, jigglePhysicsPlusButton};
        		ScreenSettings.render(gui, x, y, delta, fontrenderer, guiLeft, guiTop, components);
        	}
        }else if(ClientForgeEvents.lastOpened == 0) { //status menu
        	if(!statusButton.active) {
        		settingsButton.active = false;
		        statusButton.active = true;
		        familyButton.active = false;
        	}
	        RenderableComponent[] components = {nameScrollBar};
        	ScreenStatus.render(gui, x, y, delta, fontrenderer, guiLeft, guiTop, components);
        }else if(ClientForgeEvents.lastOpened == 1) { //family menu
        	if(!familyButton.active) {
        		settingsButton.active = false;
		        statusButton.active = false;
		        familyButton.active = true;
        	}
	    	if(!ScreenHelper.familyRegistered) { //no family yet, show the create family page
	            RenderableComponent[] components = {prefixSuffixButton, randomNameButton, createFamilyButton, nameInput};
	            ScreenCreateFamily.render(gui, x, y, delta, fontrenderer, guiLeft, guiTop, components);
		    }else {
	            RenderableComponent[] components = {proposeList, nameVariation, nameScrollBar, adoptList, disinherit, leaveFamily, divorce};
		    	ScreenFamily.render(gui, x, y, delta, fontrenderer, guiLeft, guiTop, components, names);
		    }
        }else if(ClientForgeEvents.lastOpened == 3) { //propose/marry list select menu
            RenderableComponent[] components = {nameScrollBar};
        	ScreenProposeList.render(gui, x, y, delta, fontrenderer, guiLeft, guiTop, components, names);
        }else if(ClientForgeEvents.lastOpened == 4) { //adopt list select menu
            RenderableComponent[] components = {nameScrollBar};
        	ScreenAdoptList.render(gui, x, y, delta, fontrenderer, guiLeft, guiTop, components, names);
        }else if(ClientForgeEvents.lastOpened == 5) { //disinherit list select menu
            RenderableComponent[] components = {nameScrollBar};
        	ScreenDisinheritList.render(gui, x, y, delta, fontrenderer, guiLeft, guiTop, components, names);
        }else if(ClientForgeEvents.lastOpened == 10) { //mob interact menu
            RenderableComponent[] components = {tellButton, renameInput, childCommandButton1, childCommandButton2, childCommandButton3};
        	// procreationButton and adoptChildMobButton are passed separately, outside the
        	// components array.
        	ScreenMobInteract.render(gui, x, y, delta, fontrenderer, guiLeft, guiTop, procreationButton, adoptChildMobButton, components);
        }else if(ClientForgeEvents.lastOpened == -10) { //propose/marry reply select menu
            RenderableComponent[] components = {acceptButton, declineButton};
        	ScreenProposeReply.render(gui, x, y, delta, fontrenderer, guiLeft, guiTop, components);
        }else if(ClientForgeEvents.lastOpened == -11) { //adoption reply select menu
            RenderableComponent[] components = {acceptButton, declineButton};
        	ScreenAdoptionReply.render(gui, x, y, delta, fontrenderer, guiLeft, guiTop, components);
        }else if(ClientForgeEvents.lastOpened == -12) { //procreation reply select menu
            RenderableComponent[] components = {acceptButton, declineButton};
        	ScreenProcreationReply.render(gui, x, y, delta, fontrenderer, guiLeft, guiTop, components);
        }

	    // Called with the draw call's integer mouse position, so scrollbar dragging and
	    // hold-to-repeat advance once per draw call, not on mouse-move events.
	    mouseDragged(x, y);
        renderButtons(gui, x, y, delta);
    }
    
    public void disinherit() {
    	// Resets the scroll to the top so the list starts at its first entry. With lastOpened 5
    	// both flags below become false, and settingsButton.active is left unchanged.
    	nameScrollBar.value = 0;
    	ClientForgeEvents.lastOpened = 5;
        statusButton.active = ClientForgeEvents.lastOpened == 0;
        familyButton.active = ClientForgeEvents.lastOpened == 1;
    }

    public void adoptList() {
    	// Same pattern for page 4: the scroll is reset and both status and family become inactive.
    	nameScrollBar.value = 0;
    	ClientForgeEvents.lastOpened = 4;
        statusButton.active = ClientForgeEvents.lastOpened == 0;
        familyButton.active = ClientForgeEvents.lastOpened == 1;
    }

    public void proposeList() {
    	// Same pattern for page 3: the scroll is reset and both status and family become inactive.
    	nameScrollBar.value = 0;
    	ClientForgeEvents.lastOpened = 3;
        statusButton.active = ClientForgeEvents.lastOpened == 0;
        familyButton.active = ClientForgeEvents.lastOpened == 1;
    }
    
    public void status() {
    	ClientForgeEvents.lastOpened = 0;
    	setMenuButtonActivity();
    }
    
    public void family() {
    	ClientForgeEvents.lastOpened = 1;
    	setMenuButtonActivity();
    }
    
    public void settings() {
    	ClientForgeEvents.lastOpened = -1;
    	setMenuButtonActivity();
    }
    
    /**
     * Shared by the three tabs. Exactly one tab flag ends up true because lastOpened is 0, 1 or -1
     * here.
     */
    public void setMenuButtonActivity() {
		nameScrollBar.value = 0;
    	statusButton.active = ClientForgeEvents.lastOpened == 0;
        familyButton.active = ClientForgeEvents.lastOpened == 1;
        settingsButton.active = ClientForgeEvents.lastOpened == -1;
        // The selected entity is cleared before the helpers run, so switching tabs drops any mob
        // or player chosen earlier.
        ScreenHelper.selectedEntity = null;
        ScreenHelper.setSelectedEntity();
        ScreenHelper.setCapability();
    }
    
    public void scrollBar() {
    	
    }
    
    public void nameInput(InputfieldButton s) {
    }

    
    public void renameInput(InputfieldButton s) {
    }
    
    public void renderButtons(GuiGraphics gui, int x, int y, float delta) {
    	// Skips a null array and null entries, so drawing before setup finishes does nothing.
    	if(renderable != null) {
    		for(RenderableComponent component : renderable) {
    			if(component != null) component.render(gui, x, y, delta);
    		}
    	}
    }
    
    /**
     * Hides every component; it runs at the start of each draw call before the page branch decides
     * what to show.
     */
    public void buttonVisibility() {
    	if(renderable != null) {
    		for(RenderableComponent component : renderable) {
    			if(component != null) {
    				component.setVisible(false);
    			}
    		}
    	}
    }
    
    @Override
    public boolean m_6375_(double x, double y, int button)
    {
    	if(renderable != null) {
    		for(RenderableComponent component : renderable) {
    			// Every other component gets the click. The four hold-to-repeat buttons are left
    			// out here and handled next.
    			if(component != null && component != boobsAngleMinusButton && component != boobsAnglePlusButton && component != jigglePhysicsMinusButton && component != jigglePhysicsPlusButton) {
    				component.mouseClicked(x, y);
    			}
    		}
    	}
    	//the hold-to-repeat buttons stay active until the mouse is released
    	if(boobsAngleMinusButton.mouseClicked(x,y)) {
    			// From here on mouseDragged reads this button's timer until the release handler
    			// clears active.
    			boobsAngleMinusButton.active = true;
		}
    	if(boobsAnglePlusButton.mouseClicked(x,y)) {
    			boobsAnglePlusButton.active = true;
		}
    	if(jigglePhysicsMinusButton.mouseClicked(x,y)) {
    			jigglePhysicsMinusButton.active = true;
		}
    	if(jigglePhysicsPlusButton.mouseClicked(x,y)) {
    			jigglePhysicsPlusButton.active = true;
		}
        // The super call still runs after the components have been given the click.
        return super.m_6375_( x, y, button);
    }
    
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
    	// The open-screen keybinding toggles the screen shut unless an input field below claims
    	// the key.
    	boolean close = keyCode == KeyHandler.OPEN_SCREEN.getKey().m_84873_();
        
        // onKeyPress runs even while the field is hidden; only a visible field copies its text and
        // keeps the screen open.
        if(nameInput.onKeyPress(keyCode, scanCode, modifiers) && nameInput.visible) {
            ScreenHelper.familyName = nameInput.text; //change family name variable to whatever is being written
        	close = false;
        }

        if(renameInput.onKeyPress(keyCode, scanCode, modifiers) && renameInput.visible) {
        	close = false;
        }
        
        // By precedence this is close || (escape && m_6913_()): the binding closes directly, while
        // escape also needs the inherited check.
        if (close || keyCode == GLFW.GLFW_KEY_ESCAPE && m_6913_()) { //if open key or escape is pressed, close
            m_7379_();
        }   
    	// Always reports the key as handled.
    	return true;
    }
    
    @Override
    public void m_7379_() { //if screen is closed, notify server to make the mob stand up if the player owns it
    	Player entityplayer = Minecraft.m_91087_().f_91074_;
		if(ScreenHelper.selectedEntity instanceof ChildMob) {
			ChildMob mob = (ChildMob)ScreenHelper.selectedEntity;
			if(mob.m_269323_() == entityplayer || mob.getOwner2() == entityplayer) { //if the mob owner is the player
				Networking.sendToServer(new ServerPacketMobSit(mob.m_19879_(), false)); //send packet to server to stop the mob from sitting down
			}
		}
    	super.m_7379_();
    }
    
    @Override
    public boolean m_6348_(double x, double y, int button)
    {
    	// The scrollbar only needs a release call while it is active.
    	if(nameScrollBar.active) nameScrollBar.onRelease();
    	
    	if(boobsAngleMinusButton.active) {
    		// A final call with zero change is made before active is cleared; clearing first would
    		// skip it, because the call only runs while active is true.
    		ButtonFunctions.boobsAngle(0, true, boobsAngleMinusButton, false);
    		boobsAngleMinusButton.active = false; 
		}
    	if(boobsAnglePlusButton.active) {
    		ButtonFunctions.boobsAngle(0, true, boobsAnglePlusButton, false);
    		boobsAnglePlusButton.active = false; 
		}
    	if(jigglePhysicsMinusButton.active) {
    		ButtonFunctions.jigglePhysics(0, true, jigglePhysicsMinusButton, false);
    		jigglePhysicsMinusButton.active = false; 
		}
    	if(jigglePhysicsPlusButton.active) {
    		ButtonFunctions.jigglePhysics(0, true, jigglePhysicsPlusButton, false);
    		jigglePhysicsPlusButton.active = false; 
		}
    	
        return super.m_6348_( x, y, button);
    }
    
    public void mouseDragged(int x, int y) {
    	// Drags the scrollbar only while it is active.
    	if(nameScrollBar.active) nameScrollBar.onDrag(x, y);
    	    	
    	// Once held past ModSetup.minMousePushLength ms, the step grows with hold time: 750 ms
    	// gives i = 7 and a change of -0.35.
    	if(boobsAngleMinusButton.active && Duration.between(boobsAngleMinusButton.timer, Instant.now()).toMillis() > ModSetup.minMousePushLength) {
			long i = Duration.between(boobsAngleMinusButton.timer, Instant.now()).toMillis()/100;
    		ButtonFunctions.boobsAngle(-0.05f*i, false, boobsAngleMinusButton, false); 
		}

    	// Same timing as the minus button with a positive sign: 750 ms held gives +0.35.
    	if(boobsAnglePlusButton.active && Duration.between(boobsAnglePlusButton.timer, Instant.now()).toMillis() > ModSetup.minMousePushLength) {
			long i = Duration.between(boobsAnglePlusButton.timer, Instant.now()).toMillis()/100;
    		ButtonFunctions.boobsAngle(0.05f*i, false, boobsAnglePlusButton, false); 
		}
    	
    	// Same timing for the jiggle minus button.
    	if(jigglePhysicsMinusButton.active && Duration.between(jigglePhysicsMinusButton.timer, Instant.now()).toMillis() > ModSetup.minMousePushLength) {
			long i = Duration.between(jigglePhysicsMinusButton.timer, Instant.now()).toMillis()/100;
    		ButtonFunctions.jigglePhysics(-0.05f*i, false, jigglePhysicsMinusButton, false); 
		}

    	// Same timing for the jiggle plus button.
    	if(jigglePhysicsPlusButton.active && Duration.between(jigglePhysicsPlusButton.timer, Instant.now()).toMillis() > ModSetup.minMousePushLength) {
			long i = Duration.between(jigglePhysicsPlusButton.timer, Instant.now()).toMillis()/100;
    		ButtonFunctions.jigglePhysics(0.05f*i, false, jigglePhysicsPlusButton, false); 
		}

    }
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollDelta) {
    	System.out.println(scrollDelta);
    	// Wheel scrolling only acts while the scrollbar is visible.
    	if(nameScrollBar.visible) {
    		float modifier = 0;
       		// modifier is 11 on the status and family pages when the maximum exceeds 11; otherwise
       		// the maximum must exceed 12 to get 12.
       		if(ScreenHelper.scrollBarMaxValue > 11 && (ClientForgeEvents.lastOpened == 0 || ClientForgeEvents.lastOpened == 1)) modifier = 11; 
       		else if(ScreenHelper.scrollBarMaxValue > 12 && (ClientForgeEvents.lastOpened >= 3 || ClientForgeEvents.lastOpened <= 5)) modifier = 12; 
    		
    		float add = (float) scrollDelta;
        	// One wheel notch moves 1/(max - modifier): with a maximum of 20 on the family page
        	// that is 1/9, about 0.111, and scrolling up (positive delta) lowers the value.
        	float newval = nameScrollBar.value + (1/(ScreenHelper.scrollBarMaxValue - modifier))*-add;
        	// Values outside 0 to 1 are clamped to the range.
        	nameScrollBar.value = Math.min(1f, Math.max(0f, newval)); //scroll has a min and maximum (0 - 1)
        	// stepValue is recomputed from the scrollbar's own maxValue on every scroll.
        	nameScrollBar.stepValue = (nameScrollBar.maxValue - 20f)/ 100f;
    	}
        return super.m_6050_(mouseX, mouseY, scrollDelta);
    }
    
    @Override
    public boolean m_7043_() {
        return false;
    }
    

    public void renderBackground(GuiGraphics gui, int x, int y, float delta) {
    }

}
