/*
 * Answers the top bar's questions about the station by reading the DataManager's profile anew on
 * each call. The profile must therefore be set before any method here runs.
 */
package com.mirabex.tunekast3.ui;

import android.text.TextUtils;

import com.mirabex.tunekast3.data.DataManager;

/**
 * Owner of the top bar's controls; what it offers follows the current station profile.
 */
public class NewRadioPlayer extends UiController {
    private final DataManager dataManager;

    public NewRadioPlayer(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public String getStationTitle() {
        return dataManager.getStationProfile().getTitle();
    }

    /**
     * An empty or absent traffic_url gives false, and MainActivity then hides the traffic button.
     */
    public boolean isSupportTraffic() {
        return !TextUtils.isEmpty(dataManager.getStationProfile().getTrafficUrl());
    }

    public boolean isSupportWeather() {
        return !TextUtils.isEmpty(dataManager.getStationProfile().getWeatherUrl());
    }
}
