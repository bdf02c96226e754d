package com.evneto.pbbpadang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.denzcoskun.imageslider.ImageSlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tiles = {R.id.llDownloadEsppt, R.id.llCekTagihan, R.id.llMaps};
        Class<?>[] screens = {DownloadEsppt.class, cekTagihan.class, ListMap.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void sliderShowsTheNews() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageSlider slider = activity.findViewById(R.id.image_slider);
        await(() -> slider.getChildCount() > 0);
        ViewGroup page = (ViewGroup) slider.getChildAt(1);
        assertEquals("Layanan e-SPPT", ((TextView) page.getChildAt(1)).getText().toString());
    }
}
