/*
 * Replaces LibVLC's MediaPlayer under Robolectric: the app's calls only set fields, and a test
 * reads them through the shadow held in latest. setEventListener is what records that shadow, so a
 * test can reach a player only after the app has set its listener. send and sendBuffering then
 * call that listener directly on the test's thread.
 */
package com.garbeto.maisnap.activities;

import org.videolan.libvlc.MediaPlayer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * LibVLC's natives do nothing under Robolectric: this shadow keeps what the app hands the player (play, pause,
 * stop, the time it sets, its event listener) and answers the time and length a test gives it.
 */
@Implements(MediaPlayer.class)
public class ShadowVlcMediaPlayer {
    /**
     * Overwritten by every player that sets a listener, so it always refers to the most recent
     * one.
     */
    static ShadowVlcMediaPlayer latest;

    @RealObject
    MediaPlayer player;
    MediaPlayer.EventListener listener;
    boolean playing;
    /**
     * Both values start at 0. setTime from the app changes time, while length changes only when a
     * test sets it.
     */
    long time;
    long length;

    @Implementation
    protected void setEventListener(MediaPlayer.EventListener listener) {
        this.listener = listener;
        latest = this;
    }

    @Implementation
    protected void play() {
        playing = true;
    }

    @Implementation
    protected void pause() {
        playing = false;
    }

    @Implementation
    protected void stop() {
        playing = false;
    }

    @Implementation
    protected boolean isPlaying() {
        return playing;
    }

    @Implementation
    protected long getTime() {
        return time;
    }

    @Implementation
    protected long setTime(long time) {
        this.time = time;
        return time;
    }

    @Implementation
    protected long getLength() {
        return length;
    }

    /** Hands the player's listener an event, as LibVLC does from its own thread. */
    void send(int type, long arg) {
        // Calling this before setEventListener fails with a NullPointerException, because listener
        // is still null.
        listener.onEvent(new MediaPlayer.Event(type, arg) {
        });
    }

    void sendBuffering(float percent) {
        // The buffering percent goes to the event as a float.
        listener.onEvent(new MediaPlayer.Event(MediaPlayer.Event.Buffering, percent) {
        });
    }
}
