package com.evneto.pbbpadang;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/**
 * Shows one news post, passed in by MainActivity under the extras "title", "content" and "img"
 * (the image's address).
 */
public class DetailNews extends AppCompatActivity {

    private TextView tvTitle, tvContent;
    private ImageView ivImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_news);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        ivImage = findViewById(R.id.ivImage);

        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra("title"));
        tvContent.setText(intent.getStringExtra("content"));
        Picasso.with(this).load(intent.getStringExtra("img")).into(ivImage);
    }
}
