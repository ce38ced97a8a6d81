/*
 * Scales design sizes to the device. A dimen is multiplied by the screen's pixel size on one side
 * and divided by the design's size on that side. get first maps an id key to the dimen of the same
 * name and then scales it. setup applies two known keys to a view's layout params.
 */
package com.mirabex.tunekast3.utils.calculations;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.mirabex.tunekast3.R;

/**
 * Sizes of the design (res/values/dimens.xml, drawn for ui_design_width x ui_design_height)
 * scaled to the real screen.
 */
public class UiCalculations {
    private final Resources resources;
    private final int screenWidth;
    private final int screenHeight;

    public UiCalculations(Resources resources, int screenWidth, int screenHeight) {
        this.resources = resources;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public float dimen(int dimenId) {
        return resources.getDimension(dimenId);
    }

    public int dimenInPixels(int dimenId) {
        return resources.getDimensionPixelSize(dimenId);
    }

    public float scaledHeightDimen(int dimenId) {
        // For example, a dimen of 48 on a design height of 640, with a 1280-pixel screen, gives
        // 96.
        return dimen(dimenId) * screenHeight / dimen(R.dimen.ui_design_height);
    }

    public float scaledWidthDimen(int dimenId) {
        return dimen(dimenId) * screenWidth / dimen(R.dimen.ui_design_width);
    }

    /**
     * The size a calculation key names: the dimen of the key's name, scaled by the given side.
     */
    public int get(int key, CalculationTypes type) {
        // Resolves the dimen whose entry name equals the id's, in the id's package. getIdentifier
        // returns 0 when no such dimen exists.
        int dimenId = resources.getIdentifier(resources.getResourceEntryName(key), "dimen",
                resources.getResourcePackageName(key));
        // The cast drops the fraction, so 95.7 becomes 95.
        return (int) (type == CalculationTypes.Height ? scaledHeightDimen(dimenId) : scaledWidthDimen(dimenId));
    }

    /**
     * Applies a key to a view: ui_top_bar_controls_size as its width and height,
     * ui_main_player_button_left_margin as its left margin.
     */
    public void setup(int key, View view) {
        // The view must already have MarginLayoutParams. Any key other than the two below leaves
        // the params unchanged.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (key == R.id.ui_top_bar_controls_size) {
            // Both sides use the height scale, so the control stays square.
            params.width = get(key, CalculationTypes.Height);
            params.height = params.width;
        } else if (key == R.id.ui_main_player_button_left_margin) {
            params.leftMargin = get(key, CalculationTypes.Width);
        }
        view.setLayoutParams(params);
    }
}
