/*
 * Sets up the top-bar traffic button, with a normal and an alert image, which opens the traffic
 * screen through a local broadcast. The owner calls setContext before initialize, because
 * initialize injects members with that context, and the click listener later reads the title
 * string and broadcast manager from it. setupView finds the views and sizes both images with the
 * top-bar control dimension. It adds the left margin only when the player also supports weather.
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
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.NewRadioPlayer;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.UiController;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;

import java.util.HashMap;

import roboguice.RoboGuice;

public class NewRadioTrafficButton extends UiControl {
    private View button;
    private View alertButton;
    private RelativeLayout layout;
    private Context context;

    public NewRadioTrafficButton(UiController ownerController, int templateId) {
        super(ownerController, templateId);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void initialize() {
        super.initialize();
        RoboGuice.injectMembers(context, this);
    }

    /**
     * Both images get the same drawable. The null checks cover calls made before setupView has
     * found the views, and both views are assumed to be ImageViews.
     */
    public void setBackground(Drawable drawable) {
        if (button != null) {
            ((ImageView) button).setImageDrawable(drawable);
        }
        if (alertButton != null) {
            ((ImageView) alertButton).setImageDrawable(drawable);
        }
    }

    /**
     * Hides the traffic layout in the given root if present, without needing an instance.
     */
    public static void hideTraffic(ViewGroup rootLayout) {
        View button = rootLayout.findViewById(R.id.traffic_button_layout);
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupView(UiCalculations calculations, View view) {
        super.setupView(calculations, view);

        layout = view.findViewById(R.id.traffic_button_layout);
        button = view.findViewById(R.id.traffic_button);
        alertButton = view.findViewById(R.id.traffic_alert_button);

        // The broadcast asks for a named menu screen, titled from the traffic string resource,
        // with the traffic event as its reference name.
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent();
                intent.setAction("com.mirabex.KZRKFM.menuItemClicked");
                intent.putExtra("com.mirabex.KZRKFM.USE_NAME", true);
                intent.putExtra("nxt_scrn_title", context.getString(R.string.traffic_title));
                intent.putExtra("com.mirabex.KZRKFM.menuItemExtras", MenuActions.TRAFFIC_NAME);
                intent.putExtra("com.mirabex.KZRKFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_TRAFFIC);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        };

        button.setOnClickListener(onClick);
        layout.setOnClickListener(onClick);

        layout.setVisibility(View.VISIBLE);

        calculations.setup(R.id.ui_top_bar_controls_size, button);
        calculations.setup(R.id.ui_top_bar_controls_size, alertButton);

        // Left-margin spacing is applied only for a NewRadioPlayer that also supports weather.
        // This matches the extra gap NewRadioMenuControl reserves for each supported button.
        if (player instanceof NewRadioPlayer) {
            if (((NewRadioPlayer) player).isSupportWeather()) {
                calculations.setup(R.id.ui_main_player_button_left_margin, layout);
            }
        }
    }

    @Override
    public HashMap<String, View> listUsedViews() {
        HashMap<String, View> usedViews = new HashMap<String, View>();
        usedViews.put("layout", layout);
        usedViews.put("button", button);
        return usedViews;
    }

    @Override
    public String getName() {
        return "Traffic controller";
    }
}
