/*
 * Keeps at most one alarm player in INSTANCE. The expected order is beforeAlarm to release any
 * earlier sound, then builder().setSource(...).build() to make the new prepared player and store
 * it. afterAlarm comes last, so that player releases itself on completion. build and both methods
 * lock the same INSTANCE monitor.
 */
package com.welsaZa.android.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/** Plays the alarm sound of push messages: one sound at a time, released when it ends. */
public class GoSee09AudioPlayManager {
    static final GoSee09AudioPlayManager INSTANCE = new GoSee09AudioPlayManager();
    MediaPlayer player;

    public static GoSee09AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public static MediaPlayerBuilder builder() {
        return new MediaPlayerBuilder();
    }

    /** Stops the sound of an earlier alarm that is still playing. */
    public synchronized void beforeAlarm() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** The new sound is released once it has played. */
    public synchronized void afterAlarm() {
        MediaPlayer p = player;
        if (p != null) {
            p.setOnCompletionListener(mp -> {
                mp.release();
                synchronized (this) {
                    // Clears the field only if no newer alarm has replaced this player meanwhile.
                    if (player == mp) {
                        player = null;
                    }
                }
            });
        }
    }

    public static class MediaPlayerBuilder {
        Context context;
        Uri uri;

        public enum TYPE {URI}

        /**
         * type is not used; URI is the only kind.
         */
        public MediaPlayerBuilder setSource(Context context, Uri uri, TYPE type) {
            this.context = context;
            this.uri = uri;
            return this;
        }

        /** A prepared player of the sound, kept by the manager until afterAlarm releases it. */
        public MediaPlayer build() {
            MediaPlayer p = new MediaPlayer();
            try {
                // Plays on the notification stream, so it follows that volume.
                p.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                p.setDataSource(context, uri);
                p.prepare();
            } catch (IOException | RuntimeException e) {
                // A failed source or prepare still stores and returns the player, reset to idle.
                p.reset();
            }
            synchronized (INSTANCE) {
                INSTANCE.player = p;
            }
            return p;
        }
    }
}
