/*
 * Launches an activity for a result, using an intent the caller has already filled with extras.
 */
package com.mirabex.tunekast3.utils;

import android.app.Activity;
import android.content.Intent;

public final class MirabexAppUtils {

    private MirabexAppUtils() {
    }

    /**
     * Starts the given activity with the intent's extras; the result comes back to the caller's
     * onActivityResult with requestCode.
     */
    public static void openActivityForResult(Activity activity, Class<? extends Activity> activityClass,
                                             Intent intent, int requestCode) {
        // setClass replaces any target component already on the intent but keeps its extras and
        // action.
        intent.setClass(activity, activityClass);
        activity.startActivityForResult(intent, requestCode);
    }
}
