/*
 * Tests the other-weapons board. A thumbnail click puts a weapon's picture and name tag on the
 * main image, and a click on the main image plays that weapon's sound through the static mp
 * player. The tests check that choosing another weapon, or pausing the screen, releases the
 * current player and sets mp back to null.
 */
package com.dranenor.realweaponsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class OthergunsActivityTest {

    @Before
    public void giveSoundsALength() {
        // Gives each sound a 500 ms length, so a player is still playing when checked straight
        // after the click.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private static void pick(Otherguns_Activity board, int thumbnail, String tag, int picture) {
        ImageView main = (ImageView) board.findViewById(R.id.imageView);
        board.findViewById(thumbnail).performClick();
        // The tag holds the chosen weapon's name as a string.
        assertEquals(tag, main.getTag());
        assertEquals(picture, shadowOf(main.getDrawable()).getCreatedFromResId());
    }

    private static MediaPlayer play(Otherguns_Activity board, int sound) {
        board.findViewById(R.id.imageView).performClick();
        // mp is static, so it is read straight after the click that set it.
        MediaPlayer player = Otherguns_Activity.mp;
        assertEquals(sound, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        return player;
    }

    @Test
    public void thumbnailPicksTheWeaponAndMainImagePlaysIt() {
        ActivityController<Otherguns_Activity> controller =
                Robolectric.buildActivity(Otherguns_Activity.class).setup();
        Otherguns_Activity board = controller.get();

        pick(board, R.id.three, "ak47", R.drawable.ak47_n);
        MediaPlayer ak47 = play(board, R.raw.ak47_n);

        pick(board, R.id.five, "barrett_50_cal", R.drawable.barrettcal_n);
        // Choosing a new weapon releases the old player (END) and clears mp before anything plays
        // again.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ak47).getState());
        assertNull(Otherguns_Activity.mp);
        MediaPlayer barrett = play(board, R.raw.barrettcal_n);

        controller.pause();
        // Pausing releases the playing player as well, and leaves mp null.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(barrett).getState());
        assertNull(Otherguns_Activity.mp);
    }
}
