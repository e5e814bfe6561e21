/*
 * Logs one line when MoPub reports that its SDK initialization has finished.
 */
package app.ads;

import android.util.Log;

import com.mopub.common.SdkInitializationListener;

public class MoPubSdkInitListener implements SdkInitializationListener {

  @Override
  public void onInitializationFinished() {
    Log.e("MOPUD", "INIT SUCCESS");

  }
}
