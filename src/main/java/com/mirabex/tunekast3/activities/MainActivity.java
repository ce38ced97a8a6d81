/*
 * Builds the home screen from one JSON resource. onCreate parses the resource and stores its
 * profile in the shared DataManager. It then creates the top bar and menu controls and lays them
 * onto the content view. Last, it fills home_list with one view per entry of the blocks array. The
 * profile must be stored before any control asks NewRadioPlayer what the station supports, because
 * those answers read the profile at call time. The two MediaPlayers are created here and handed
 * out through getAudioServiceController.
 */
package com.mirabex.tunekast3.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.inject.Inject;
import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.ui.MenuController;
import com.mirabex.tunekast3.ui.NewRadioPlayer;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.controls.MenuHeadControl;
import com.mirabex.tunekast3.ui.controls.NewRadioMenuControl;
import com.mirabex.tunekast3.ui.controls.NewRadioTrafficButton;
import com.mirabex.tunekast3.ui.controls.NewRadioWeatherButton;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;
import com.mirabex.tunekast3.verticalui.BlockFactory;
import com.mirabex.tunekast3.verticalui.VerticalUiController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

import roboguice.RoboGuice;
import roboguice.activity.RoboActivity;

/**
 * The main screen: the top bar, the menu's header and the home list, built from the station
 * data in res/raw/station.json.
 */
public class MainActivity extends RoboActivity {
    /**
     * Filled by RoboGuice during super.onCreate. The same singleton instance also reaches
     * NewRadioPlayer and MenuController.
     */
    @Inject
    private DataManager dataManager;
    private AudioServiceController audioServiceController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which is where RoboActivity performs the injection.
        RoboGuice.setUseAnnotationDatabases(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        JSONObject station;
        try {
            // The whole resource text is parsed as one object. Malformed JSON stops the activity
            // with IllegalStateException instead of leaving a partial screen.
            station = new JSONObject(readStationData());
        } catch (JSONException e) {
            throw new IllegalStateException("Unreadable station data", e);
        }
        JSONObject profile = station.optJSONObject("profile");
        // optString gives an empty string for a missing key, so an absent weather_url or
        // traffic_url later reads as an unsupported service.
        dataManager.setStationProfile(new StationProfile(profile.optString("title"), profile.optString("web_site_url"),
                profile.optString("logo_url"), profile.optString("weather_url"),
                profile.optString("traffic_url")));
        audioServiceController = new AudioServiceController(new MediaPlayer(), new MediaPlayer());

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        UiCalculations calculations = new UiCalculations(getResources(), metrics.widthPixels, metrics.heightPixels);
        ViewGroup root = findViewById(android.R.id.content);
        NewRadioPlayer player = new NewRadioPlayer(dataManager);
        NewRadioTrafficButton trafficButton = new NewRadioTrafficButton(player, R.layout.activity_main);
        NewRadioWeatherButton weatherButton = new NewRadioWeatherButton(player, R.layout.activity_main);
        trafficButton.setContext(this);
        weatherButton.setContext(this);
        UiControl[] controls = {new NewRadioMenuControl(player, R.layout.activity_main), trafficButton, weatherButton,
                new MenuHeadControl(new MenuController(dataManager), R.layout.activity_main)};
        // Each control gets initialize before setupView, and every control is set up on the same
        // content root.
        for (UiControl control : controls) {
            control.initialize();
            control.setupView(calculations, root);
        }
        trafficButton.setBackground(getDrawable(R.drawable.ic_traffic));
        weatherButton.setBackground(getDrawable(R.drawable.ic_weather));
        if (!player.isSupportTraffic()) {
            NewRadioTrafficButton.hideTraffic(root);
        }
        if (!player.isSupportWeather()) {
            NewRadioWeatherButton.hideWeather(root);
        }

        BlockFactory factory = new BlockFactory(this, new VerticalUiController(this, calculations));
        LinearLayout homeList = findViewById(R.id.home_list);
        JSONArray blocks = station.optJSONArray("blocks");
        // Blocks are appended in array order; createBlock picks a carousel, current or more view
        // by each block's type.
        for (int i = 0; i < blocks.length(); i++) {
            homeList.addView(factory.createBlock(blocks.optJSONObject(i)));
        }
    }

    /**
     * The station data file's text.
     */
    protected String readStationData() {
        try (Scanner scanner = new Scanner(getResources().openRawResource(R.raw.station), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token. try-with-resources closes the scanner and the resource stream.
            return scanner.useDelimiter("\\A").next();
        }
    }

    public StationProfile getStationProfile() {
        return dataManager.getStationProfile();
    }

    public AudioServiceController getAudioServiceController() {
        return audioServiceController;
    }
}
