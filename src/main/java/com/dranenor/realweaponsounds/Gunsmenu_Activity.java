/*
 * Entry menu with two buttons: one opens the list of automatic weapons (Autogun_Activity), the
 * other the single-shot weapon board (Otherguns_Activity), and a banner ad is loaded on start.
 */
package com.dranenor.realweaponsounds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Gunsmenu_Activity extends AppCompatActivity {
    /**
     * Shared by both listeners; each click overwrites it with a new intent before starting it.
     */
    Intent intent;

    Button guns;
    Button other;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, because window features must be requested before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gunsmenu);
        // Click Button for Guns then Open Auto Activities
        guns = (Button) findViewById(R.id.guns_btn);

        // Click Button for other Then Open Other Weapons Activity
        other = (Button)findViewById(R.id.other_btn);

        // Ad Mob View
        AdView mAdView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest1);

        // This path leads on to the firing screen, since Autogun_Activity opens Autofire_Activity
        // for the chosen weapon.
        guns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(Gunsmenu_Activity.this, Autogun_Activity.class);
                startActivity(intent);

            }

        });

        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(Gunsmenu_Activity.this, Otherguns_Activity.class);
                startActivity(intent);

            }


        });


    }


}
