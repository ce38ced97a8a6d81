/*
 * String constants shared by the code that sends menu broadcasts and the code that reads them, so
 * both sides match on the same text.
 */
package com.mirabex.tunekast3.ui;

/**
 * Names carried by menuItemClicked broadcasts.
 */
public final class MenuActions {
    public static final String OPEN_MENU = "open_menu";
    public static final String TRAFFIC_NAME = "traffic";
    public static final String EVENT_TRAFFIC = "event_traffic";
    public static final String WEATHER_MENU_NAME = "weather";
    public static final String EVENT_WEATHER = "event_weather";

    private MenuActions() {
    }
}
