/*
 * Carries per-window events from a play layout to whichever screen is listening, and every event
 * except onRefresh and onReset names the window by its index. Every method is a default with an
 * empty body. An implementation overrides only the events it handles, and any other event is
 * dropped without effect. The sender can therefore fire any event without checking what the
 * listener supports.
 */
package com.PublicLibs.Realview;

/**
 * Told when a window of a play layout changes state (index is the window). Each screen overrides
 * the events it shows; the others do nothing.
 */
public interface StateChangeListener {
    default void onRecordChanged(int index, boolean on) {
    }

    default void onAudioChanged(int index, boolean on) {
    }

    /**
     * Unlike onStateChanged and onValueChanged, this and onPlayStateChanged also pass a node id, a
     * channel id and a type with the value.
     */
    default void onPositionChanged(int index, int value, String nodeId, String chnId, int type) {
    }

    default void onPauseChanged(int index, boolean on) {
    }

    default void onSoundChanged(int index, boolean on) {
    }

    default void onStateChanged(int index, int value) {
    }

    default void onMuteChanged(int index, boolean on) {
    }

    default void onPortChanged(int index, int value) {
    }

    /**
     * Has no index argument, so a listener cannot tell a window from it; the same holds for
     * onReset.
     */
    default void onRefresh() {
    }

    default void onTalkChanged(int index, boolean on) {
    }

    default void onPrivacyChanged(int index, boolean on) {
    }

    default void onTrackChanged(int index, boolean on) {
    }

    default void onTrackEnableChanged(int index, boolean on) {
    }

    default void onPlayStateChanged(int index, int value, String nodeId, String chnId, int type) {
    }

    default void onCaptureChanged(int index, boolean on) {
    }

    default void onAlertChanged(int index, boolean on) {
    }

    default void onLightChanged(int index, boolean on) {
    }

    default void onBindChanged(int index, boolean on) {
    }

    default void onAlertStateChanged(int index, boolean on) {
    }

    default void onDoubleScreenLinkChanged(int index, boolean on) {
    }

    default void onTrackStateChanged(int index, boolean on) {
    }

    default void onPrivacyStateChanged(int index, boolean on) {
    }

    default void onLightLampStateChanged(int index, boolean on) {
    }

    default void onReset() {
    }

    default void onRecordStateChanged(int index, boolean on) {
    }

    default void onTalkStateChanged(int index, boolean on) {
    }

    default void onAudioStateChanged(int index, boolean on) {
    }

    default void onFlagChanged(int index, boolean on) {
    }

    default void onValueChanged(int index, int value) {
    }

    default void onToolbarVisibilityChanged(int index, boolean on) {
    }
}
