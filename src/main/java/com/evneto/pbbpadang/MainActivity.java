/*
 * Acts as the home menu: three tiles open the e-SPPT download screen, cekTagihan and the map list,
 * and a slider shows news fetched at startup. setSlider hands DFrontNews a callback that turns
 * each news item into a slide. A click on a slide opens DetailNews with that item's content, title
 * and image.
 */
package com.evneto.pbbpadang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.evneto.pbbpadang.Callback.CallFrontNews;
import com.evneto.pbbpadang.Downloader.DFrontNews;
import com.evneto.pbbpadang.Object.ObFrontNews;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private LinearLayout llDownloadEsppt,llCekTagihan,llMaps;
    private ArrayList<SlideModel> slideModels = new ArrayList<>();
    public ImageSlider imageSlider;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Sets light mode as the default for the whole app, not only for this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        llDownloadEsppt = findViewById(R.id.llDownloadEsppt);
        llCekTagihan = findViewById(R.id.llCekTagihan);
        llMaps = findViewById(R.id.llMaps);
        imageSlider = findViewById(R.id.image_slider);
        setListener();
        setSlider();
    }



    private void setListener(){
        llDownloadEsppt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,DownloadEsppt.class));
            }
        });

        llCekTagihan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,cekTagihan.class));
            }
        });

        llMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ListMap.class));
            }
        });
    }

    /**
     * Fills the slider with the latest news; onCreate calls it.
     */
    private void setSlider() {
        DFrontNews downloaderNews = new DFrontNews(this, "http://203.0.113.10:8088/posts-latest", new CallFrontNews() {
            @Override
            public void onResponse(ArrayList<ObFrontNews> response) {
                // A null list means no news was obtained; the slider is left as it is and only a
                // toast appears.
                if(response == null){
                    Toast.makeText(MainActivity.this,"Berita tidak di temukan",Toast.LENGTH_SHORT).show();
                    return;
                }

                ArrayList<SlideModel> sliderCall = new ArrayList<>();
                // Slides are added in the same order as response, so a slide's position is also
                // its index in response.
                for (int i = 0; i < response.size(); i++) {
                    // Each slide takes the item's image and title; the third argument is left
                    // null.
                    sliderCall.add(new SlideModel(response.get(i).getImg(),response.get(i).getTitle(), null));
                }
                imageSlider.setImageList(sliderCall, ScaleTypes.CENTER_CROP);

                imageSlider.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemSelected(int i) {
                        Toast.makeText(MainActivity.this,"tes"+i,Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MainActivity.this, DetailNews.class);
                        // The extras "content", "title" and "img" carry the chosen item to
                        // DetailNews.
                        intent.putExtra("content",response.get(i).getContent());
                        intent.putExtra("title",response.get(i).getTitle());
                        intent.putExtra("img",response.get(i).getImg());
                        startActivity(intent);
                    }
                });
            }
        },this);
        // Starts the fetch; the callback above handles the result.
        downloaderNews.execute();
    }
}
