/*
 * Turns a "more" cell into a navigation entry that, once marked ready, sends a menu-item-clicked
 * intent. The item type decoded from the block data picks one of three intents: two take their URL
 * from the station profile, and the generic one uses the cell's own URL, destination type and
 * extra data. Every intent goes through checkLoginOrResume, which opens the login web page when a
 * login is configured but no token is stored, and otherwise broadcasts the intent locally. The
 * arrow icon is tinted with the theme colour.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.WebContentActivity;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.utils.MirabexAppUtils;
import com.axhive.utils.StringUtils;

import java.io.Serializable;

public class VerticalViewMoreCell extends VerticalItemView {

    private Serializable extendedData;
    private String url = "";
    private String srcUrl = "";
    private String destType = "";
    private String line1 = "";
    private String line2 = "";
    /**
     * Gates all clicks; it starts false and clearBlockData sets it back to false, so clicks are
     * ignored until setReady(true).
     */
    private boolean isReady = false;

    private String imgUrl = "";
    private String imgMd5 = "";
    private String nextScreenTitle = "";

    public VerticalViewMoreCell(Context context) {
        super(context);
    }

    public VerticalViewMoreCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalViewMoreCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initialize() {
        super.initialize();

        this.setClickable(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReady) {
                    // 12 is the weather item type
                    if (data != null &&  BlockFactory.getItemTypeFromLocalId(data.getType()) == 12) {
                        Intent intent = new Intent();
                        intent.setAction("com.mirabex.KZRKFM.menuItemClicked");
                        intent.putExtra("com.mirabex.KZRKFM.USE_NAME", true);
                        intent.putExtra("com.mirabex.KZRKFM.menuItemExtras", MenuActions.WEATHER_MENU_NAME);
                        intent.putExtra("com.mirabex.KZRKFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_WEATHER);
                        intent.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getWeatherUrl());
                        intent.putExtra("nxt_scrn_title", nextScreenTitle);

                        if (analyticsEvent != null && analyticsEvent.supported())
                            intent.putExtra("com.mirabex.KZRKFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());

                        checkLoginOrResume(intent);
                    }
                    else
                    // 13 is the traffic item type
                    if (data != null &&  BlockFactory.getItemTypeFromLocalId(data.getType()) == 13) {
                        Intent intent = new Intent();
                        intent.setAction("com.mirabex.KZRKFM.menuItemClicked");
                        intent.putExtra("com.mirabex.KZRKFM.USE_NAME", true);
                        intent.putExtra("com.mirabex.KZRKFM.menuItemExtras", MenuActions.TRAFFIC_NAME);
                        intent.putExtra("com.mirabex.KZRKFM.EXTRA_APP_REF_NAME",MenuActions.EVENT_TRAFFIC);
                        intent.putExtra("nxt_scrn_url",controller.getMainActivity().getStationProfile().getTrafficUrl());
                        intent.putExtra("nxt_scrn_title", nextScreenTitle);

                        if (analyticsEvent != null && analyticsEvent.supported())
                            intent.putExtra("com.mirabex.KZRKFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());

                        checkLoginOrResume(intent);
                    }
                    else {
                        // Generic destination: destType serves as both the menu extra and the
                        // analytics reference name, and url is sent both as the next-screen URL
                        // and as "view_type".
                        Intent intent = new Intent();
                        intent.setAction("com.mirabex.KZRKFM.menuItemClicked");
                        intent.putExtra("com.mirabex.KZRKFM.USE_NAME", true);
                        intent.putExtra("com.mirabex.KZRKFM.menuItemExtras", destType);
                        intent.putExtra("com.mirabex.KZRKFM.EXTRA_APP_REF_NAME", destType);
                        intent.putExtra("nxt_scrn_url", url);
                        intent.putExtra("src_url", srcUrl);
                        intent.putExtra("nxt_scrn_title", line1);
                        intent.putExtra("view_type", url);

                        if (analyticsEvent != null && analyticsEvent.supported())
                            intent.putExtra("com.mirabex.KZRKFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());

                        // Only added when set, so receivers should treat EXTENDED_DATA as
                        // optional.
                        if (extendedData != null)
                            intent.putExtra("EXTENDED_DATA", extendedData);

                        checkLoginOrResume(intent);
                    }
                }
            }
        });

        controller.getUiManager().getCustomFont(0);

        // Set color filter
        ((ImageView)findViewById(R.id.more_view_image_view)).setColorFilter(controller.getUiManager().getThemeColor(), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Looks up the token under a key built from loginType, so loginType "abc" reads
     * "stored_login_token_abc" and a missing entry gives "". Login is shown only when that token
     * is empty, loginTitle is non-null, and loginUrl and loginType are non-empty. In that case the
     * same intent, with its menu extras, is redirected to WebContentActivity and started for a
     * result. In every other case it is broadcast as is.
     */
    private void checkLoginOrResume(Intent intent) {
        String token = PreferenceManager.getDefaultSharedPreferences(controller.getMainActivity()).getString("stored_login_token_" + loginType, "");
        if (token.isEmpty() && loginTitle != null && StringUtils.isNotEmpty(loginUrl) && StringUtils.isNotEmpty(loginType)){
            intent.putExtra("content_url", loginUrl);
            intent.putExtra("login_title", loginTitle);
            // The "login_token" extra carries the login type, matching the suffix of the
            // preference key above.
            intent.putExtra("login_token", loginType);
            intent.setClass(controller.getMainActivity(), WebContentActivity.class);
            MirabexAppUtils.openActivityForResult(controller.getMainActivity(), WebContentActivity.class, intent, 1499);
        }
        else {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    public void setExtendedData(Serializable data) {
        this.extendedData = data;
    }

    public Serializable getExtendedData() {
        return this.extendedData;
    }

    public String getUrl() {
        return url;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public void setNextScreenTitle(String nextScreenTitle) {
        this.nextScreenTitle = nextScreenTitle;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDestType() {
        return destType;
    }

    public void setDestType(String destType) {
        this.destType = destType;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getImgMd5() {
        return imgMd5;
    }

    public void setImgMd5(String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Clears the routing fields and the ready flag so a recycled cell cannot send the previous
     * item's destination.
     */
    public void clearBlockData() {
        super.clearBlockData();
        isReady = false;
        url = "";
        srcUrl = "";
        destType = "";
        line1 = "";
        line2 = "";
        imgUrl = "";
        imgMd5 = "";
        extendedData = null;
    }
}
