// Stand-in for the outside com.axhive logging library, which can't be had: gives the one Log.
package com.axhive.logging;

public class LogFactory {
    private static final Log LOG = new Log();

    public static Log get() {
        return LOG;
    }
}
