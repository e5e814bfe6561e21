/*
 * Lets the user pick the color of the host TextActivity's textView from a color slider with an
 * alpha bar. Each color change is applied straight to the text. After setup the slider's current
 * color is applied once, so the text matches the slider before any touch.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zendavik.ini_sinhala_emoji_maker.activity.TextActivity;
import com.zendavik.ini_sinhala_emoji_maker.view.ColorSeekBar;
import com.sinhala.voice.typing.keyboard.R;

public class TextColorFragment extends Fragment {
    public ColorSeekBar colorSlider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated without a parent, so its root layout params are not taken from
        // the container.
        return inflater.inflate(R.layout.fragment_typeface_color, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        colorSlider = view.findViewById(R.id.color_slider);
        colorSlider.setMaxPosition(100);
        colorSlider.setColorSeeds(R.array.material_colors);
        colorSlider.setColorBarPosition(0);
        colorSlider.setAlphaBarPosition(0);
        colorSlider.setShowAlphaBar(true);
        colorSlider.setBarHeight(25);
        colorSlider.setThumbHeight(35);
        colorSlider.setBarMargin(10);
        colorSlider.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChange(int position, int alphaValue, int color) {
                colorSlider.getAlphaValue();
                ((TextActivity) getActivity()).textView.setTextColor(color);
            }
        });
        // This initial sync runs after the listener is set; the host must be a TextActivity or the
        // cast throws.
        int color = colorSlider.getColor();
        ((TextActivity) getActivity()).textView.setTextColor(color);
    }
}
