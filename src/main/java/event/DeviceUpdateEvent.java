/*
 * Carries the changed node. withAlarmFlag and withSmartTrack return the event itself so they can
 * be chained after the constructor. A pair that is not set keeps false and 0.
 */
package event;

import com.PublicLibs.Realview.GoSee09PlayNode;

/**
 * Posted after a device's settings changed, with the changed node. The alarm push flag and the
 * smart-track switch ride along when they changed; screens read them under two sets of names.
 */
public class DeviceUpdateEvent {

    public GoSee09PlayNode node;
    public boolean alarmChanged, pushUpdate;
    public int alarmState, pushMode;
    public boolean canvasChanged, canvasUpdate;
    public int canvasInfo, canvasMode;

    public DeviceUpdateEvent(GoSee09PlayNode node) {
        this.node = node;
    }

    public GoSee09PlayNode getNode() {
        return node;
    }

    /** The alarm push state: 1 on. */
    public DeviceUpdateEvent withAlarmFlag(int state) {
        // Both names of each pair are set together, so readers of either name see the same change.
        alarmChanged = pushUpdate = true;
        alarmState = pushMode = state;
        return this;
    }

    /** The smart-track switch: 1 on. */
    public DeviceUpdateEvent withSmartTrack(int enable) {
        canvasChanged = canvasUpdate = true;
        canvasInfo = canvasMode = enable;
        return this;
    }
}
