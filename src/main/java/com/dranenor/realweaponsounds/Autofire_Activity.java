/*
 * Simulates holding the trigger of an automatic weapon. While the gun image is pressed, a shot
 * fires every DELAY_BETWEEN_BULLETS ms, and each shot restarts the gun's frame animation, nudges
 * the image down, plays the single-shot sound and empties one icon in the bullet row. Touch-down
 * posts BulletClickRunnable, which calls handleClick and re-posts itself until touch-up, cancel or
 * onPause removes it. When bullets reaches zero, ReloadRunnable plays a reload sound and
 * BulletResetRunnable later refills the magazine. The sound and animation ids arrive as intent
 * extras.
 */
package com.dranenor.realweaponsounds;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Autofire_Activity extends Activity {

    public static final int BULLETS_IN_MAGZEENE = 16;
    public static final long GUN_MOVE_STAY_DELAY = 100;
    /**
     * Worked timeline: if the last round fires at t, the reload sound starts at t+800 ms and the
     * icons refill at t+800+1500 = t+2300 ms.
     */
    public static final long DELAY_BEFORE_RELOAD = 800;
    public static final long BULLET_RESET_DELAY_AFTER_RELOAD = 1500;
    /**
     * The first shot is posted at once, so a full magazine of 16 empties after 15 × 200 = 3000 ms
     * of holding.
     */
    public static final long DELAY_BETWEEN_BULLETS = 200;

    int mSoundId;
    int mAnimationId;
    MediaPlayer mediaPlayer;

    LinearLayout llBullets;

    TranslateAnimation translateAnimation;

    /**
     * Single instances are kept so that removeCallbacks in the touch listener and in onPause can
     * find and cancel the pending post.
     */
    Runnable bulletClickRunnable = new BulletClickRunnable();
    Runnable bulletRunnable = new BulletResetRunnable();
    Handler bulletClickHandler;
    Handler bulletHandler;

    ImageView ivGun;

    Handler handler;

    Runnable animRunnable = new GunAnimationResetRunnable();

    int yLocation;
    private InterstitialAd mInterstitialAd;


    float density;
    /**
     * Rounds left, from 0 to BULLETS_IN_MAGZEENE; only handleClick lowers it and only
     * BulletResetRunnable restores it.
     */
    int bullets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.auto_fire);
        // Without extras, the aa_12 sound and animation are used.
        mSoundId = getIntent().getIntExtra(Autogun_Activity.KEY_SOUND, R.raw.aa_12_single);
        mAnimationId = getIntent().getIntExtra(Autogun_Activity.KEY_ANIMATION, R.drawable.aa_12_animation);
        density = getResources().getDisplayMetrics().density;
        handler = new Handler();
        bulletHandler = new Handler();
        bulletClickHandler = new Handler();

        ivGun = (ImageView) findViewById(R.id.Gun);
        // The drawable must be an AnimationDrawable, since startAnimation and stopAnimation cast
        // it.
        ivGun.setImageResource(mAnimationId);

        llBullets = (LinearLayout) findViewById(R.id.Bullets);
        bullets = BULLETS_IN_MAGZEENE;
        setBullets();

        ivGun.setOnTouchListener(new GunTouchListener());

        // adMob AdView Load Code Integration
        AdView mAdView = (AdView) findViewById(R.id.adview);
        AdRequest adRequest4 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest4);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

    }

    public void startAnimation() {
        AnimationDrawable frameAnimation = (AnimationDrawable) ivGun.getDrawable();
        frameAnimation.start();
    }

    /**
     * start() on an AnimationDrawable that is already running does nothing, so the start-then-stop
     * pair leaves it stopped, and the startAnimation call that follows in handleClick replays it
     * from its first frame.
     */
    public void stopAnimation() {
        AnimationDrawable frameAnimation = (AnimationDrawable) ivGun.getDrawable();
        frameAnimation.start();
        frameAnimation.stop();
    }


    /**
     * Marks the first bullets ImageView children of llBullets as full and every later one as
     * empty, skipping children of other types; with 16 icons and bullets = 5, icons 1–5 are full
     * and 11 are empty.
     */
    public void setBullets() {

        int j = 0;
        for (int i = 0; i < llBullets.getChildCount(); i++) {
            View v = llBullets.getChildAt(i);
            if (v instanceof ImageView) {
                ImageView iv = (ImageView) v;
                if (j < bullets) {
                    iv.setImageResource(R.drawable.ic_gun_bullet);
                    j++;
                } else {
                    iv.setImageResource(R.drawable.ic_gun_bullet_bg);
                }
            }
        }
    }

    public void handleClick() {

        // With an empty magazine the held-trigger loop keeps calling in, but nothing happens until
        // the reload refills it.
        if (bullets > 0)  // executes when remaining bullet count is greater than zero
        {
            // resets the current animation of the gun
            stopAnimation();
            // starts the animation of the gun
            startAnimation();

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivGun.getLayoutParams();
            // Drops the gun by 10 dp as a recoil kick, e.g. 30 px at density 3; animRunnable sets
            // the margin back to 0 after GUN_MOVE_STAY_DELAY.
            lp.topMargin = (int) (10 * density);
            ivGun.setLayoutParams(lp);

            bullets--;
            // playSound stops the previous shot's player first, so a long sample is cut off by the
            // next shot 200 ms later.
            playSound(mSoundId);
            handler.postDelayed(animRunnable, GUN_MOVE_STAY_DELAY);
            setBullets();


            // Only the shot that empties the magazine schedules the reload, because later calls
            // skip the whole block while bullets is 0.
            if (bullets <= 0) {
                Handler reloadAfterBulletsOverHandler = new Handler();
                reloadAfterBulletsOverHandler.postDelayed(new ReloadRunnable(), DELAY_BEFORE_RELOAD);

            }
        }
    }


    /**
     * Plays the reload sound, which replaces the last shot's player, then waits
     * BULLET_RESET_DELAY_AFTER_RELOAD before refilling.
     */
    class ReloadRunnable implements Runnable {

        @Override
        public void run() {

            playSound(R.raw.remington700reload);
            bulletHandler.postDelayed(bulletRunnable, BULLET_RESET_DELAY_AFTER_RELOAD);

        }
    }

    class GunAnimationResetRunnable implements Runnable {

        @Override
        public void run() {

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivGun.getLayoutParams();
            lp.topMargin = 0;
            ivGun.setLayoutParams(lp);

        }
    }

    class BulletClickRunnable implements Runnable {

        @Override
        public void run() {

            handleClick();
            // Re-posts itself, so firing continues until ACTION_UP, ACTION_CANCEL or onPause
            // removes it.
            bulletClickHandler.postDelayed(this, DELAY_BETWEEN_BULLETS);

        }
    }

    class BulletResetRunnable implements Runnable {

        @Override
        public void run() {

            bullets = BULLETS_IN_MAGZEENE;
            setBullets();

        }
    }

    /**
     * Returning true for ACTION_DOWN keeps the gesture routed here, so the later ACTION_UP or
     * ACTION_CANCEL arrives and stops the loop.
     */
    class GunTouchListener implements View.OnTouchListener {


        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Uses post rather than postDelayed, so the first shot fires as soon as the gun is
                // pressed.
                bulletClickHandler.post(bulletClickRunnable);

                return true;

            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                bulletClickHandler.removeCallbacks(bulletClickRunnable);
            }

            return false;

        }
    }


    @Override
    protected void onPause() {


        super.onPause();
        // Stops only the firing loop; a reload, refill or margin reset that is already posted
        // still runs.
        bulletClickHandler.removeCallbacks(bulletClickRunnable);

    }

    @Override
    protected void onDestroy() {
        stopSound();
        super.onDestroy();
    }

    /**
     * Keeps one player at a time: the previous one is stopped and released first, whether or not it
     * is still playing.
     */
    public void playSound(int soundId) {
        stopSound();
        // MediaPlayer.create returns a prepared player, so start can follow directly.
        mediaPlayer = MediaPlayer.create(this, soundId);
        mediaPlayer.start();

    }

    /**
     * Does nothing when no player exists; otherwise it stops and releases the player and clears
     * the field, so a repeated call does nothing.
     */
    public void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Requests the next interstitial with a test-device entry; onAdClosed calls this again, so
     * another ad is loading after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
