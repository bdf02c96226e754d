package com.evneto.pbbpadang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void tilesOpenTheirScreens() {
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
    public void sliderShowsEveryPostAndATapOpensIt() throws Exception {
        List<String[]> posts = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/pbbservice/data.txt"))) {
            if (line.startsWith("post\t")) {
                posts.add(line.split("\t"));
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup slider = activity.findViewById(R.id.image_slider);
        await(() -> slider.getChildCount() > 0);
        assertEquals(posts.size(), slider.getChildCount());
        for (int i = 0; i < posts.size(); i++) {
            TextView title = (TextView) ((ViewGroup) slider.getChildAt(i)).getChildAt(1);
            assertEquals(posts.get(i)[1], title.getText().toString());
        }

        // A fling to the left shows the second post, and a tap opens it.
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 50, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 50, 0));
        assertEquals(View.VISIBLE, slider.getChildAt(1).getVisibility());
        slider.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        DetailNews detail = Robolectric.buildActivity(DetailNews.class, intent).setup().get();
        assertEquals(posts.get(1)[1], ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(posts.get(1)[2], ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
        ImageView image = detail.findViewById(R.id.ivImage);
        assertNotNull(await(image::getDrawable));
    }
}
