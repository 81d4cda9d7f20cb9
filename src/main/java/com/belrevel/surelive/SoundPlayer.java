/*
 * A process-wide singleton that owns at most one MediaPlayer. play and release are synchronized on
 * it, and each new sound frees the previous player first.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one short raw sound at a time.
 */
public final class SoundPlayer {

    private static final SoundPlayer INSTANCE = new SoundPlayer();

    private MediaPlayer player;

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    /** Stops any sound still playing, then plays rawResId once. */
    public synchronized void play(Context context, int rawResId) {
        release();
        // The player is created with the application context, not the passed one. create returns
        // null when the sound cannot be prepared, and then nothing plays.
        player = MediaPlayer.create(context.getApplicationContext(), rawResId);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Frees the player as soon as its sound ends.
                    release();
                }
            });
            player.start();
        }
    }

    public synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
