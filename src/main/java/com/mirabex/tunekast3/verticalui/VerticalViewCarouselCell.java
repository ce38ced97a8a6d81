/*
 * Shows one carousel item as a clickable cell with a rounded image, a title and an "n / max"
 * counter on a white rounded caption box. Setters store where the item leads, and the click
 * listener packs those values and the inherited login and analytics fields into a local broadcast.
 * If pausing is enabled and a carousel controller is set, a click first pauses whichever audio is
 * playing, radio before episode, and flags the block data so playback does not restart on return.
 * initialize must run before any setter that touches a view, and clearBlockData resets everything
 * for reuse.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.utils.ColorChanger;
import com.mirabex.tunekast3.views.RoundedImageView;
import com.axhive.logging.Log;
import com.axhive.logging.LogFactory;
import com.bumptech.glide.Glide;

public class VerticalViewCarouselCell extends VerticalItemView {

    private TextView            titleView = null;
    private TextView            counterView = null;
    private RoundedImageView    imageView = null;
    private LinearLayout        textBoxLayout = null;
    private String              url = "";
    private boolean             pauseAudio = false;
    private String              destType = "";
    private String              nextScreenTitle = "";
    private String              line1 = "";
    private String              imgUrl = "";
    private String              imgMd5 = "";
    private String              imageLogicalName = "";
    /**
     * Needed both for pausing audio on click and for loadImageFromCache; while null, both are
     * skipped silently.
     */
    private CarouselBlockController carouselController = null;

    public VerticalViewCarouselCell(Context context) {
        super(context);
    }
    public VerticalViewCarouselCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public VerticalViewCarouselCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Looks up child views, so it must run after the layout is inflated and before the setters
     * that touch views; it also relies on the inherited controller already being set.
     */
    public void initialize() {
        super.initialize();

        // The same radius rounds both the caption background and the image, so their corners
        // match.
        final float roundedCornerRadius = controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius);
        final Drawable backgroundDrawable = ColorChanger.buildRoundedDrawable(getContext(), roundedCornerRadius, Color.WHITE, true, true, true, true);

        titleView = findViewById(R.id.vertical_view_carousel_title);
        // Indents the title by a quarter of the corner radius in pixels, so a 16 px radius gives a
        // 4 px left padding.
        titleView.setPadding( controller.getCalculations().dimenInPixels(R.dimen.n_vertical_cell_image_radius) / 4, 0, 0, 0);
        counterView = findViewById(R.id.vertical_view_carousel_counter);
        textBoxLayout = findViewById(R.id.vertical_view_carousel_text_box);
        textBoxLayout.setBackgroundDrawable(backgroundDrawable);
        imageView = findViewById(R.id.vertical_view_carousel_image);

        imageView.setRadius(roundedCornerRadius);
        imageView.setCornersEnabled(true, true, true, true);

        clearText();

        this.setClickable(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.mirabex.KZRKFM.sliderOrCurrentMasterItemClicked");
                intent.putExtra("action_type", destType);
                intent.putExtra("action_url", url);

                // The analytics name is added only when an event exists and reports itself as
                // supported.
                if (analyticsEvent != null && analyticsEvent.supported())
                    intent.putExtra("com.mirabex.KZRKFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());

                // Only one source is paused per click: episode playback is checked only when the
                // radio is not playing. The flag set on CarouselBlockData is what later stops
                // automatic resumption.
                if (pauseAudio && carouselController != null) {
                    // Pause Live radio
                    if (carouselController.
                        getFactory().getMainActivity().
                            getAudioServiceController().
                                isRadioPlaying()) {

                        carouselController.
                            getFactory().getMainActivity().
                                getAudioServiceController().
                                    pauseRadio();

                        // Do not start playing automatically after returning back
                        if (getData() != null && getData().getData() != null)
                            ((CarouselBlockData)getData().getData()).setRadioWasPaused(true);
                    }
                    // Pause On Demand Episode
                    else if (carouselController.
                            getFactory().getMainActivity().
                                getAudioServiceController().
                                    isEpisodePlaying()) {

                        carouselController.
                                getFactory().getMainActivity().
                                        getAudioServiceController().pauseEpisode();

                        if (getData() != null && getData().getData() != null)
                            ((CarouselBlockData)getData().getData()).setEpisodeWasPaused(true);
                    }
                }

                // line1 travels under the key "line2", and nextScreenTitle under both "line3" and
                // "next_screen_title".
                intent.putExtra("line2", line1);
                intent.putExtra("line3", nextScreenTitle);
                intent.putExtra("img_url", imgUrl);
                intent.putExtra("img_md5", imgMd5);

                intent.putExtra("next_screen_title", nextScreenTitle);
                intent.putExtra("login_title", loginTitle);
                intent.putExtra("login_url", loginUrl);
                intent.putExtra("login_type", loginType);
                intent.putExtra("login_check_token", loginCheckToken);

                // Sent through LocalBroadcastManager, so only receivers registered in this app
                // process see the click.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });

    }

    public ImageView getImageView() {
        return imageView;

    }

    public TextView getTitleView() {
        return titleView;

    }

    public TextView getCounterView() {
        return counterView;

    }

    public LinearLayout getTextBoxLayout() {
        return textBoxLayout;

    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Builds the text by string concatenation, so setCounterText(3, 10) shows "3 / 10"; the values
     * are not checked against each other.
     */
    public void setCounterText(int counterVal, int counterMax) {
        counterView.setText(counterVal + " / " + counterMax );
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDestType(String destType) {
        this.destType = destType;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    /**
     * A null or empty title falls back to the default web-view title resource, so the click always
     * sends a non-empty next-screen title.
     */
    public void setNextScreenTitle(String nextScreenTitle) {
        if (TextUtils.isEmpty(nextScreenTitle))
            this.nextScreenTitle = getContext().getString(R.string.default_title_for_web_view_cell);
        else
            this.nextScreenTitle = nextScreenTitle;
    }

    public void setImgMd5(String md5) {
        imgMd5 = md5;
    }

    public void setImgUrl(String url) {
        imgUrl = url;
    }

    /**
     * Does nothing before initialize; afterwards it casts to RelativeLayout.LayoutParams, which
     * holds only while the image's parent is a RelativeLayout.
     */
    public void setImageSize(int width, int height) {
        if (imageView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
    }

    public void setPauseAudio(boolean pauseAudio) {
        this.pauseAudio = pauseAudio;
    }

    /**
     * Resets the cell for reuse by another item; clearing Glide cancels any pending load so a
     * recycled cell does not show the previous image.
     */
    public void clearBlockData() {
        super.clearBlockData();

        titleView.setText("");
        counterView.setText("");
        url = "";
        destType = "";
        line1 = "";
        imgUrl = "";
        nextScreenTitle = "";
        imgMd5 = "";
        pauseAudio = false;
        Glide.with(this).clear(imageView);
    }

    public void clearText() {
        titleView.setText("");
    }

    public void setCarouselController(CarouselBlockController controller) {
        carouselController = controller;
    }

    public void setImageLogicalName(String imageLogicalName) {
        this.imageLogicalName = imageLogicalName;
    }

    /**
     * Returns early without a carousel controller or a logical name. Otherwise it hands the name,
     * URL and MD5 to the vertical UI controller, which loads into imageView using the carousel
     * master atlas cache.
     */
    public void loadImageFromCache() {
        if (carouselController == null || TextUtils.isEmpty(imageLogicalName)) {
            return;
        }
        VerticalUiController uiController = carouselController.getFactory().verticalUi();

        Log log = LogFactory.get();
        log.i(VerticalViewCarouselCell.class, "CAROUSEL: loading = " + imageLogicalName);

        uiController.checkAndLoadImage(
                imageLogicalName,
                imgUrl,
                imgMd5,
                imageView,
                uiController.getCarouselMasterAtlasCache(),
                null, null, true);
    }

    public void showCaptions(boolean shouldShow) {
        // GONE rather than INVISIBLE, so hidden captions take no layout space.
        textBoxLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }
}
