/*
 * Checks each cell of the home list, which the station data fills in a fixed order: carousel,
 * current playing, weather, traffic, more and login. Tests reach cells by index, tap them through
 * AppTest's tap and read the Intent extras. They also check the audio side effects of carousel
 * taps, the cache rule for slide images, and that cleared or not-ready cells become inert.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.mirabex.tunekast3.AppTest;
import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.activities.WebContentActivity;
import com.mirabex.tunekast3.ui.MenuActions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class HomeListTest extends AppTest {

    private static View cell(MainActivity activity, int index) {
        // Indexes follow the order that the station data lays out in home_list, so the index of
        // each cell type is fixed by that data.
        return ((ViewGroup) activity.findViewById(R.id.home_list)).getChildAt(index);
    }

    private static VerticalViewCarouselCell slide(MainActivity activity, int index) {
        // The carousel cell's first child is the container whose children are the slides.
        return (VerticalViewCarouselCell) ((ViewGroup) ((ViewGroup) cell(activity, 0)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void carouselSlideShowsItsImageAndOpensItsScreen() {
        MainActivity activity = launch();
        VerticalViewCarouselCell slide = slide(activity, 0);
        assertEquals("Morning Show", slide.getTitleView().getText().toString());
        // The counter reads position over total, so "1 / 2" means the first of two slides.
        assertEquals("1 / 2", slide.getCounterView().getText().toString());
        assertEquals(View.VISIBLE, slide.getTextBoxLayout().getVisibility());
        assertEquals(240, slide.getImageView().getLayoutParams().width);

        Drawable image = new ColorDrawable();
        // A cached entry pairs an md5 with a drawable. The entry stored under "old" does not match
        // the slide's "a1", so it is ignored; once the md5 matches, that exact drawable is used.
        slide.controller.getCarouselMasterAtlasCache().put("slide_morning", Pair.create("old", image));
        slide.loadImageFromCache();
        assertNotSame(image, slide.getImageView().getDrawable());
        slide.controller.getCarouselMasterAtlasCache().put("slide_morning", Pair.create("a1", image));
        slide.loadImageFromCache();
        assertSame(image, slide.getImageView().getDrawable());

        Intent intent = tap(slide);
        assertEquals("web1", intent.getStringExtra("action_type"));
        assertEquals("https://radio.example.com/morning", intent.getStringExtra("action_url"));
        assertEquals("Weekdays 6-10", intent.getStringExtra("line2"));
        assertEquals("Morning Show", intent.getStringExtra("next_screen_title"));
        assertEquals("a1", intent.getStringExtra("img_md5"));
        assertEquals("carousel_morning", intent.getStringExtra("com.mirabex.KZRKFM.EXTRA_ANALYTIC_EVENT"));
        assertEquals("Details", tap(slide(activity, 1)).getStringExtra("next_screen_title"));

        // After clearing, the slide still sends an Intent, but with an empty action URL, unlike
        // the cells below that go inert.
        slide.clearBlockData();
        assertEquals("", slide.getTitleView().getText().toString());
        assertEquals("", tap(slide).getStringExtra("action_url"));
    }

    @Test
    public void slideTapPausesTheRadioBeforeTheEpisode() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Players are recorded in creation order; the test treats the first as the radio and the
        // second as the episode.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity activity = launch();
        ShadowMediaPlayer radio = players.get(0);
        ShadowMediaPlayer episode = players.get(1);
        // Both players are forced to STARTED so the controller sees radio and episode playing
        // together.
        radio.setState(ShadowMediaPlayer.State.STARTED);
        episode.setState(ShadowMediaPlayer.State.STARTED);

        // The first tap on slide 0 pauses the radio and leaves the episode running. A second tap
        // stops the episode, and a tap on slide 1 leaves a restarted radio alone.
        tap(slide(activity, 0));
        assertFalse(activity.getAudioServiceController().isRadioPlaying());
        assertTrue(activity.getAudioServiceController().isEpisodePlaying());
        tap(slide(activity, 0));
        assertFalse(activity.getAudioServiceController().isEpisodePlaying());

        radio.setState(ShadowMediaPlayer.State.STARTED);
        tap(slide(activity, 1));
        assertTrue(activity.getAudioServiceController().isRadioPlaying());
    }

    @Test
    public void currentPlayingCellOpensTheItemUntilCleared() {
        MainActivity activity = launch();
        VerticalViewCurrentPlayingCell cell = (VerticalViewCurrentPlayingCell) cell(activity, 1);
        Intent intent = tap(cell);
        assertEquals("episode", intent.getStringExtra("action_type"));
        assertEquals("https://radio.example.com/episodes/41", intent.getStringExtra("action_url"));
        assertEquals("Episode 41", intent.getStringExtra("line2"));
        assertEquals("The week in music", intent.getStringExtra("line3"));
        assertEquals("http://127.0.0.1:18089/episode41.png", intent.getStringExtra("img_url"));
        // Tapping only the image view also opens the item and carries its md5, "c3".
        assertEquals("c3", tap(cell.getImageView()).getStringExtra("img_md5"));

        cell.clearBlockData();
        // Once cleared, the cell starts nothing, so tap gives null.
        assertNull(tap(cell));
    }

    @Test
    public void moreCellsOpenWeatherTrafficOrTheirOwnScreen() {
        MainActivity activity = launch();
        Intent weather = tap(cell(activity, 2));
        assertEquals(MenuActions.WEATHER_MENU_NAME, weather.getStringExtra("com.mirabex.KZRKFM.menuItemExtras"));
        assertEquals("https://radio.example.com/weather", weather.getStringExtra("nxt_scrn_url"));
        assertEquals("Weather", weather.getStringExtra("nxt_scrn_title"));
        Intent traffic = tap(cell(activity, 3));
        assertEquals(MenuActions.EVENT_TRAFFIC, traffic.getStringExtra("com.mirabex.KZRKFM.EXTRA_APP_REF_NAME"));
        assertEquals("https://radio.example.com/traffic", traffic.getStringExtra("nxt_scrn_url"));
        Intent news = tap(cell(activity, 4));
        assertEquals("news", news.getStringExtra("com.mirabex.KZRKFM.menuItemExtras"));
        assertEquals("https://radio.example.com/news", news.getStringExtra("view_type"));
        assertEquals("https://radio.example.com/news.rss", news.getStringExtra("src_url"));
        assertEquals("News", news.getStringExtra("nxt_scrn_title"));
        assertEquals("local", news.getSerializableExtra("EXTENDED_DATA"));

        ImageView icon = cell(activity, 4).findViewById(R.id.more_view_image_view);
        // PorterDuffColorFilter compares by color and mode, so this checks the icon is tinted with
        // the theme color using SRC_IN.
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.theme_color), PorterDuff.Mode.SRC_IN),
                icon.getColorFilter());
    }

    @Test
    public void moreCellIsInertUntilReadyAndAfterClearing() {
        MainActivity activity = launch();
        VerticalViewMoreCell cell = (VerticalViewMoreCell) cell(activity, 4);
        // A cell that is not ready ignores taps. Setting it ready again and then clearing it
        // leaves it inert too.
        cell.setReady(false);
        assertNull(tap(cell));
        cell.setReady(true);
        cell.clearBlockData();
        assertNull(tap(cell));
    }

    @Test
    public void loginCellAsksForLoginUntilATokenIsStored() {
        MainActivity activity = launch();
        View cell = cell(activity, 5);
        // Without a stored token, the cell starts the login for a result rather than a plain
        // activity, so tap returns null; request code 1499 identifies it.
        assertNull(tap(cell));
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1499, login.requestCode);
        assertEquals(WebContentActivity.class.getName(), login.intent.getComponent().getClassName());
        // Building WebContentActivity from the recorded intent shows that the intent alone yields
        // the login page and its title.
        WebContentActivity web = Robolectric.buildActivity(WebContentActivity.class, login.intent).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://radio.example.com/login", shadowOf(page).getLastLoadedUrl());
        assertEquals("Sign in", web.getTitle().toString());

        // commit() writes synchronously, so the next tap already sees the token and opens the club
        // URL.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("stored_login_token_club", "t").commit();
        assertEquals("https://radio.example.com/club", tap(cell).getStringExtra("nxt_scrn_url"));
    }
}
