/*
 * Sets up the top-bar weather button, with a normal and an alert image, which opens the station's
 * weather page through a local broadcast. RoboGuice fills the injected fields in initialize using
 * the context from setContext, so setContext has to come first; the same context is used when
 * building the broadcast. A tap on any of the three views posts a runnable to the player's
 * handler. That runnable reads the station profile and, if one exists, sends the screen title and
 * weather URL.
 */
package com.mirabex.tunekast3.ui.controls;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.location.LocationProvider;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.UiController;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;
import com.mirabex.tunekast3.utils.weather.WeatherHelper;
import com.google.inject.Inject;

import java.util.HashMap;

import roboguice.RoboGuice;

public class NewRadioWeatherButton extends UiControl {
    private View button;
    private View alertButton;
    private RelativeLayout layout;
    private Context context;

    @Inject
    private WeatherHelper weatherHelper;

    @Inject
    private LocationProvider locationProvider;

    @Inject
    private DataManager dataManager;

    public NewRadioWeatherButton(UiController ownerController, int templateId) {
        super(ownerController, templateId);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The same drawable goes to the normal and alert images; the fields are null before setupView
     * runs, hence the checks.
     */
    public void setBackground(Drawable drawable) {
        if (button != null) {
            ((ImageView) button).setImageDrawable(drawable);
        }
        if (alertButton != null) {
            ((ImageView) alertButton).setImageDrawable(drawable);
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        RoboGuice.injectMembers(context, this);
    }

    /**
     * Static helper that hides the weather layout under the root and does nothing when it is
     * absent.
     */
    public static void hideWeather(ViewGroup rootLayout) {
        View button = rootLayout.findViewById(R.id.weather_button_layout);
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupView(UiCalculations calculations, View view) {
        super.setupView(calculations, view);

        layout = view.findViewById(R.id.weather_button_layout);
        layout.setVisibility(View.VISIBLE);
        button = view.findViewById(R.id.weather_button);
        alertButton = view.findViewById(R.id.weather_alert_button);

        // Taps do not build the intent directly; they defer requestWeather onto the player's
        // handler through the shared runnable.
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.getHandler().post(requestWeatherRunnable);
            }
        };

        button.setOnClickListener(onClick);
        alertButton.setOnClickListener(onClick);
        layout.setOnClickListener(onClick);

        calculations.setup(R.id.ui_top_bar_controls_size, button);
        calculations.setup(R.id.ui_top_bar_controls_size, alertButton);
    }

    /**
     * A single field instance is reused for every tap, so each post queues the same runnable.
     */
    private Runnable requestWeatherRunnable = new Runnable() {

        @Override
        public void run() {
            requestWeather();
        }
    };

    /**
     * When the data manager has no station profile, the tap is dropped and no broadcast is sent.
     */
    private void requestWeather() {
        StationProfile stationProfile = dataManager.getStationProfile();
        if (stationProfile != null) {
            final Intent intent = new Intent();
            intent.setAction("com.mirabex.KZRKFM.menuItemClicked");
            intent.putExtra("com.mirabex.KZRKFM.USE_NAME", true);
            intent.putExtra("com.mirabex.KZRKFM.menuItemExtras", MenuActions.WEATHER_MENU_NAME);
            intent.putExtra("com.mirabex.KZRKFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_WEATHER);
            intent.putExtra("nxt_scrn_title", context.getString(R.string.weather_title));
            // The weather URL comes from the profile read when the runnable runs, not at setup.
            intent.putExtra("nxt_scrn_url", stationProfile.getWeatherUrl());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Unlike the traffic control, this map also lists the alert image, under the key alert_button.
     */
    @Override
    public HashMap<String, View> listUsedViews() {
        HashMap<String, View> usedViews = new HashMap<String, View>();
        usedViews.put("layout", layout);
        usedViews.put("button", button);
        usedViews.put("alert_button", alertButton);
        return usedViews;
    }

    @Override
    public String getName() {
        return "New Weather controller";
    }
}
