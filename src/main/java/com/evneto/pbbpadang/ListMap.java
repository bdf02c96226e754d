/*
 * Shows six cards, and each one opens driving navigation to its own fixed coordinate pair in an
 * external app. setListener gives every card a click handler that builds an ACTION_VIEW intent for
 * a google.navigation URI. startNavigation launches that intent, so a device without a navigation
 * app shows a message instead of crashing.
 */
package com.evneto.pbbpadang;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class ListMap extends AppCompatActivity {

    private CardView cvBpd,cvUptb1,cvUptb2,cvUptb3,cvUptb4,cvUptb5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_map);
        cvBpd = findViewById(R.id.cvBpd);
        cvUptb1 = findViewById(R.id.cvUptb1);
        cvUptb2 = findViewById(R.id.cvUptb2);
        cvUptb3 = findViewById(R.id.cvUptb3);
        cvUptb4 = findViewById(R.id.cvUptb4);
        cvUptb5 = findViewById(R.id.cvUptb5);

        // Must follow the findViewById calls, since each handler is attached to a field assigned
        // above.
        setListener();
    }

    /**
     * The handlers differ only in the q= value, which holds latitude, then longitude after the
     * comma.
     */
    private void setListener() {
        cvBpd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The google.navigation scheme is handled by the navigation app; mode=d asks for
                // driving directions. Where no app handles it, a toast says so.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=-0.9511693406620197,100.36112466439695&mode=d"));
                startNavigation(intent);
            }
        });
        cvUptb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=-0.949299002900812, 100.36159567262764&mode=d"));
                startNavigation(intent);
            }
        });
        cvUptb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=-0.975195272620212, 100.37838808465592&mode=d"));
                startNavigation(intent);
            }
        });
        cvUptb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=-0.9581967266461077, 100.3882370846559&mode=d"));
                startNavigation(intent);
            }
        });
        cvUptb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=-0.9241910902396394, 100.39754725396772&mode=d"));
                startNavigation(intent);
            }
        });
        cvUptb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=-0.8563190894497514, 100.37020854232796&mode=d"));
                startNavigation(intent);
            }
        });
    }

    /**
     * startActivity throws ActivityNotFoundException when nothing resolves the intent; catching it
     * keeps this screen open and shows a toast instead.
     */
    private void startNavigation(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this,"Aplikasi navigasi tidak ditemukan",Toast.LENGTH_SHORT).show();
        }
    }
}
