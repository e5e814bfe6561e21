package com.fuzzproductions.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the fuzzproductions rating bar (com.fuzzproductions.ratingbar.RatingBar), which is
 * not served here: the platform's small rating bar, showing a rating (setRating) without taking
 * input.
 */
public class RatingBar extends android.widget.RatingBar {

  public RatingBar(Context context) {
    this(context, null);
  }

  public RatingBar(Context context, AttributeSet attrs) {
    super(context, attrs, android.R.attr.ratingBarStyleSmall);
    setIsIndicator(true);
  }
}
