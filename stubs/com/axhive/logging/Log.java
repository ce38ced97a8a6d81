// Stand-in for the outside com.axhive logging library, which can't be had: hands on to android.util.Log.
package com.axhive.logging;

public class Log {

    public void i(Class<?> source, String message) {
        android.util.Log.i(source.getSimpleName(), message);
    }
}
