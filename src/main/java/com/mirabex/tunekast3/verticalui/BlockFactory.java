/*
 * Turns each block object from the station data into a view. createBlock picks the kind of view by
 * the block's type. Every cell goes through createCell, which inflates it and hands in the shared
 * VerticalUiController and the block's optional fields before calling initialize. Carousel blocks
 * are handed to a new CarouselBlockController, which calls back into createCell once per slide.
 */
package com.mirabex.tunekast3.verticalui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;

import org.json.JSONObject;

/**
 * Makes the home list's cells from the blocks of the station data.
 */
public class BlockFactory {
    private final MainActivity mainActivity;
    private final VerticalUiController verticalUi;

    public BlockFactory(MainActivity mainActivity, VerticalUiController verticalUi) {
        this.mainActivity = mainActivity;
        this.verticalUi = verticalUi;
    }

    /**
     * @return 12 for the weather block, 13 for the traffic block, 0 for any other
     */
    public static int getItemTypeFromLocalId(String localId) {
        // For example, local id traffic gives 13, while null or unknown ids give 0.
        return "weather".equals(localId) ? 12 : "traffic".equals(localId) ? 13 : 0;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public VerticalUiController verticalUi() {
        return verticalUi;
    }

    /**
     * The view of one block: a row of slides for "carousel", the current item for "current",
     * else a "more" cell.
     */
    public View createBlock(JSONObject block) {
        // A missing type reads as an empty string, so it falls through to the more cell.
        String type = block.optString("type");
        if (type.equals("carousel")) {
            HorizontalScrollView scroll = new HorizontalScrollView(mainActivity);
            LinearLayout row = new LinearLayout(mainActivity);
            // The scroll view holds a single horizontal row, because HorizontalScrollView allows
            // only one direct child.
            scroll.addView(row);
            new CarouselBlockController(this).addSlides(block, row);
            return scroll;
        }
        if (type.equals("current")) {
            VerticalViewCurrentPlayingCell cell = (VerticalViewCurrentPlayingCell) createCell(
                    R.layout.vertical_view_current_playing_cell, new VerticalItemData(type, block), block);
            CurrentMasterFactory.CurrentPlayingDisplayableItem item = CurrentMasterFactory.create(block);
            cell.setDisplayableItem(item);
            // The cached image is keyed by the type string current and is used only when its md5
            // matches. No callbacks are passed.
            verticalUi.checkAndLoadImage(type, item.playDisplayableGetCellImageUrl(), item.playDisplayableGetCellImageMd5(),
                    cell.getImageView(), verticalUi.getCarouselMasterAtlasCache(), null, null, true);
            return cell;
        }
        VerticalViewMoreCell cell = (VerticalViewMoreCell) createCell(R.layout.vertical_view_more_cell,
                new VerticalItemData(block.optString("local_id"), block), block);
        cell.setDestType(block.optString("dest_type"));
        cell.setUrl(block.optString("url"));
        cell.setSrcUrl(block.optString("src_url"));
        cell.setLine1(block.optString("line1"));
        cell.setLine2(block.optString("line2"));
        cell.setNextScreenTitle(block.optString("title"));
        // The null default keeps an absent extended_data null instead of turning it into an empty
        // string.
        cell.setExtendedData(block.optString("extended_data", null));
        // The cell is marked ready only after every field above is set.
        cell.setReady(true);
        return cell;
    }

    /**
     * Inflates a cell, hands in its controller, data, analytics event and login fields, and
     * initializes it.
     */
    VerticalItemView createCell(int layoutId, VerticalItemData data, JSONObject fields) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied. The cast requires the layout's root to be a VerticalItemView.
        VerticalItemView cell = (VerticalItemView) LayoutInflater.from(mainActivity).inflate(layoutId, null);
        cell.controller = verticalUi;
        cell.data = data;
        cell.analyticsEvent = new AnalyticsEvent(fields.optString("analytics"));
        cell.loginTitle = fields.optString("login_title", null);
        cell.loginUrl = fields.optString("login_url", null);
        cell.loginType = fields.optString("login_type", null);
        cell.loginCheckToken = fields.optString("login_check_token", null);
        // Runs last so that initialize can read every field set above.
        cell.initialize();
        return cell;
    }
}
