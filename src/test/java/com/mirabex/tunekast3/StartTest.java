/*
 * Checks the launched main screen against the bundled station data. It then launches a subclass
 * whose station data lacks the traffic URL, to show that the traffic button is hidden while the
 * weather button stays.
 */
package com.mirabex.tunekast3;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mirabex.tunekast3.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    /**
     * A station without traffic service.
     */
    public static class NoTrafficActivity extends MainActivity {
        @Override
        protected String readStationData() {
            // Every occurrence of the traffic URL in the raw station text is replaced, so any
            // field holding it becomes an empty string.
            return super.readStationData().replace("https://radio.example.com/traffic", "");
        }
    }

    @Test
    public void startShowsTheStationAndHidesWhatItLacks() {
        Activity activity = launch();
        assertEquals("Mirabex Radio", ((TextView) activity.findViewById(R.id.station_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_header).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.traffic_button_layout).getVisibility());

        // The subclass is built directly so that its overridden readStationData is what feeds the
        // screen.
        activity = Robolectric.buildActivity(NoTrafficActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.traffic_button_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weather_button_layout).getVisibility());
    }
}
