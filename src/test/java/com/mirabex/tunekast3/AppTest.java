/*
 * Base for Robolectric tests. Before each test it records every local broadcast of two actions.
 * launch brings MainActivity up through its full start sequence, and tap clicks a view and returns
 * the broadcast the click sent.
 */
package com.mirabex.tunekast3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.activities.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches the app as its launcher does and reads the local broadcasts that taps send.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<Intent> sent = new ArrayList<>();

    @Before
    public void listen() {
        // These action strings must match the ones the app's senders use exactly.
        IntentFilter filter = new IntentFilter("com.mirabex.KZRKFM.menuItemClicked");
        filter.addAction("com.mirabex.KZRKFM.sliderOrCurrentMasterItemClicked");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, filter);
    }

    protected MainActivity launch() {
        // setup runs create, start, post-create, resume and visible, so onCreate has built the
        // whole screen.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps the view, runs what the tap posted, and returns the broadcast it sent, or null.
     */
    protected Intent tap(View view) {
        // Cleared first so that only this tap's broadcasts are seen.
        sent.clear();
        view.performClick();
        // LocalBroadcastManager delivers through the main looper, so the receiver runs only once
        // the pending work there is idled.
        ShadowLooper.idleMainLooper();
        return sent.isEmpty() ? null : sent.get(0);
    }
}
