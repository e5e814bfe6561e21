package app.speech.util;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.IntentFilter;
import android.util.Log;

import java.util.List;

/**
 * Listener that listens to changes in Bluetooth connection via profile
 */
public class BluetoothHeadsetListener implements BluetoothProfile.ServiceListener {

    public final BluetoothHeadsetHelper utils;

    public BluetoothHeadsetListener(BluetoothHeadsetHelper manager) {
        this.utils = manager;
    }

    /**
     * Called to notify the client when this proxy object has been connected to
     * the Bluetooth service.
     *
     * @see BluetoothProfile
     */
    @Override
    @TargetApi(11)
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        Log.d("BluetoothHeadsetUtils", "Profile listener onServiceConnected");
        // The proxy is stored on the helper so that its other code can reach the headset profile.
        utils.headset = (BluetoothHeadset) proxy;
        List<BluetoothDevice> devices = utils.headset.getConnectedDevices();
        // Only the first connected device is tracked. With no connected device, no device is set
        // and no countdown starts.
        if (devices.size() > 0) {
            utils.device = devices.get(0);
            utils.isCountDownOn = true;
            utils.countDown.start();

            Log.d("BluetoothHeadsetUtils", "Start count down");
        }
        // The receiver is registered whether or not a device was found, so later connection or
        // audio state changes still reach the helper.
        utils.context.registerReceiver(utils.headsetReceiver,
                new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
        utils.context.registerReceiver(utils.headsetReceiver,
                new IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED));
    }


    /**
     * Called to notify the client when this proxy object has been disconnected
     * from the Bluetooth service.
     *
     * @see BluetoothProfile
     */
    @Override
    public void onServiceDisconnected(int profile) {
        Log.d("BluetoothHeadsetUtils", "Profile listener onServiceDisconnected");
        // Losing the profile service hands all teardown to the helper.
        utils.disconnect();
    }
}
