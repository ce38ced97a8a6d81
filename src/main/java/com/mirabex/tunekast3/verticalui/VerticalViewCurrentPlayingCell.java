/*
 * Shows the currently playing item as a rounded image cell that opens its destination when tapped.
 * The cell and the image share one listener, which reads every broadcast value from the
 * displayable item at click time and sends the same local action the carousel cells use.
 * clearBlockData drops the item, so later clicks do nothing until a new item is set.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;
import com.mirabex.tunekast3.views.RoundedImageView;

public class VerticalViewCurrentPlayingCell extends VerticalItemView {

    private RoundedImageView imageView;
    private CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem;

    public VerticalViewCurrentPlayingCell(Context context) {
        super(context);
    }

    public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept by reference; its action, title and image getters are only read when a click happens.
     */
    public void setDisplayableItem(CurrentMasterFactory.CurrentPlayingDisplayableItem item) {
        displayableItem = item;
    }

    public void initialize() {
        super.initialize();
        imageView = findViewById(R.id.currentMasterImageView);
        // The image consumes its own touches once clickable, which is why the same listener is
        // attached to it as well as to the cell.
        imageView.setClickable(true);
        imageView.setRadius(controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius));
        imageView.setCornersEnabled(true, true, true, true);

        setClickable(true);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // displayableItem can already be cleared at the moment of the click
                if (displayableItem == null)
                    return;

                Intent intent = new Intent();
                intent.setAction("com.mirabex.KZRKFM.sliderOrCurrentMasterItemClicked");
                // Action type and URL select the destination; title and description go out as
                // "line2" and "line3" for the next screen.
                intent.putExtra("action_type", displayableItem.playDisplayableGetCellActionType());
                intent.putExtra("action_url", displayableItem.playDisplayableGetCellActionUrl());
                intent.putExtra("line2",
                        displayableItem.playDisplayableGetTitle());
                intent.putExtra("line3",
                        displayableItem.playDisplayableGetDescription());

                intent.putExtra("img_url",
                        displayableItem.playDisplayableGetCellImageUrl());
                intent.putExtra("img_md5",
                        displayableItem.playDisplayableGetCellImageMd5());

                if (analyticsEvent != null && analyticsEvent.supported())
                    intent.putExtra("com.mirabex.KZRKFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());

                // Login fields are inherited from VerticalItemView and are forwarded unchanged for
                // the receiver to act on.
                intent.putExtra("login_title", loginTitle);
                intent.putExtra("login_url", loginUrl);
                intent.putExtra("login_type", loginType);
                intent.putExtra("login_check_token", loginCheckToken);

                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        };
        setOnClickListener(clickListener);
        imageView.setOnClickListener(clickListener);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void clearBlockData() {
        super.clearBlockData();
        displayableItem = null;
    }
}
