/*
 * Gives each owner of controls one Handler bound to the main looper, created together with the
 * owner.
 */
package com.mirabex.tunekast3.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Owner of a set of controls; work that controls post runs on its handler, on the main thread.
 */
public class UiController {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
