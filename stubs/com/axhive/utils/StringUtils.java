// Stand-in for the outside com.axhive utilities, which can't be had: hands on to android.text.TextUtils.
package com.axhive.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
