/*
 * Checks the gun list screen. It counts the adapter's rows, then takes chosen rows, matches each
 * row's picture, and clicks it. It checks that the click starts Autofire_Activity with that row's
 * animation and sound extras.
 */
package com.dranenor.realweaponsounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutogunActivityTest {

    @Test
    public void listShowsElevenGunsAndOpensTheTappedOne() {
        Autogun_Activity list = Robolectric.setupActivity(Autogun_Activity.class);
        ListView menu = (ListView) list.findViewById(R.id.menu);
        assertEquals(11, menu.getAdapter().getCount());

        // Row 3 is an ad row; no ad is loaded here, so it opens at once like row 4.
        assertOpens(list, menu, 3, R.drawable.fal_animation, R.raw.fn_fal);
        assertOpens(list, menu, 4, R.drawable.famas_animation, R.raw.famas);
    }

    private static void assertOpens(Autogun_Activity list, ListView menu, int row, int animation, int sound) {
        // A null convertView makes the adapter build a fresh row.
        ImageView rowView = (ImageView) menu.getAdapter().getView(row, null, menu);
        assertEquals(animation, shadowOf(rowView.getDrawable()).getCreatedFromResId());
        // Position and id are both the row number, matching MenuAdapter's ids.
        menu.performItemClick(rowView, row, row);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(Autofire_Activity.class.getName(), started.getComponent().getClassName());
        // A default of 0 makes a missing extra fail the match.
        assertEquals(animation, started.getIntExtra(Autogun_Activity.KEY_ANIMATION, 0));
        assertEquals(sound, started.getIntExtra(Autogun_Activity.KEY_SOUND, 0));
    }
}
