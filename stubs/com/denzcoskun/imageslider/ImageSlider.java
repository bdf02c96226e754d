/*
 * Stand-in for the image-slider library (com.denzcoskun.imageslider), which no registry reached here
 * serves: a view that shows one slide at a time, its image (loaded with Picasso) under its title; a
 * horizontal fling moves to the next or previous slide, and a tap reports the shown slide's index.
 */
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageSlider extends FrameLayout {

    private final GestureDetector detector;
    private ItemClickListener itemClickListener;
    private int shown;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                show(shown + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && getChildCount() > 0) {
                    itemClickListener.onItemSelected(shown);
                }
            }
        });
    }

    /** One child a slide, in the list's order; the first is shown. */
    public void setImageList(List<SlideModel> slides, ScaleTypes scaleType) {
        removeAllViews();
        for (SlideModel slide : slides) {
            FrameLayout page = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            ScaleTypes type = slide.getScaleType() != null ? slide.getScaleType() : scaleType;
            image.setScaleType(ImageView.ScaleType.valueOf(type.name()));
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Picasso.with(getContext()).load(slide.getImageUrl()).into(image);
            TextView title = new TextView(getContext());
            title.setText(slide.getTitle());
            title.setTextColor(Color.WHITE);
            title.setBackgroundColor(0x99000000);
            title.setPadding(16, 8, 16, 8);
            page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            addView(page);
        }
        show(0);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void show(int index) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        shown = (index % count + count) % count;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setVisibility(i == shown ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
