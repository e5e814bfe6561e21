/*
 * Supplies ViewPager pages from an array of drawable ids, one page per entry. Each page inflates
 * step_adapter, sets its drawable as the background of the imageView layout and adds itself to the
 * container. Tapping a page shows a toast with its 1-based number.
 */
package app.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.sinhala.voice.typing.keyboard.R;

public class StepPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;

    // images array
    public int[] images;

    /**
     * The inflater is fetched once here and reused for every page.
     */
    public StepPagerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty array gives no pages.
        return this.images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity decides the
        // match.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Not attached while inflating; it is added below so the same view can be returned as the
        // page key.
        View itemView = inflater.inflate(R.layout.step_adapter, container,
                false);

        RelativeLayout imgbg = itemView.findViewById(R.id.imageView);

        // Setting the image as the layout background
        imgbg.setBackgroundResource(images[position]);

        // Adding the View
        container.addView(itemView);

        imgbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Adding 1 to position makes the first page read "image 1".
                Toast.makeText(context, "you clicked image " + (position + 1),
                        Toast.LENGTH_LONG).show();
            }
        });

        return itemView;
    }

    /**
     * Removes the view that instantiateItem added, since that view is also the key object.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the page from the ViewPager
        container.removeView((LinearLayout) object);
    }
}
