/*
 * Wraps a block's JSON object so the current-playing cell can read its action, text and image
 * fields through named getters. The wrapper holds the same object and reads each key at call time.
 */
package com.mirabex.tunekast3.controllers;

import org.json.JSONObject;

/**
 * Makes the displayable form of the item playing now.
 */
public class CurrentMasterFactory {

    public static CurrentPlayingDisplayableItem create(JSONObject item) {
        return new CurrentPlayingDisplayableItem(item);
    }

    /**
     * The current item as its cell shows it and its tap reports it.
     */
    public static class CurrentPlayingDisplayableItem {
        private final JSONObject item;

        CurrentPlayingDisplayableItem(JSONObject item) {
            this.item = item;
        }

        /**
         * Every getter uses optString, so a missing key yields an empty string, never null or an
         * exception.
         */
        public String playDisplayableGetCellActionType() {
            return item.optString("dest_type");
        }

        public String playDisplayableGetCellActionUrl() {
            return item.optString("url");
        }

        public String playDisplayableGetTitle() {
            return item.optString("title");
        }

        public String playDisplayableGetDescription() {
            return item.optString("description");
        }

        public String playDisplayableGetCellImageUrl() {
            return item.optString("image_url");
        }

        /**
         * BlockFactory passes this with the image URL to decide whether a cached image is still
         * current.
         */
        public String playDisplayableGetCellImageMd5() {
            return item.optString("image_md5");
        }
    }
}
