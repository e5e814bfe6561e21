/*
 * Routes recording through a Bluetooth headset's SCO audio link. The receiver watches headset
 * connection and audio-state broadcasts. A connection stores the device and starts a ten-second
 * countdown that requests SCO on each one-second tick, and an audio-connected broadcast cancels
 * the countdown early. A disconnect of a known device goes through headsetGone. stop() runs
 * disconnect() before ending SCO and closing the profile proxy.
 */
package app.speech.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.util.Log;

import com.zendavik.ini_sinhala_speechnotes.ini_sinhala_speechnotes.SinhalaRecognizerService;

/**
 * Routes recording through a connected Bluetooth headset: once the headset profile reports a
 * device, the countdown asks for its SCO audio link each second until the link is up. When the
 * headset goes, the service's recording stops with it.
 */
public class BluetoothHeadsetHelper {

    public boolean active;
    public BluetoothAdapter bluetoothAdapter;
    public AudioManager audioManager;
    public Context context;
    public BluetoothHeadsetListener profileListener;
    public BluetoothHeadset headset;
    public BluetoothDevice device;
    /**
     * Tracks whether countDown is running, so it is cancelled only while it is live.
     */
    public boolean isCountDownOn;
    public CountDownTimer countDown;
    public BroadcastReceiver headsetReceiver;

    public BluetoothHeadsetHelper(Context context) {
        this.context = context;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.profileListener = new BluetoothHeadsetListener(this);
        // It runs for 10000 ms with a tick every 1000 ms, which gives about ten SCO requests
        // before it gives up.
        this.countDown = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                audioManager.startBluetoothSco();
            }

            @Override
            public void onFinish() {
                // After the ten seconds pass without an audio link, no more requests are made
                // until the next connection broadcast.
                isCountDownOn = false;
            }
        };
        this.headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                // The default -1 matches no headset state, so an intent without the extra changes
                // nothing.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    if (state == BluetoothHeadset.STATE_CONNECTED) {
                        device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        isCountDownOn = true;
                        countDown.start();
                    } else if (state == BluetoothHeadset.STATE_DISCONNECTED && device != null) {
                        Log.d("BluetoothHeadsetUtils", "Headset disconnected");
                        headsetGone();
                    }
                } else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)) {
                    if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                        // Once the link is up, further startBluetoothSco requests stop.
                        if (isCountDownOn) {
                            isCountDownOn = false;
                            countDown.cancel();
                        }
                        Log.d("BluetoothHeadsetUtils", "Sco connected");
                    }
                }
            }
        };
    }

    /**
     * The headset went: recording stops (the service's stopRecording calls stop()).
     */
    public void headsetGone() {
        // When the context is the recognizer service, the teardown goes through the service so its
        // recording state follows. Otherwise active is cleared and stop() runs here.
        if (context instanceof SinhalaRecognizerService) {
            ((SinhalaRecognizerService) context).stopRecording();
            ((SinhalaRecognizerService) context).finishIfIdle();
        } else {
            active = false;
            stop();
        }
    }

    /**
     * Ends the SCO link and gives the headset profile back.
     */
    public void stop() {
        // The countdown is cancelled first, so no tick can request SCO again after
        // stopBluetoothSco.
        disconnect();
        audioManager.stopBluetoothSco();
        if (bluetoothAdapter != null && headset != null) {
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
        }
        // headset is cleared even without an adapter, so a later stop() does not close the proxy
        // twice.
        headset = null;
    }

    /**
     * Forgets the device and stops listening to headset changes.
     */
    public void disconnect() {
        if (isCountDownOn) {
            isCountDownOn = false;
            countDown.cancel();
        }
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it lets disconnect() be called any number of times.
            context.unregisterReceiver(headsetReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
        device = null;
    }
}
