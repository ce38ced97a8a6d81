/*
 * Fills one carousel row. addSlides creates one cell per entry of the block's slides array through
 * BlockFactory.createCell and copies the slide's fields onto it. It sizes each image from the
 * block's settings and asks the cell to load its image from cache. All slides of the block share
 * one CarouselBlockData as their item data.
 */
package com.mirabex.tunekast3.verticalui;

import android.widget.LinearLayout;

import com.mirabex.tunekast3.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the slide cells of one carousel block.
 */
public class CarouselBlockController {
    private final BlockFactory factory;
    private final CarouselBlockData blockData = new CarouselBlockData();

    public CarouselBlockController(BlockFactory factory) {
        this.factory = factory;
    }

    public BlockFactory getFactory() {
        return factory;
    }

    /**
     * Adds a cell for each slide of the block to the row.
     */
    public void addSlides(JSONObject block, LinearLayout row) {
        JSONArray slides = block.optJSONArray("slides");
        // Image sizes are in dp. For example, image_width 150 at density 2.0 gives the cell 300
        // pixels, and a missing size gives 0.
        float density = factory.getMainActivity().getResources().getDisplayMetrics().density;
        for (int i = 0; i < slides.length(); i++) {
            JSONObject slide = slides.optJSONObject(i);
            VerticalViewCarouselCell cell = (VerticalViewCarouselCell) factory.createCell(
                    R.layout.vertical_view_carousel_cell, new VerticalItemData("carousel", blockData), slide);
            cell.setCarouselController(this);
            cell.setTitleText(slide.optString("title"));
            // Position is 1-based; for example, the third of five slides gets 3 and 5.
            cell.setCounterText(i + 1, slides.length());
            cell.setDestType(slide.optString("dest_type"));
            cell.setUrl(slide.optString("url"));
            cell.setLine1(slide.optString("line1"));
            cell.setNextScreenTitle(slide.optString("next_screen_title"));
            cell.setImgUrl(slide.optString("img_url"));
            cell.setImgMd5(slide.optString("img_md5"));
            cell.setPauseAudio(slide.optBoolean("pause_audio"));
            cell.setImageSize((int) (block.optInt("image_width") * density),
                    (int) (block.optInt("image_height") * density));
            cell.showCaptions(block.optBoolean("captions"));
            cell.setImageLogicalName(slide.optString("image_name"));
            // Called only after the image URL, md5 and logical name are set.
            cell.loadImageFromCache();
            row.addView(cell);
        }
    }
}
