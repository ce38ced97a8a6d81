/*
 * Shows the top-bar menu button and station title, and sizes the title so it leaves room for the
 * top-bar buttons. Tapping the button or its layout sends a local broadcast asking for the menu to
 * open. The title width depends on how many of the traffic and weather buttons the owning
 * NewRadioPlayer supports. The owner must be a NewRadioPlayer, because setupView casts it.
 */
package com.mirabex.tunekast3.ui.controls;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.NewRadioPlayer;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.UiController;
import com.mirabex.tunekast3.utils.calculations.CalculationTypes;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;

import java.util.HashMap;

public class NewRadioMenuControl extends UiControl {
    private View button;
    private RelativeLayout layout;
    private TextView stationTitle;

    public NewRadioMenuControl(UiController ownerController, int templateId) {
        super(ownerController, templateId);
    }

    /**
     * Static, so the bar can be hidden from a root layout without an instance; nothing happens if
     * that root has no menu bar layout.
     */
    public static void hideTopBar(ViewGroup rootLayout) {
        View button = rootLayout.findViewById(R.id.menu_button_layout);
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupView(UiCalculations calculations, View view) {
        super.setupView(calculations, view);

        layout = view.findViewById(R.id.menu_button_layout);
        layout.setVisibility(View.VISIBLE);

        button = view.findViewById(R.id.menu_button_view);
        stationTitle = view.findViewById(R.id.station_title);

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent();
                intent.setAction("com.mirabex.KZRKFM.menuItemClicked");
                intent.putExtra("com.mirabex.KZRKFM.EXTRA_APP_REF_NAME", MenuActions.OPEN_MENU);
                LocalBroadcastManager.getInstance(v.getContext()).sendBroadcast(intent);
            }
        };

        button.setOnClickListener(onClick);
        layout.setOnClickListener(onClick);

        layout.setVisibility(View.VISIBLE);

        if (stationTitle != null) {
            stationTitle.setText(((NewRadioPlayer) player).getStationTitle());
        }

        NewRadioPlayer player = (NewRadioPlayer) this.player;
        int buttonHeight = calculations.get(R.id.ui_top_bar_controls_size, CalculationTypes.Height);
        int margin = calculations.get(R.id.ui_main_player_button_left_margin, CalculationTypes.Width);

        // This is the width reserved on one side. It holds one button plus its margin for each
        // supported traffic or weather button, or a single button width when neither is supported,
        // then two margins. Example with button 40 and margin 10: both supported gives 50 + 50 +
        // 20 = 120, and neither gives 40 + 20 = 60.
        int rightMargin = 0;

        if (player.isSupportTraffic()) {
            rightMargin += buttonHeight + margin;
        }
        if (player.isSupportWeather()) {
            rightMargin += buttonHeight + margin;
        }

        if (rightMargin == 0) {
            rightMargin += buttonHeight;
        }

        rightMargin += margin * 2;

        // The reserved width is taken off both sides, so on a screen 1080 wide a reserve of 120
        // leaves a title width of 840.
        int titleWidth = calculations.getScreenWidth() - rightMargin * 2;

        if (stationTitle != null) {
            ViewGroup.LayoutParams layoutParams = stationTitle.getLayoutParams();
            layoutParams.width = titleWidth;
            stationTitle.setLayoutParams(layoutParams);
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
        return "Menu controller";
    }


}
