/*
 * Exercises the top bar: the header logo, the menu button, the station title width, and the
 * traffic and weather buttons. Each test launches MainActivity and taps views through AppTest's
 * tap, which yields the started Intent or null. The tests then change the station profile held by
 * the activity's injected DataManager, or call the static hide helpers, and check the effect on
 * the same view tree.
 */
package com.mirabex.tunekast3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.NewRadioPlayer;
import com.mirabex.tunekast3.ui.controls.NewRadioMenuControl;
import com.mirabex.tunekast3.ui.controls.NewRadioTrafficButton;
import com.mirabex.tunekast3.ui.controls.NewRadioWeatherButton;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import roboguice.RoboGuice;

public class TopBarTest extends AppTest {
    /**
     * The intent action and extra keys that the menu, traffic and weather taps are checked
     * against.
     */
    private static final String MENU = "com.mirabex.KZRKFM.menuItemClicked";
    private static final String NAME = "com.mirabex.KZRKFM.menuItemExtras";
    private static final String EVENT = "com.mirabex.KZRKFM.EXTRA_APP_REF_NAME";

    /**
     * This is the DataManager instance the activity's own injector holds, so a profile set here is
     * what later taps read.
     */
    private static DataManager dataManager(MainActivity activity) {
        return RoboGuice.getInjector(activity).getInstance(DataManager.class);
    }

    @Test
    public void menuHeaderShowsTheLogoAndOpensTheWebSite() throws Exception {
        // Every request is answered with the app's menu icon bytes, so whatever path the logo URL
        // names gets a valid PNG.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_menu.png"));
        // The station data's image URLs point at this address and port, so the server must be
        // started before launch.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18089), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            MainActivity activity = launch();
            ImageView logo = activity.findViewById(R.id.menu_station_image);
            // Polls up to 200 times, 50 ms apart (about 10 seconds), and idles the main looper
            // each round so that a result posted back to the main thread can set the drawable.
            for (int i = 0; i < 200 && logo.getDrawable() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(logo.getDrawable());
            View header = activity.findViewById(R.id.menu_header);
            // The header height is 120 scaled by the 470 screen height over 640; integer division
            // makes 56400 / 640 equal 88.
            assertEquals(120 * 470 / 640, header.getLayoutParams().height);

            Intent webSite = tap(header);
            assertEquals("web1", webSite.getStringExtra("action_type"));
            assertEquals("https://radio.example.com/", webSite.getStringExtra("action_url"));
            // Swapping the profile after launch changes what the logo tap sends, so the URL is
            // read at tap time rather than at setup.
            dataManager(activity).setStationProfile(new StationProfile("", "https://other.example.com/", "", "", ""));
            assertEquals("https://other.example.com/", tap(logo).getStringExtra("action_url"));
        } finally {
            // The server is stopped in finally so that the port is released even when an assertion
            // fails.
            server.stop(0);
        }
    }

    @Test
    public void menuButtonOpensTheMenu() {
        MainActivity activity = launch();
        // The inner button view sends the OPEN_MENU event extra, while the surrounding layout's
        // tap carries MENU as the intent action.
        assertEquals(MenuActions.OPEN_MENU, tap(activity.findViewById(R.id.menu_button_view)).getStringExtra(EVENT));
        assertEquals(MENU, tap(activity.findViewById(R.id.menu_button_layout)).getAction());
        NewRadioMenuControl.hideTopBar(activity.findViewById(android.R.id.content));
        assertEquals(View.GONE, activity.findViewById(R.id.menu_button_layout).getVisibility());
    }

    @Test
    public void titleWidthLeavesRoomForEachExtraButton() {
        MainActivity activity = launch();
        View root = activity.findViewById(android.R.id.content);
        // The screen size is passed explicitly here, so the scaling does not depend on
        // Robolectric's display.
        UiCalculations calculations = new UiCalculations(activity.getResources(), 720, 1280);
        // 720 x 1280: a button is 40dp * 1280 / 640 = 80, a margin 8dp * 720 / 360 = 16.
        String[][] urls = {{"w", "t"}, {"w", ""}, {"", ""}};
        // Expected widths work out to 272, 464 and 496. The space taken from each side of 720 is
        // 96+96+32 with both URLs, 96+32 with only the first, and 80+32 with neither.
        int[] widths = {720 - 2 * (96 + 96 + 32), 720 - 2 * (96 + 32), 720 - 2 * (80 + 32)};
        for (int i = 0; i < urls.length; i++) {
            // A fresh DataManager each round means only that round's profile decides which buttons
            // take room; an empty string counts as no URL.
            DataManager data = new DataManager();
            data.setStationProfile(new StationProfile("Title", "", "", urls[i][0], urls[i][1]));
            // setupView rebinds the views already under root, so station_title's layout params
            // reflect the latest call.
            new NewRadioMenuControl(new NewRadioPlayer(data), R.layout.activity_main).setupView(calculations, root);
            assertEquals(widths[i], activity.findViewById(R.id.station_title).getLayoutParams().width);
        }
        // A layout without the title still sets up the menu button.
        View title = activity.findViewById(R.id.station_title);
        ((ViewGroup) title.getParent()).removeView(title);
        DataManager data = new DataManager();
        data.setStationProfile(new StationProfile("Title", "", "", "", ""));
        new NewRadioMenuControl(new NewRadioPlayer(data), R.layout.activity_main).setupView(calculations, root);
        assertEquals(MENU, tap(activity.findViewById(R.id.menu_button_view)).getAction());
    }

    @Test
    public void trafficButtonOpensTraffic() {
        MainActivity activity = launch();
        ImageView button = activity.findViewById(R.id.traffic_button);
        assertNotNull(button.getDrawable());
        // The 320 x 470 screen: 40dp * 470 / 640 and 8dp * 320 / 360.
        assertEquals(29, button.getLayoutParams().width);
        // The alert button gets the same 29 pixel size as the traffic button.
        assertEquals(29, activity.findViewById(R.id.traffic_alert_button).getLayoutParams().height);
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.traffic_button_layout).getLayoutParams();
        assertEquals(7, params.leftMargin);

        Intent intent = tap(button);
        assertEquals(MenuActions.TRAFFIC_NAME, intent.getStringExtra(NAME));
        assertEquals(MenuActions.EVENT_TRAFFIC, intent.getStringExtra(EVENT));
        assertEquals("Traffic", intent.getStringExtra("nxt_scrn_title"));
        NewRadioTrafficButton.hideTraffic(activity.findViewById(android.R.id.content));
        assertEquals(View.GONE, activity.findViewById(R.id.traffic_button_layout).getVisibility());
    }

    @Test
    public void weatherButtonOpensWeatherOnlyWithAProfile() {
        MainActivity activity = launch();
        View button = activity.findViewById(R.id.weather_button);
        assertNotNull(((ImageView) button).getDrawable());
        Intent intent = tap(button);
        assertEquals(MenuActions.WEATHER_MENU_NAME, intent.getStringExtra(NAME));
        assertEquals(MenuActions.EVENT_WEATHER, intent.getStringExtra(EVENT));
        assertEquals("https://radio.example.com/weather", intent.getStringExtra("nxt_scrn_url"));
        assertEquals("Weather", intent.getStringExtra("nxt_scrn_title"));
        // The default of false makes a missing extra fail the check.
        assertTrue(intent.getBooleanExtra("com.mirabex.KZRKFM.USE_NAME", false));

        // With no profile, tapping the weather layout starts nothing, so tap returns null.
        dataManager(activity).setStationProfile(null);
        assertNull(tap(activity.findViewById(R.id.weather_button_layout)));
        NewRadioWeatherButton.hideWeather(activity.findViewById(android.R.id.content));
        assertEquals(View.GONE, activity.findViewById(R.id.weather_button_layout).getVisibility());
    }
}
