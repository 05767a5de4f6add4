/*
 * Wraps the ViseBle library behind one shared instance. connect registers this object as the
 * device callback, so connection changes and completed writes come back here. They are then posted
 * as EventBus events for screens to subscribe to. initBle initialises ViseBle with a Context
 * before the other calls are used.
 */
package bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.vise.baseble.ViseBle;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;

import org.greenrobot.eventbus.EventBus;

import events.BleConnectStateEvent;
import events.BleDataEvent;

/**
 * The app's BLE device manager: connects to the setup device and writes to it, and posts
 * BleConnectStateEvent and BleDataEvent on the EventBus.
 */
public class BleManager implements DeviceMirror.Callback {

    /**
     * The single instance; getInstance returns this same object.
     */
    public static final BleManager INSTANCE = new BleManager();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void initBle(Context context) {
        ViseBle.getInstance().init(context);
    }

    public boolean isConnected(BluetoothLeDevice device) {
        DeviceMirror mirror = ViseBle.getInstance().getDeviceMirror(device);
        // Also false when ViseBle holds no mirror for the device.
        return mirror != null && mirror.isConnected();
    }

    public void connect(BluetoothLeDevice device) {
        // Passing this object as the callback is what routes the device's state changes and writes
        // into the two methods below.
        ViseBle.getInstance().connect(device, this);
    }

    public void disconnect(BluetoothLeDevice device) {
        ViseBle.getInstance().disconnect(device);
    }

    public void writeData(BluetoothLeDevice device, byte[] data) {
        DeviceMirror mirror = ViseBle.getInstance().getDeviceMirror(device);
        // Data for a device without a connected mirror is dropped, with no error and no event.
        if (mirror != null && mirror.isConnected()) {
            mirror.writeData(data);
        }
    }

    @Override
    public void onConnectState(DeviceMirror mirror, boolean connected, boolean disconnected) {
        EventBus.getDefault().post(new BleConnectStateEvent(mirror, connected, disconnected));
    }

    @Override
    public void onWritten(DeviceMirror mirror, BluetoothGattCharacteristic characteristic) {
        // The event carries the written characteristic's service UUID, its own UUID and the value
        // it now holds.
        EventBus.getDefault().post(new BleDataEvent(characteristic.getService().getUuid(),
                characteristic.getUuid(), characteristic.getValue()));
    }
}
