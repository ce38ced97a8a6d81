/*
 * An immutable value built from the profile object of the station data. Every field is set once in
 * the constructor and only read afterwards.
 */
package com.mirabex.tunekast3.models;

/**
 * The station's name and addresses; an empty weather or traffic URL means no such service.
 */
public class StationProfile {
    private final String title;
    private final String webSiteUrl;
    private final String logoUrl;
    /**
     * NewRadioPlayer checks this field and trafficUrl with TextUtils.isEmpty, which treats null
     * the same as an empty string.
     */
    private final String weatherUrl;
    private final String trafficUrl;

    public StationProfile(String title, String webSiteUrl, String logoUrl, String weatherUrl,
                          String trafficUrl) {
        this.title = title;
        this.webSiteUrl = webSiteUrl;
        this.logoUrl = logoUrl;
        this.weatherUrl = weatherUrl;
        this.trafficUrl = trafficUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebSiteUrl() {
        return webSiteUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getWeatherUrl() {
        return weatherUrl;
    }

    public String getTrafficUrl() {
        return trafficUrl;
    }
}
