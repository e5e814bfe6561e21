package com.denzcoskun.imageslider.interfaces;

/**
 * Stand-in for the ImageSlideshow library's tap listener
 * (com.denzcoskun.imageslider.interfaces.ItemClickListener), which is not served here: told the
 * position of the slide tapped.
 */
public interface ItemClickListener {
  void onItemSelected(int position);
}
