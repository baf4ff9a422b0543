/*
 * Drives the full-auto firing screen under Robolectric. Each test opens Autofire_Activity with
 * animation and sound extras, presses and releases the gun with touch events, and moves the main
 * looper to set times after the last touch. It then checks the bullet icons, the gun's recoil
 * margin and animation, and which sound resource the screen's mediaPlayer holds. It also checks
 * that players are released. Pausing the Choreographer and giving every sound a fixed length keep
 * these times predictable.
 */
package com.dranenor.realweaponsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AutofireActivityTest {

    @Before
    public void giveSoundsALengthAndKeepFramesOffTheClock() {
        // By default each frame that the recoil asks for moves the clock on by 16 ms.
        ShadowChoreographer.setPaused(true);
        // Every sound reports a 500 ms length with no preparation delay, so a player started at a
        // touch has finished by 600 ms after it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private static ActivityController<Autofire_Activity> open(int animation, int sound) {
        Intent intent = new Intent().putExtra(Autogun_Activity.KEY_ANIMATION, animation)
                .putExtra(Autogun_Activity.KEY_SOUND, sound);
        // setup() runs create, start and resume, so the screen is ready for touches when returned.
        return Robolectric.buildActivity(Autofire_Activity.class, intent).setup();
    }

    /** Clock time of the last touch: the screen's delays count from there. */
    private long touched;

    /** Runs the main looper until the given time after the last touch. */
    private void idleUntil(long millisAfterTouch) {
        // Clamped at zero so a target already passed idles nothing; for example, touched at 1000
        // and now 1020, idleUntil(20) waits 0 ms.
        long wait = touched + millisAfterTouch - SystemClock.uptimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(wait, 0)));
    }

    /** Presses or lets go of the gun; the first shot may wait up to 16 ms for a frame that is due. */
    private void touch(View gun, int action) {
        touched = SystemClock.uptimeMillis();
        gun.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        // Idling 20 ms covers the up-to-16 ms wait for the first shot, so callers can assert on it
        // straight away.
        idleUntil(20);
    }

    private static int fullIcons(Autofire_Activity screen) {
        LinearLayout icons = (LinearLayout) screen.findViewById(R.id.Bullets);
        int full = 0;
        for (int i = 0; i < icons.getChildCount(); i++) {
            ImageView icon = (ImageView) icons.getChildAt(i);
            // Any icon not drawn from the full-bullet resource counts as empty.
            if (shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_gun_bullet) {
                full++;
            }
        }
        return full;
    }

    private static int playing(Autofire_Activity screen) {
        return shadowOf(screen.mediaPlayer).getSourceResId();
    }

    @Test
    public void holdingTheGunFiresEmptiesAndReloads() {
        Autofire_Activity screen = open(R.drawable.fal_animation, R.raw.fn_fal).get();
        ImageView gun = (ImageView) screen.findViewById(R.id.Gun);
        // The recoil is 10 dp in pixels; at density 1.0 that is 10.
        int recoil = (int) (10 * screen.getResources().getDisplayMetrics().density);
        assertEquals(16, fullIcons(screen));

        touch(gun, MotionEvent.ACTION_DOWN);
        assertEquals(R.raw.fn_fal, playing(screen));
        assertTrue(screen.mediaPlayer.isPlaying());
        assertTrue(((AnimationDrawable) gun.getDrawable()).isRunning());
        assertEquals(15, fullIcons(screen));
        assertEquals(recoil, ((RelativeLayout.LayoutParams) gun.getLayoutParams()).topMargin);
        // By 150 ms the recoil has settled back and no second shot has fired yet.
        idleUntil(150);
        assertEquals(0, ((RelativeLayout.LayoutParams) gun.getLayoutParams()).topMargin);
        assertEquals(15, fullIcons(screen));

        // Shots at 0, 200, ... 3000 ms empty the magazine; the reload sound is due at 3800 ms and
        // the refill at 5300 ms.
        idleUntil(3100);
        assertEquals(0, fullIcons(screen));
        // Dispatched directly rather than through touch(), so touched stays at the first press and
        // the later times still count from 0 ms. The reload still arrives after the gun is let go.
        gun.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idleUntil(3700);
        // At 3700 ms the player still holds the last shot's sound.
        assertEquals(R.raw.fn_fal, playing(screen));
        idleUntil(3900);
        assertEquals(R.raw.remington700reload, playing(screen));
        idleUntil(5200);
        assertEquals(0, fullIcons(screen));
        idleUntil(5400);
        assertEquals(16, fullIcons(screen));
    }

    @Test
    public void lettingGoOrLeavingStopsFiring() {
        ActivityController<Autofire_Activity> controller = open(R.drawable.fal_animation, R.raw.fn_fal);
        Autofire_Activity screen = controller.get();
        View gun = screen.findViewById(R.id.Gun);

        touch(gun, MotionEvent.ACTION_DOWN);
        // Shots at 0, 200 and 400 ms fall before the release at 500 ms, leaving 16 - 3 = 13; none
        // fire between 500 and 1000 ms.
        idleUntil(500);
        touch(gun, MotionEvent.ACTION_UP);
        idleUntil(1000);
        assertEquals(13, fullIcons(screen));

        // touch() resets the clock, so this press fires one shot (12 left), and the pause stops
        // any more though the gun is never let go.
        touch(gun, MotionEvent.ACTION_DOWN);
        controller.pause();
        idleUntil(1000);
        assertEquals(12, fullIcons(screen));
    }

    @Test
    public void finishedAndLastPlayersAreReleased() {
        ActivityController<Autofire_Activity> controller = open(R.drawable.fal_animation, R.raw.fn_fal);
        Autofire_Activity screen = controller.get();
        View gun = screen.findViewById(R.id.Gun);

        touch(gun, MotionEvent.ACTION_DOWN);
        touch(gun, MotionEvent.ACTION_UP);
        // With 500 ms sounds, the first shot's player has finished by 600 ms.
        idleUntil(600);
        MediaPlayer finished = screen.mediaPlayer;
        assertFalse(finished.isPlaying());
        touch(gun, MotionEvent.ACTION_DOWN);
        touch(gun, MotionEvent.ACTION_UP);
        // The next press replaces the finished player, and that player ends up released in the END
        // state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());

        MediaPlayer last = screen.mediaPlayer;
        // Tearing down the screen releases the player still held.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
    }

    @Test
    public void withoutExtrasItIsTheAa12() {
        // Started without extras, the screen falls back to the AA-12 animation and sound.
        Autofire_Activity screen = Robolectric.setupActivity(Autofire_Activity.class);
        ImageView gun = (ImageView) screen.findViewById(R.id.Gun);
        assertEquals(R.drawable.aa_12_animation, shadowOf(gun.getDrawable()).getCreatedFromResId());
        touch(gun, MotionEvent.ACTION_DOWN);
        assertEquals(R.raw.aa_12_single, playing(screen));
    }
}
