/*
 * A UiController that also gives menu controls, through MenuControl.asMenu, access to the
 * DataManager it was built with.
 */
package com.mirabex.tunekast3.ui;

import com.mirabex.tunekast3.data.DataManager;

/**
 * Owner of the menu's controls.
 */
public class MenuController extends UiController {
    private final DataManager dataManager;

    public MenuController(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public DataManager getDataManager() {
        return dataManager;
    }
}
