package com.mirabex.tunekast3.location;

/**
 * The listener's location, for the weather screen; injected by RoboGuice.
 */
public class LocationProvider {
}
