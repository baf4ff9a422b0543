/*
 * Lets the user pick one of 17 weapons from a board of thumbnails and fire a single shot by
 * tapping the large image. onclick matches the tapped view against each thumbnail id, stops any
 * playing sound, shows the weapon's picture in imageViewres and stores a name string in its tag;
 * six of the thumbnails also display an interstitial. Tapping imageViewres reads that tag back and
 * plays the matching sound in the static mp, so the tag strings in onclick and in the tap handler
 * must stay identical. The banner is paused, resumed and destroyed along with the activity.
 */
package com.dranenor.realweaponsounds;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Otherguns_Activity extends Activity {
    /**
     * Replaced by show() after every display, so each later show() uses the ad that the previous
     * call started loading.
     */
    InterstitialAd interstitial;
    AdView mAdView;
    // Static MediaPlayer class
    static MediaPlayer mp;

    /**
     * Holds the selected weapon: its tag is the key the tap handler uses to choose a sound.
     */
    ImageView imageViewres;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_otherguns);


        // Initializing and loading Admob Ads in this Activity
        initializeAds();

        // requesting android permissions
        int PERMISSION_ALL = 1;
        // Only INTERNET is listed; PERMISSION_ALL is the request code handed to
        // requestPermissions.
        String[] PERMISSIONS = {
                Manifest.permission.INTERNET,};

        // Asks only when hasPermissions finds something not granted; requestPermissions does not
        // block, so setup continues at once.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        // Setting OnClickListener to main imageView
       imageViewres = (ImageView) findViewById(R.id.imageView);
        imageViewres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First getting tag of Image from main Image View
                String tags=(String)imageViewres.getTag();
                // Then stop the sound that is playing
                stopSound();
                // Condition for checking the tag by equlas comparison
                if (tags.equals("aa_12")) {
                    // create returns a prepared player, so start can follow at once; stopSound
                    // above has already released the previous player.
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.aa12_n);
                    mp.start();
                }
                if (tags.equals("acr")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.acr_n);
                    mp.start();
                }
                if (tags.equals("ak47")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.ak47_n);
                    mp.start();
                }
                if (tags.equals("aug_hbar")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.aughbar_n);
                    mp.start();
                }
                if (tags.equals("barrett_50_cal")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.barrettcal_n);
                    mp.start();
                }
                if (tags.equals("f2000")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.f2000_n);
                    mp.start();
                }
                if (tags.equals("fal")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.fal_n);
                    mp.start();
                }
                if (tags.equals("famas")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.famas_n);
                    mp.start();
                }
                if (tags.equals("intervention")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.intervention_n);
                    mp.start();
                }
                if (tags.equals("l86_lsw")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.l86lsw_n);
                    mp.start();
                }
                if (tags.equals("m4a1")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.m4a1_n);
                    mp.start();
                }
                if (tags.equals("m14_m21")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.m14m21_n);
                    mp.start();
                }
                if (tags.equals("m16a4")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.m16a4_n);
                    mp.start();
                }
                if (tags.equals("m240")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.m240_n);
                    mp.start();
                }
                if (tags.equals("mg4")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.mg4_n);
                    mp.start();
                }
                if (tags.equals("mini_uzi")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.miniuzi_n);
                    mp.start();
                }
                if (tags.equals("mp5k")) {
                    mp = MediaPlayer.create(Otherguns_Activity.this,R.raw.mp5k_n);
                    mp.start();
                }

            }
        });
    }

    // Method to check permissions whether they are granted or not to run the app
    public static boolean hasPermissions(Context context, String... permissions) {
        // Below API 23 (M), or with a null context or array, it reports true without checking;
        // otherwise a single denied permission is enough to return false, e.g. {INTERNET} denied
        // gives false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    // Method to open full size ads after medaiPlayer stops sounds
    public void show() {
        // Shows the current ad, then replaces the field with a fresh InterstitialAd and starts
        // loading it for the next call; this relies on initializeAds having set interstitial
        // first.
        interstitial.show();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the interstitial ad.
        interstitial.loadAd(adRequest);
    }

    // method for pausing and stopping mediaPlayer
    public void stopSound(){

    // Pauses, stops and releases the player, then sets mp to null so a second call does nothing.
    if (mp != null) {
        mp.pause();
        mp.stop();
        mp.release();
        mp = null;
    }

}

    // Method handling onCLick of all weapons image
    public void onclick(View view) {

            // Each branch compares the view with one thumbnail found by id, and the ids differ, so
            // one tap runs at most one branch. For example, tapping R.id.three sets the tag to
            // "ak47", and the next tap on imageViewres plays R.raw.ak47_n.
            if(view==findViewById(R.id.fifteen))
            {
                // Calling mediaPlayer fuction to stop sound
                stopSound();
                // Setting tag to main ImageView for decide which sound to play
                imageViewres.setTag("mg4");
                // Setting image to main ImageView
                imageViewres.setImageResource(R.drawable.mg4_n);
            }
            if(view==findViewById(R.id.three))
            {

                // stopSound comes first so the previous weapon's shot does not keep playing after
                // the switch.
                stopSound();
                imageViewres.setTag("ak47");
                imageViewres.setImageResource(R.drawable.ak47_n);
                // One of six thumbnails that also show an interstitial, together with seventeen,
                // seven, nine, twele and four.
                show();


            }

            if(view==findViewById(R.id.fourteen))
            {
                stopSound();
                imageViewres.setTag("m240");
                imageViewres.setImageResource(R.drawable.m240_n);
            }

            if(view==findViewById(R.id.sixteen))
            {
                stopSound();
                imageViewres.setTag("mini_uzi");
                imageViewres.setImageResource(R.drawable.miniuzi_n);


            }
            if(view==findViewById(R.id.seventeen))
            {

                stopSound();
                // Here the ad is shown before the tag changes; the order does not matter, because
                // show() does not read the tag.
                show();
                imageViewres.setTag("mp5k");
                imageViewres.setImageResource(R.drawable.mp5k_n);


            }



            if(view==findViewById(R.id.two))
            {

                stopSound();
                imageViewres.setTag("acr");
                imageViewres.setImageResource(R.drawable.acrn);
            }

            if(view==findViewById(R.id.five))
            {


                stopSound();
                imageViewres.setTag("barrett_50_cal");
                imageViewres.setImageResource(R.drawable.barrettcal_n);


            }
            if(view==findViewById(R.id.seven))
            {
                stopSound();
                show();

                imageViewres.setTag("fal");
                imageViewres.setImageResource(R.drawable.fal_n);


            }

            if(view==findViewById(R.id.eight))
            {
                stopSound();
                imageViewres.setTag("famas");
                imageViewres.setImageResource(R.drawable.famas_n);


            }


            if(view==findViewById(R.id.six))
            {

                stopSound();
                imageViewres.setTag("f2000");
                imageViewres.setImageResource(R.drawable.f2000_n);
            }

            if(view==findViewById(R.id.nine))
            {
                stopSound();


                show();

                imageViewres.setTag("intervention");
                imageViewres.setImageResource(R.drawable.intervention_n);

            }
            if(view==findViewById(R.id.ten))
            {
                stopSound();
                imageViewres.setTag("l86_lsw");
                imageViewres.setImageResource(R.drawable.l86lsw_n);



            }

            if(view==findViewById(R.id.eleven))
            {

                stopSound();

                imageViewres.setTag("m4a1");
                imageViewres.setImageResource(R.drawable.m4a1_n);
            }

            if(view==findViewById(R.id.twele))
            {
                stopSound();
                show();
                imageViewres.setTag("m14_m21");
                imageViewres.setImageResource(R.drawable.m14m21_n);
            }
            if(view==findViewById(R.id.one))
            {


                stopSound();
                imageViewres.setTag("aa_12");
                imageViewres.setImageResource(R.drawable.aa12n);
            }


            if(view==findViewById(R.id.thirteen))
            {

                stopSound();
                imageViewres.setTag("m16a4");
                imageViewres.setImageResource(R.drawable.m16a4_n);

            }

            if(view==findViewById(R.id.four))
            {
                stopSound();
                show();
                imageViewres.setTag("aug_hbar");
                imageViewres.setImageResource(R.drawable.aughbar_n);
            }


    }

    // This method will initialize and load Admob ads
    private void initializeAds() {
        // Create an ad.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest1 = new AdRequest.Builder().build();

        // Load the interstitial ad.
        interstitial.loadAd(adRequest1);

    }

    // overrided method to pause the media player and admob ads when activity pause
    @Override
    public void onPause() {

        // The sound is stopped here as well, so leaving the screen silences any shot in progress.
        stopSound();
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    // overrided method to resume the admob ads when activity resumed
    @Override
    public void onResume() {
        super.onResume();

        if (mAdView != null) {
            // Resumes the banner that onPause paused.
            mAdView.resume();
        }
    }

    // onDestroy we have to destroy admob ads in this case
    @Override
    public void onDestroy() {
        // Destroys the banner before super.onDestroy; the static mp was already released by
        // stopSound in onPause.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
