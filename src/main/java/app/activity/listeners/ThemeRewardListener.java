/*
 * Unlocks a reward theme once a rewarded video is watched to the end. The completion callback
 * reads the activity's current selection and writes an unlock flag through the activity's
 * preferences editor. It then hides the theme container, shows the selected-theme label and
 * refreshes the theme adapter. A load failure dismisses the dialog handed in, and the other
 * callbacks do nothing.
 */
package app.activity.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.ThemeskeyboardActivity;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

/* Rewarded video listener that unlocks the selected theme once the video is completed. */
public class ThemeRewardListener implements MoPubRewardedVideoListener {
    /**
     * Owner of the shared state that the completion callback reads and changes: selection,
     * preferences editor, views and adapter.
     */
    public final ThemeskeyboardActivity activity;
    /**
     * Dialog shown around the ad, closed here only when the video fails to load.
     */
    public final Dialog dialog;

    public ThemeRewardListener(ThemeskeyboardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onRewardedVideoStarted(String adUnitId) {
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {

    }

    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
        // Selections 14, 15 and 16 map to keys "lock1", "lock2" and "lock3", each set to 1; for
        // example, selectedTheme 15 writes "lock2" = 1. Any other selection changes nothing.
        if(activity.selectedTheme == 14){
            activity.prefsEditor.putInt("lock" + 1, 1).apply();
            activity.themeContainer.setVisibility(View.GONE);
            activity.selectedThemeLabel.setVisibility(View.VISIBLE);
            // Rebinds every item so the list redraws after the stored flag changes.
            activity.themeAdapter.notifyDataSetChanged();
        }
        else if(activity.selectedTheme == 15){
            activity.prefsEditor.putInt("lock" + 2, 1).apply();

            activity.themeContainer.setVisibility(View.GONE);
            activity.selectedThemeLabel.setVisibility(View.VISIBLE);

            activity.themeAdapter.notifyDataSetChanged();
        }
        else if(activity.selectedTheme == 16){
            activity.prefsEditor.putInt("lock" + 3, 1).apply();

            activity.themeContainer.setVisibility(View.GONE);
            activity.selectedThemeLabel.setVisibility(View.VISIBLE);

            activity.themeAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {

    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {

    }

    @Override
    public void onRewardedVideoLoadSuccess(String adUnitId) {

    }

    @Override
    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        // Without this the dialog would stay open with no video coming.
        dialog.dismiss();
    }
}
