/*
 * Two flags recorded per carousel, one for the radio player and one for the episode player, each
 * set through its own setter.
 */
package com.mirabex.tunekast3.verticalui;

/**
 * State shared by a carousel's slides: which playback a tap paused, so that it is not resumed
 * on return.
 */
public class CarouselBlockData {
    private boolean radioWasPaused;
    private boolean episodeWasPaused;

    public void setRadioWasPaused(boolean radioWasPaused) {
        this.radioWasPaused = radioWasPaused;
    }

    public void setEpisodeWasPaused(boolean episodeWasPaused) {
        this.episodeWasPaused = episodeWasPaused;
    }
}
