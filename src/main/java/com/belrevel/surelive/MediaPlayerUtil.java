/*
 * Wraps one MediaPlayer that the whole process shares, held in a static field and reached through
 * an eagerly created singleton. Each play call notifies the listener, resets the player, loads a
 * new source, prepares it synchronously and starts it. prepareAndGetDuration swaps in a newly
 * created player and reattaches the stored listener to it.
 */
package com.belrevel.surelive;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;

/*
 * 功能：封装的音频播放
 *
 */

public class MediaPlayerUtil {

    private static final String TAG = "MediaUtil";
    /**
     * The instance is built when the class loads, and its constructor fills the static player, so
     * player is non-null from the first use.
     */
    private static MediaPlayerUtil instance = new MediaPlayerUtil();
    private static MediaPlayer player;
    private PlaybackListener completionListener;

    private MediaPlayerUtil() {
        player = new MediaPlayer();
    }
    public static MediaPlayerUtil getInstance() {
        return instance;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /**
     * The listener is also kept in a field so it can be installed again on a replacement player. A
     * null listener still installs a wrapper, which then does nothing on completion.
     */
    public void setCompletionListener(final PlaybackListener listener) {
        if (null != player) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null) {
                        listener.onPlaybackEvent();
                    }
                }
            });
        }
        this.completionListener = listener;
    }

    public void playStream(FileInputStream stream) {
        try {
            // The listener fires before every new playback as well as on completion, so it
            // receives an event whether a clip ends or another one starts over it.
            if (completionListener != null)
                completionListener.onPlaybackEvent();
            // Resetting returns the player to the idle state, the state in which setDataSource is
            // accepted, whatever it was doing before.
            player.reset();
            player.setDataSource(stream.getFD());
            // prepare blocks the calling thread until the source is ready.
            player.prepare();
            player.start();
        } catch (IOException e) {
            Logger.e(TAG, "play error:" + e);
        }
    }
    public void playFromPath(String path){
        try {
            if (completionListener != null)
                completionListener.onPlaybackEvent();
            player.reset();
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException e) {
            Logger.e(TAG, "play error:" + e);
        }
    }
    public void stop() {
        // Stopping happens only while playing. A paused or idle player is left as it is.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    /**
     * Replaces the shared player with a new prepared one and releases the old instance. The
     * completion listener set earlier is carried over to the new player. Returns -1 and keeps
     * the current player if the file cannot be opened.
     */
    public long prepareAndGetDuration(String file){
        MediaPlayer created = MediaPlayer.create(App.getAppContext(), Uri.parse(file));
        if (created == null) {
            return -1;
        }
        if (player != null) {
            player.release();
        }
        player = created;
        setCompletionListener(completionListener);
        // The duration is in milliseconds, read from the newly created player.
        return player.getDuration();
    }
    public interface PlaybackListener {
        void onPlaybackEvent();
    }
}
