package com.denzcoskun.imageslider.models;

/**
 * Stand-in for the ImageSlideshow library's slide (com.denzcoskun.imageslider.models.SlideModel),
 * which is not served here: one slide, shown from its image URL.
 */
public class SlideModel {

  public final String imageUrl;

  public SlideModel(String imageUrl) {
    this.imageUrl = imageUrl;
  }
}
