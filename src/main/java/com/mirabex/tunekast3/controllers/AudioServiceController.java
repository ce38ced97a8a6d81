/*
 * Wraps two MediaPlayer instances and reports and pauses each one separately, so code can pause
 * one playback without touching the other.
 */
package com.mirabex.tunekast3.controllers;

import android.media.MediaPlayer;

/**
 * The app's two players: the live radio and the on-demand episode.
 */
public class AudioServiceController {
    /**
     * Both players are supplied by the caller; MainActivity passes two newly constructed
     * instances.
     */
    private final MediaPlayer radioPlayer;
    private final MediaPlayer episodePlayer;

    public AudioServiceController(MediaPlayer radioPlayer, MediaPlayer episodePlayer) {
        this.radioPlayer = radioPlayer;
        this.episodePlayer = episodePlayer;
    }

    public boolean isRadioPlaying() {
        return radioPlayer.isPlaying();
    }

    public void pauseRadio() {
        radioPlayer.pause();
    }

    public boolean isEpisodePlaying() {
        return episodePlayer.isPlaying();
    }

    public void pauseEpisode() {
        episodePlayer.pause();
    }
}
