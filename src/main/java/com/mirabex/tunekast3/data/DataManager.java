/*
 * Holds the station profile in one injected singleton, so the profile MainActivity sets is the one
 * every holder of the manager reads.
 */
package com.mirabex.tunekast3.data;

import com.google.inject.Singleton;
import com.mirabex.tunekast3.models.StationProfile;

/**
 * The app's one store of station data; RoboGuice hands the same instance to every user.
 */
@Singleton
public class DataManager {
    private StationProfile stationProfile;

    /**
     * @return the profile, or null until one is set
     */
    public StationProfile getStationProfile() {
        return stationProfile;
    }

    /**
     * Replaces the profile for every holder at once, because all of them share this instance.
     */
    public void setStationProfile(StationProfile stationProfile) {
        this.stationProfile = stationProfile;
    }
}
