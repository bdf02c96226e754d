/*
 * Stand-in for the image-slider library (com.denzcoskun.imageslider), which no registry reached here
 * serves: one slide, its image's address, its title and its own scale type (null: the slider's).
 */
package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

public class SlideModel {

    private final String imageUrl;
    private final String title;
    private final ScaleTypes scaleType;

    public SlideModel(String imageUrl, String title, ScaleTypes scaleType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.scaleType = scaleType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public ScaleTypes getScaleType() {
        return scaleType;
    }
}
