/*
 * A TextView fixed to one line that cuts long text at the end with an ellipsis. It has only the
 * constructor used when inflating from XML.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView that ends text too long for it with an ellipsis.
 */
public class AutoEllipsizedTextView extends TextView {

    public AutoEllipsizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
