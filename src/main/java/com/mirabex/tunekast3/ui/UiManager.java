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
        return Typeface.defaultFromStyle(style);
    }

    /**
     * The theme colour at the given alpha, 0 to 255.
     */
    public int asColor(int alpha) {
        return (alpha << 24) | (getThemeColor() & 0xFFFFFF);
    }

    public int getThemeColor() {
        return context.getColor(R.color.theme_color);
    }
}
