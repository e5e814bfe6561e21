/*
 * Lets the TextActivity host set a text shadow, using a seek bar for its size and a color slider
 * for its color. Each listener passes the current size and color to activity.setShadow, and the
 * fields keep the latest values so each control reuses the other's last setting.
 */
package app.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import com.zendavik.ini_sinhala_emoji_maker.activity.TextActivity;
import com.zendavik.ini_sinhala_emoji_maker.view.ColorSeekBar;
import com.sinhala.voice.typing.keyboard.R;

public class ShadowFragment extends Fragment {

    public TextActivity activity;
    public AppCompatSeekBar seekBar;
    /**
     * offsetX, offsetY and blurRadius are written together from the seek bar; shadowColor is 0
     * until onViewCreated sets it.
     */
    public int offsetX = 0, offsetY = 0, blurRadius = 0, shadowColor = 0;
    public ColorSeekBar colorSlider;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (TextActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_typeface_shadow, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        seekBar = view.findViewById(R.id.seekbar);
        colorSlider = view.findViewById(R.id.colorSlider_);

        // With black as the default, a size change made before any color pick gives a black
        // shadow.
        shadowColor = Color.BLACK;
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // One progress value sets all three fields; for example, progress 5 gives offsets
                // 5 and 5 and blur 5, while setShadow itself receives only the progress and the
                // color.
                offsetX = offsetY = blurRadius = progress;
                activity.setShadow(progress, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Starting both the color and alpha bars at position 0 fixes the slider's initial choice.
        colorSlider.setMaxPosition(100);
        colorSlider.setColorSeeds(R.array.material_colors);
        colorSlider.setColorBarPosition(0);
        colorSlider.setAlphaBarPosition(0);
        colorSlider.setShowAlphaBar(true);
        colorSlider.setBarHeight(25);
        colorSlider.setThumbHeight(35);
        colorSlider.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChange(int position, int alphaValue, int color) {
                shadowColor = color;
                // blurRadius equals the last seek bar progress, or 0 if the seek bar has not moved
                // yet.
                activity.setShadow(blurRadius, shadowColor);
            }
        });
    }
}
