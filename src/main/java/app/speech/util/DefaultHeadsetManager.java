package app.speech.util;

import android.content.Context;

/**
 * Provides methods and fields for managing headsets used for speech recognition
 */
public class DefaultHeadsetManager extends BluetoothHeadsetHelper {

    /**
     * All headset behaviour comes from the parent class. This only passes the context up.
     */
    public DefaultHeadsetManager(Context context) {
        super(context);
    }

}
