/*
 * Sets up the menu header: a logo image and its surrounding layout, both of which open the
 * station's website when tapped. setupView looks up the two views and attaches one shared click
 * listener that sends a local broadcast carrying the website URL from the station profile. It then
 * sizes the header height from a scaled dimension and loads the logo through Glide. The logo and
 * website URLs are read from the station profile at load or click time, not stored.
 */
package com.mirabex.tunekast3.ui.controls;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.UiController;
import com.mirabex.tunekast3.utils.GlideApp;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;

import java.util.HashMap;

/**
 * The controller responsible for displaying of menu header.
 * This header just contain logo image and layout which set some clicked actions.
 */

public class MenuHeadControl extends MenuControl {
    public static final float LOGO_SCALE = 1.7f;
    private ViewGroup layout;
    private ImageView stationImage;

    /**
     * Create new instance with using of context of parent player controller
     *
     * @param playerController Context of player controller which create menu controller
     * @param id               Identification number passed to the base control
     */
    public MenuHeadControl(UiController playerController, int id) {
        super(playerController, id);
    }

    @Override
    public void setupView(UiCalculations calculations, View view) {
        super.setupView(calculations, view);
        layout = view.findViewById(R.id.menu_header);
        stationImage = view.findViewById(R.id.menu_station_image);

        // One listener serves both views, and it reads the URL at click time, so the broadcast
        // carries the current station profile's website rather than the one present during setup.
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = asMenu().getDataManager().getStationProfile().getWebSiteUrl();
                final Intent intent = new Intent();
                intent.setAction("com.mirabex.KZRKFM.sliderOrCurrentMasterItemClicked");
                intent.putExtra("action_type", "web1");
                intent.putExtra("action_url", url);

                LocalBroadcastManager.getInstance(v.getContext()).sendBroadcast(intent);
            }
        };

        layout.setOnClickListener(onClick);
        stationImage.setOnClickListener(onClick);

        // The cast assumes the header sits inside a RelativeLayout; only the height is replaced,
        // and the other layout params stay as inflated.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        params.height = (int) calculations.scaledHeightDimen(R.dimen.n_menu_logo_size);
        layout.setLayoutParams(params);

        loadLogoImage();
    }


    /**
     * Needs stationImage to have been found by setupView; each call fetches the logo URL from the
     * station profile again, so it can be repeated to refresh the image.
     */
    public void loadLogoImage() {
        GlideApp.with(stationImage)
                .load(asMenu().getDataManager().getStationProfile().getLogoUrl())
                .into(stationImage);
    }

    @Override
    public HashMap<String, View> listUsedViews() {
        HashMap<String, View> usedViews = new HashMap<String, View>();
        usedViews.put("layout", layout);
        usedViews.put("stationImage", stationImage);
        return usedViews;
    }

    @Override
    public String getName() {
        return "Menu Header";
    }
}
