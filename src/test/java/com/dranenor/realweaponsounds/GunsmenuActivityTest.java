/*
 * Finds the launcher screen through the package manager's launch intent instead of naming its
 * class. It starts that screen and checks that each of its two menu buttons starts the expected
 * activity.
 */
package com.dranenor.realweaponsounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GunsmenuActivityTest {

    @Test
    public void launcherMenuOpensGunListAndWeaponBoard() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dranenor.realweaponsounds");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();

        menu.findViewById(R.id.guns_btn).performClick();
        assertEquals(Autogun_Activity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        menu.findViewById(R.id.other_btn).performClick();
        assertEquals(Otherguns_Activity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
