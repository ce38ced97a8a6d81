/*
 * Draws the image clipped to a rounded rectangle whose radius and corners are set through setters.
 * Each setter invalidates the view. onDraw rebuilds the clip from the current size, using the same
 * corner array as ColorChanger.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mirabex.tunekast3.activities.utils.ColorChanger;

/**
 * An ImageView drawn inside rounded corners.
 */
public class RoundedImageView extends ImageView {
    /**
     * Reused across draws so no new path is allocated per frame.
     */
    private final Path clip = new Path();
    /**
     * The defaults of 0 and no enabled corners give a plain square clip.
     */
    private float radius;
    private boolean topLeft;
    private boolean topRight;
    private boolean bottomRight;
    private boolean bottomLeft;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setCornersEnabled(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(),
                ColorChanger.cornerRadii(radius, topLeft, topRight, bottomRight, bottomLeft), Path.Direction.CW);
        // The save and restore pair keeps the clip from applying to anything drawn after this
        // view's content.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
