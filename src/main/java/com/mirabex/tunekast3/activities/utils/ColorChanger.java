/*
 * Makes rounded-corner shapes. cornerRadii builds the eight-value radius array used both for a
 * filled GradientDrawable and for RoundedImageView's clip path, so both round the same corners
 * alike.
 */
package com.mirabex.tunekast3.activities.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class ColorChanger {

    private ColorChanger() {
    }

    /**
     * A solid drawable of the colour with the chosen corners rounded by radius.
     */
    public static Drawable buildRoundedDrawable(Context context, float radius, int color, boolean topLeft,
                                                boolean topRight, boolean bottomRight, boolean bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(cornerRadii(radius, topLeft, topRight, bottomRight, bottomLeft));
        return drawable;
    }

    /**
     * The x and y radius of each corner, clockwise from the top left; radius where enabled, else 0.
     */
    public static float[] cornerRadii(float radius, boolean topLeft, boolean topRight, boolean bottomRight,
                                      boolean bottomLeft) {
        float a = topLeft ? radius : 0;
        float b = topRight ? radius : 0;
        float c = bottomRight ? radius : 0;
        float d = bottomLeft ? radius : 0;
        // Each corner takes two entries, x then y. For radius 8 with only topLeft and bottomRight
        // set, the array is 8, 8, 0, 0, 8, 8, 0, 0.
        return new float[]{a, a, b, b, c, c, d, d};
    }
}
