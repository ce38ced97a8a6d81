package com.mirabex.tunekast3.utils.weather;

/**
 * Weather lookups for the weather button; injected by RoboGuice.
 */
public class WeatherHelper {
}
