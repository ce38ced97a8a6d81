/*
 * Base for screen controls. Each control keeps its owner controller and a layout id. Subclasses
 * override the no-op initialize and setupView hooks and report their views and their name.
 */
package com.mirabex.tunekast3.ui;

import android.view.View;

import com.mirabex.tunekast3.utils.calculations.UiCalculations;

import java.util.HashMap;

/**
 * A part of the screen driven by an owner controller: initialize, then setupView on the views of
 * the template layout.
 */
public abstract class UiControl {
    /**
     * Can hold any UiController; subclasses that need a specific kind of owner cast it, as
     * MenuControl does.
     */
    protected UiController player;
    protected final int templateId;

    public UiControl(UiController ownerController, int templateId) {
        this.player = ownerController;
        this.templateId = templateId;
    }

    public void initialize() {
    }

    public void setupView(UiCalculations calculations, View view) {
    }

    public abstract HashMap<String, View> listUsedViews();

    public abstract String getName();
}
