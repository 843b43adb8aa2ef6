package com.obbetix.kegel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: each of the home screen's seven cards starts its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void eachCardStartsItsScreen() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        int[] cards = {R.id.intro, R.id.workout, R.id.custom, R.id.program, R.id.trackProgress, R.id.settings, R.id.liked_quotes};
        Class<?>[] screens = {InfoActivity.class, NotificationDetails.class, CustomWorkoutListActivity.class,
                ProgramsActivity.class, ProgressActivity.class, SettingsActivity.class, LikedQuotesListActivity.class};
        for (int i = 0; i < cards.length; i++) {
            menu.findViewById(cards[i]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == NotificationDetails.class) {
                assertEquals("practice", started.getStringExtra("source"));
            }
        }
    }
}
