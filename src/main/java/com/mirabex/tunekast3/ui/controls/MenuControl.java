/*
 * Narrows UiControl for menu controls so they can reach the MenuController and its DataManager.
 */
package com.mirabex.tunekast3.ui.controls;

import com.mirabex.tunekast3.ui.MenuController;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.UiController;

/**
 * A control of the menu; its owner must be a MenuController.
 */
public abstract class MenuControl extends UiControl {

    public MenuControl(UiController ownerController, int templateId) {
        super(ownerController, templateId);
    }

    public MenuController asMenu() {
        // Throws ClassCastException if the control was built with any other kind of owner.
        return (MenuController) player;
    }
}
