/*
 * Shared state for all home-list cells: the screen calculations, a UiManager for fonts and colour,
 * and one image cache. checkAndLoadImage tries the cache first and otherwise loads through Glide.
 * Each loaded drawable is stored under its logical name together with the md5 it was requested
 * for.
 */
package com.mirabex.tunekast3.verticalui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.ui.UiManager;
import com.mirabex.tunekast3.utils.GlideApp;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;

/**
 * What the home list's cells share: sizes, look, and the images they have loaded.
 */
public class VerticalUiController {
    private final MainActivity mainActivity;
    private final UiCalculations calculations;
    private final UiManager uiManager;
    /**
     * Images by logical name, each with the md5 it was loaded for.
     */
    private final LruCache<String, Pair<String, Drawable>> carouselMasterAtlasCache = new LruCache<>(32);

    public VerticalUiController(MainActivity mainActivity, UiCalculations calculations) {
        this.mainActivity = mainActivity;
        this.calculations = calculations;
        this.uiManager = new UiManager(mainActivity);
    }

    public UiCalculations getCalculations() {
        return calculations;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public UiManager getUiManager() {
        return uiManager;
    }

    public LruCache<String, Pair<String, Drawable>> getCarouselMasterAtlasCache() {
        return carouselMasterAtlasCache;
    }

    /**
     * Shows the cached image of logicalName (only if it was loaded for md5, when checkMd5 is set),
     * else loads url through Glide and caches it. onLoaded and onFailed may be null.
     */
    public void checkAndLoadImage(final String logicalName, String url, final String md5, ImageView imageView,
                                  final LruCache<String, Pair<String, Drawable>> cache,
                                  final Runnable onLoaded, final Runnable onFailed, boolean checkMd5) {
        Pair<String, Drawable> cached = cache.get(logicalName);
        // With checkMd5 off, any cached entry is used. With it on, TextUtils.equals also counts
        // two null md5 values as a match.
        if (cached != null && (!checkMd5 || TextUtils.equals(cached.first, md5))) {
            imageView.setImageDrawable(cached.second);
            if (onLoaded != null) {
                onLoaded.run();
            }
            return;
        }
        // A cache miss always loads by URL. A successful load replaces whatever was cached under
        // that name.
        GlideApp.with(imageView).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (onFailed != null) {
                    onFailed.run();
                }
                // Returning false leaves Glide's own failure handling for the target in place.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // The drawable is cached whatever source it came from, so a later call can skip
                // Glide.
                cache.put(logicalName, Pair.create(md5, resource));
                if (onLoaded != null) {
                    onLoaded.run();
                }
                // Returning false lets Glide set the drawable into the ImageView itself.
                return false;
            }
        }).into(imageView);
    }
}
