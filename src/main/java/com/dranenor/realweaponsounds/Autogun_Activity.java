/*
 * Lists the automatic weapons and opens Autofire_Activity for the tapped one. It passes the
 * drawable id and sound id found at that list position in the parallel animationIds and soundIds
 * arrays. On positions divisible by three, a loaded interstitial is shown first and the firing
 * screen opens only when that ad is closed; otherwise the screen opens straight away.
 */
package com.dranenor.realweaponsounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Autogun_Activity extends Activity {
    ListView Menu_list;
    /**
     * Parallel to soundIds: both hold 11 entries, and the same index must name the same weapon,
     * because onItemClick reads both with one position.
     */
    public int[] animationIds = new int[]{R.drawable.aa_12_animation, R.drawable.aughbar_animation, R.drawable.barrett_animation, R.drawable.fal_animation, R.drawable.famas_animation, R.drawable.m14_animation, R.drawable.mini_animation, R.drawable.mp5k_animation, R.drawable.shotgun_animation, R.drawable.tar21_animation, R.drawable.wa2000_animation};
    MenuAdapter menuAdapter;
    public static final String KEY_ANIMATION = "animation";
    public static final String KEY_SOUND = "sound";
    /**
     * Kept as a field so the ad-closed listener can start the intent built for the latest click.
     */
    Intent localIntent;
    int counter = 0;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.auto_gun);


        // Menu list Adapter using to make listview Menu
        Menu_list = (ListView) findViewById(R.id.menu);
        menuAdapter = new MenuAdapter(this, animationIds);
        Menu_list.setAdapter(menuAdapter);

        Menu_list.setOnItemClickListener(onItemClick);

        // adMob AdView Load Code Integration
        AdView mAdView = (AdView) findViewById(R.id.adview);
        AdRequest adRequest3 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest3);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        loadInterstitial();


    }

    // OnItem Click Listener For Menu Activity
    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            localIntent = new Intent(Autogun_Activity.this, Autofire_Activity.class);
            localIntent.putExtra(KEY_ANIMATION, animationIds[position]);
            localIntent.putExtra(KEY_SOUND, soundIds[position]);
            // Positions 0, 3, 6 and 9 go through the ad path; position 4, for example, opens the
            // screen at once.
            if (position % 3 == 0) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();


                    loadInterstitial();
                    // Set after show; when the ad closes, it starts the stored intent and requests
                    // another ad.
                    mInterstitialAd.setAdListener(new AdListener() {

                        public void onAdClosed() {

                            startActivity(localIntent);
                            loadInterstitial();
                        }
                    });


                } else {
                    startActivity(localIntent);
                }
            } else {
                startActivity(localIntent);

            }


        }
    };


    /**
     * Field initializers run at construction, so this array exists before any click even though it
     * is declared after the listener.
     */
    public int[] soundIds = new int[]{R.raw.aa_12_single, R.raw.aughbarsingle, R.raw.barrett50, R.raw.fn_fal, R.raw.famas, R.raw.m14_signle_fire, R.raw.miniuzisinglefire, R.raw.mp5ksinglefire, R.raw.shotgun, R.raw.tar_21, R.raw.wa2000_singlefire};

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
