/*
 * Stand-in for the image-slider library (com.denzcoskun.imageslider): how a slide's image is scaled,
 * named as ImageView.ScaleType names it.
 */
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    CENTER_CROP
}
