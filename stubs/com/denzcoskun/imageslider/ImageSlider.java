package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ImageSlideshow library's slider view (com.denzcoskun.imageslider.ImageSlider),
 * which is not served here. A swipeable pager with one image per slide, loaded with Glide from the
 * slide's URL; a tap on a slide tells the item click listener its position.
 */
public class ImageSlider extends FrameLayout {

  private final ViewPager pager;
  private final List<SlideModel> slides = new ArrayList<>();
  private boolean centerCrop;
  private ItemClickListener itemClickListener;

  public ImageSlider(Context context) {
    this(context, null);
  }

  public ImageSlider(Context context, AttributeSet attrs) {
    super(context, attrs);
    pager = new ViewPager(context);
    addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setImageList(List<SlideModel> imageList, boolean centerCrop) {
    slides.clear();
    slides.addAll(imageList);
    this.centerCrop = centerCrop;
    pager.setAdapter(new SlideAdapter());
  }

  public void setItemClickListener(ItemClickListener listener) {
    itemClickListener = listener;
  }

  private class SlideAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return slides.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
      ImageView image = new ImageView(container.getContext());
      image.setScaleType(centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
      image.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemClickListener != null) {
            itemClickListener.onItemSelected(position);
          }
        }
      });
      container.addView(image);
      Glide.with(container.getContext()).load(slides.get(position).imageUrl).into(image);
      return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }
  }
}
