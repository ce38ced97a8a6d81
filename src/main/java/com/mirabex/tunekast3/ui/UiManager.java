/*
 * Supplies typefaces and the theme colour from the context the manager was built with.
 */
package com.mirabex.tunekast3.ui;

import android.content.Context;
import android.graphics.Typeface;

import com.mirabex.tunekast3.R;

/**
 * The app's look: fonts and the theme colour.
 */
public class UiManager {
    private final Context context;

    public UiManager(Context context) {
        this.context = context;
    }

    /**
     * @param style a Typeface style, such as Typeface.NORMAL
     */
    public Typeface getCustomFont(int style) {
        // Returns the platform's default typeface for the style; no font file is loaded.
        return Typeface.defaultFromStyle(style);
    }

    public int getThemeColor() {
        return context.getColor(R.color.theme_color);
    }
}
