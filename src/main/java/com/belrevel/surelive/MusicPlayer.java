/*
 * Wraps one MediaPlayer that plays audio files by path and recreates it lazily whenever a call
 * finds it missing, so every public method still runs after release. play resets and prepares the
 * player synchronously. The other controls act on whatever the player is doing at that moment.
 * Playback completion is passed on to an optional listener.
 */
package com.belrevel.surelive;

import android.media.AudioManager;
import android.media.MediaPlayer;

public class MusicPlayer implements MediaPlayer.OnCompletionListener {

    /**
     * Music file player
     */
    private MediaPlayer player;

    private CompletionListener completionListener;

    /**
     * Read only in play, so a change takes effect from the next play call.
     */
    private boolean looping = false;

    public MusicPlayer() {
        ensurePlayer();
    }

    private void ensurePlayer() {
        if (player != null) {
            return;
        }
        player = new MediaPlayer();
    }

    public void play(String filePath) {
        ensurePlayer();
        if (StringUtils.isEmpty(filePath)) {
            // An empty path shows a toast and returns before touching the player, so current
            // playback keeps running.
            ToastUtil.showToastAsync("请选择音乐");
            return;
        }

        try {
            if (player.isPlaying()) {
                player.stop();
            }

            // reset returns the player to its idle state so that a new data source can be set, and
            // it must come before setDataSource.
            player.reset();
            player.setLooping(looping);
            player.setDataSource(filePath);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare blocks the calling thread until the file is ready.
            player.prepare();
            player.start();
            player.setOnCompletionListener(this);
        } catch (Exception e) {
        }
    }

    public void seekTo(int position) {
        ensurePlayer();
        // Seeking is skipped while the player is paused or stopped.
        if (player.isPlaying()) {
            player.seekTo(position);
        }
    }

    public void start() {
        ensurePlayer();
        player.start();
    }

    public void resume() {
        ensurePlayer();
        player.start();
    }

    public void pause() {
        ensurePlayer();
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        ensurePlayer();
        if (player.isPlaying()) {
            player.stop();
        }
    }

    public void mute() {
        ensurePlayer();
        player.setVolume(0, 0);
    }

    public void setMuted(boolean isMuted) {
        ensurePlayer();
        float volumn = 1.0f;
        if (isMuted) {
            volumn = 0.0f;
        }
        player.setVolume(volumn, volumn);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void release() {
        ensurePlayer();
        if (isPlaying()) {
            player.stop();
        }
        player.reset();
        player.release();
        // With the field null, the next call to any method builds a fresh player through
        // ensurePlayer.
        player = null;
    }

    public boolean isPlaying() {
        // After release, this call creates a new idle player and reports false.
        ensurePlayer();
        return player.isPlaying();
    }

    /**
     * acquire the position of the player
     *
     * @return int The position of the player
     */
    public int getPosition() {
        ensurePlayer();
        return player.getCurrentPosition();
    }

    /**
     * The callback of the audio playing completion
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (completionListener != null) {
            completionListener.onComplete();
        }
    }

    /**
     * Set the listener of the audio playing completion
     */
    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public interface CompletionListener {

        /**
         * The callback of the playing completion
         */
        public void onComplete();
    }

    public int getDuration() {
        ensurePlayer();
        return player.getDuration();
    }
}
