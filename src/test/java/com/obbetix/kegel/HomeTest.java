/*
 * Exercises the two home screens under Robolectric. Each card or button must start its screen, and
 * the share action must send the store link. The first start must store and schedule the AMATEUR
 * program exactly once, and a second back press within two seconds must leave. Other tests cover
 * the house ad row, drawing of the custom buttons, the settings screen and the workout colour it
 * sets, the info page, and liking and unliking a quote. freshProcess clears static state before
 * each test; helpers check started intents and the single scheduled alarm.
 */
package com.obbetix.kegel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obbetix.kegel.Screens.back;
import static com.obbetix.kegel.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ListFragment;

import com.obbetix.kegel.houseads.HouseAdActivity;
import com.obbetix.kegel.objects.Quote;
import com.obbetix.kegel.util.DatabaseHelper;
import com.obbetix.kegel.util.PreferencesManager;
import com.obbetix.kegel.views.ExploreButton;
import com.obbetix.kegel.views.MyHappbitButton;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The two home screens and their buttons, settings, info and liked quotes. */
@RunWith(RobolectricTestRunner.class)
// App code reads Robolectric's clock through System.currentTimeMillis, as it reads the device's.
@Config(instrumentedPackages = "com.obbetix.kegel")
public class HomeTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's alarm manager records the alarms the app sets, and the tests read them through
     * its shadow.
     */
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /** A fresh process: no PreferencesManager yet, no back press yet, a device clock. */
    @Before
    public void freshProcess() throws Exception {
        // Static fields outlive a test in the same JVM, so the PreferencesManager singleton and
        // the last back-press time are reset by reflection. The clock is fixed so alarm times and
        // back-press gaps start from a known instant.
        setStatic(PreferencesManager.class, "instance", null);
        setStatic(MainActivity.class, "back_pressed", 0L);
        SystemClock.setCurrentTimeMillis(1_767_225_600_000L);
    }

    @Test
    public void homeCardsShareAndFirstStartSchedule() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // Cards and screens are paired by index; each click must start exactly its screen, which
        // is checked and removed from the queue before the next click.
        int[] cards = {R.id.intro, R.id.workout, R.id.custom, R.id.program, R.id.trackProgress, R.id.settings, R.id.liked_quotes};
        Class<?>[] screens = {InfoActivity.class, NotificationDetails.class, CustomWorkoutListActivity.class,
                ProgramsActivity.class, ProgressActivity.class, SettingsActivity.class, LikedQuotesListActivity.class};
        for (int i = 0; i < cards.length; i++) {
            menu.findViewById(cards[i]).performClick();
            assertStarts(screens[i], menu);
        }
        idle(0);
        Toolbar toolbar = menu.findViewById(R.id.toolbar);
        assertEquals(menu.getString(R.string.app_name), toolbar.getTitle().toString());
        // The toolbar's share item must open a chooser carrying the store link.
        toolbar.getMenu().performIdentifierAction(R.id.menu_start, 0);
        assertSharesTheStoreLink(menu);
        // Building the menu ran the first start, which chose AMATEUR and set one alarm.
        assertAmateurScheduledOnce();
    }

    @Test
    public void classicHomeButtonsShareScheduleAndDoubleBack() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The classic home's buttons are paired with their screens by index, as with the cards
        // above.
        int[] buttons = {R.id.programButton, R.id.settingsButton, R.id.practiceButton, R.id.infoButton, R.id.trackButton, R.id.customWorkout};
        Class<?>[] screens = {ProgramsActivity.class, SettingsActivity.class, NotificationDetails.class,
                InfoActivity.class, ProgressActivity.class, CustomWorkoutListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertStarts(screens[i], home);
        }
        shadowOf(home).clickMenuItem(R.id.menu_start);
        assertSharesTheStoreLink(home);
        // The classic home runs the same first start as the card menu.
        assertAmateurScheduledOnce();

        // The first back only shows a toast; a second one 1000 ms later finishes the screen.
        back(home);
        assertEquals("Press once again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        idle(1000);
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void houseAdAtStartWidensMoreAndTheRowOpensTheWallAndTheStore() {
        // One row in the houseads table with an ad id and a package is enough for the home screen
        // to give the More button weight 2.
        ContentValues ad = new ContentValues();
        ad.put("adid", "squats");
        ad.put("packagename", "com.example.squats");
        new DatabaseHelper(app).getWritableDatabase().insert("houseads", null, ad);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View more = home.findViewById(R.id.moreButton);
        assertEquals(2f, ((LinearLayout.LayoutParams) more.getLayoutParams()).weight, 0f);
        more.performClick();
        // More opens the house ad screen.
        assertStarts(HouseAdActivity.class, home);
        home.findViewById(R.id.appWallButton).performClick();
        // The app wall button opens the store page of this app's own package, not the ad's
        // package.
        assertEquals("market://details?id=com.obbetix.kegel", shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** The description is drawn first, then the drawable at the left margin, centred; a button with no movie draws too. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void customButtonsDrawTheirParts() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The button gets its label and description from the attribute set, as when inflated from
        // a layout.
        MyHappbitButton button = new MyHappbitButton(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.happbitLabel, "Workout").addAttribute(R.attr.happbitDescription, "Daily").build());
        GradientDrawable square = new GradientDrawable();
        square.setColor(Color.RED);
        square.setSize(20, 20);
        button.setImageDrawable(square);
        // The 20 by 20 square starts at the left margin and is centred on the 100 px height, so
        // the point 10 px into it at y 50 is its centre and must be red; this also shows the
        // square drawn on top of the description.
        int margin = host.getResources().getDimensionPixelSize(R.dimen.buttonLeftMargin);
        assertEquals(Color.RED, draw(button).getPixel(margin + 10, 50));
        // An ExploreButton built without attributes must still draw without throwing.
        draw(new ExploreButton(host, null));
    }

    /** Lays the view out at 300 x 100 px and draws it onto a bitmap. */
    private static Bitmap draw(View view) {
        // Exact measure specs fix the size before layout, so the pixel positions the test checks
        // are known.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 100);
        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void firstStartRunsOnce() {
        Robolectric.buildActivity(MainMenu.class).setup();
        // The first start sets an alarm; reading it removes it from the shadow's list.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        // After BEGINNER is saved and both home screens open again, no new alarm appears and the
        // saved program is kept, so first start ran only the first time.
        PreferencesManager.getInstance(app).savePragram("BEGINNER");
        Robolectric.buildActivity(MainMenu.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals("BEGINNER", PreferencesManager.getInstance(app).getSavedProgram());
    }

    @Test
    public void secondBackLeavesOnlyWithinTwoSeconds() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        back(home);
        // 2500 ms after the first back is too late, so the second press only shows another toast.
        idle(2500);
        back(home);
        assertFalse(home.isFinishing());
        // Both presses showed the exit toast, one each.
        assertEquals(2, ShadowToast.shownToastCount());
        // The third press comes 1900 ms after the second, inside two seconds, so it finishes.
        idle(1900);
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsShowStoredValuesKeepChoicesAndTheWorkoutFollows() {
        // Stored values seed the screen: the colour list's summary shows Dark, and only
        // vibrate_practice is checked.
        prefs().edit().putString("pref_key_color", "Dark").putBoolean("vibrate_practice", true).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListPreference color = (ListPreference) settings.findPreference("pref_key_color");
        assertEquals("Dark", color.getSummary().toString());
        assertTrue(checkBox(settings, "vibrate_practice").isChecked());
        assertFalse(checkBox(settings, "beep_practice").isChecked());
        assertFalse(checkBox(settings, "vibrate_notification").isChecked());

        // Idle lays the preference list out so its rows exist for the clicks.
        idle(0);
        ListView rows = settings.getListView();
        // Clicking the first four rows opens the colour dialog and flips the three checkboxes, so
        // each ends opposite to where it started.
        for (int row = 0; row < 4; row++) {
            rows.performItemClick(rows.getChildAt(row), row, row);
        }
        idle(100);
        // The colour dialog's second entry is Red.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle(100);
        assertEquals("Red", prefs().getString("pref_key_color", null));
        assertFalse(prefs().getBoolean("vibrate_practice", true));
        assertTrue(prefs().getBoolean("beep_practice", false));
        assertTrue(prefs().getBoolean("vibrate_notification", false));

        prefs().edit().putString("quotes_url", "http://127.0.0.1:9/").commit();
        Intent practice = new Intent(app, NotificationDetails.class).putExtra("source", "practice");
        NotificationDetails workout = Robolectric.buildActivity(NotificationDetails.class, practice).setup().get();
        // A workout screen started afterwards paints its left panel with the chosen colour.
        assertEquals(Color.RED, ((ColorDrawable) workout.findViewById(R.id.pract_left).getBackground()).getColor());
    }

    @Test
    public void infoPageLoadsAndUpLeaves() throws Exception {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.intro).performClick();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // The shadow records the last URL the WebView was asked to load.
        String url = shadowOf((WebView) info.findViewById(R.id.infoWebView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/info.html", url);
        // The asset itself must exist and have a non-zero first byte; read returns -1 for an empty
        // file.
        try (InputStream page = app.getAssets().open("info.html")) {
            assertTrue(page.read() > 0);
        }
        shadowOf(info).clickMenuItem(android.R.id.home);
        assertTrue(info.isFinishing());
    }

    @Test
    public void likedQuoteIsListedOpenedRemovedAndAddedBack() {
        DatabaseHelper db = new DatabaseHelper(app);
        // The quote is stored under the quotable source; isQuoteLiked is later checked with the
        // same id and source.
        db.saveQuote(new Quote("q1", "Keep going", "Ann"), "quotable");
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.liked_quotes).performClick();
        ActivityController<LikedQuotesListActivity> listScreen =
                Robolectric.buildActivity(LikedQuotesListActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        ListView rows = reshow(listScreen);
        assertEquals("Keep going", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ViewQuoteActivity view = Robolectric.buildActivity(ViewQuoteActivity.class,
                shadowOf(listScreen.get()).getNextStartedActivity()).setup().get();
        // The quote appears inside double quotes, and the author after a dash.
        assertEquals("\"Keep going\"", ((TextView) view.findViewById(R.id.quote)).getText().toString());
        assertEquals(" - Ann", ((TextView) view.findViewById(R.id.author)).getText().toString());

        ImageView heart = view.findViewById(R.id.likeQuote);
        // The first click on the heart unlikes the quote: it shows a toast, swaps to the empty
        // heart and deletes the row, so the list shows its empty text.
        heart.performClick();
        assertEquals("Removed from liked quotes", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.like, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertFalse(db.isQuoteLiked("q1", "quotable"));
        assertEquals(0, reshow(listScreen).getCount());
        assertTrue(CustomWorkoutsTest.shows(listScreen.get(),
                "You currently have no liked quote. Go to workout screen and find some :)"));

        // A second click likes the quote again, and the list is back to one row.
        heart.performClick();
        assertEquals(R.drawable.liked, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(1, reshow(listScreen).getCount());
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private static CheckBoxPreference checkBox(SettingsActivity settings, String key) {
        return (CheckBoxPreference) settings.findPreference(key);
    }

    private static void assertStarts(Class<?> screen, Activity from) {
        // Reads and removes the next started intent; the workout screen must also carry source
        // practice.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        if (screen == NotificationDetails.class) {
            assertEquals("practice", started.getStringExtra("source"));
        }
    }

    private static void assertSharesTheStoreLink(Activity from) {
        // The share must be a chooser wrapping a text/plain intent whose text holds the store
        // link.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.obbetix.kegel"));
        // Nothing else may have been started with the share.
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    /** AMATEUR is stored and activated, and its reminder service is set for its next time (10:30, 16:00). */
    private void assertAmateurScheduledOnce() {
        PreferencesManager preferences = PreferencesManager.getInstance(app);
        assertEquals("AMATEUR", preferences.getSavedProgram());
        assertTrue(preferences.hasProgramActived());
        // Exactly one alarm: getNextScheduledAlarm removes it, and peek must then find none.
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        // The alarm's PendingIntent must start a service aimed at the DisplayNotificationActivity
        // class.
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        assertEquals(DisplayNotificationActivity.class.getName(), reminder.getComponent().getClassName());
        Calendar next = Calendar.getInstance();
        long now = next.getTimeInMillis();
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // Picks the first time not before now among today 10:30, today 16:00 and tomorrow 10:30,
        // where hour 34 rolls over to the next day; at 12:00 that is 16:00, and at 17:00 it is
        // tomorrow 10:30.
        for (int[] time : new int[][] {{10, 30}, {16, 0}, {24 + 10, 30}}) {
            next.set(Calendar.HOUR_OF_DAY, time[0]);
            next.set(Calendar.MINUTE, time[1]);
            if (next.getTimeInMillis() >= now) {
                break;
            }
        }
        assertEquals(next.getTimeInMillis(), alarm.getTriggerAtMs());
    }

    private static ListView reshow(ActivityController<LikedQuotesListActivity> screen) {
        // Same lifecycle pass as in the custom workout tests, so the list shows rows from the
        // current table.
        screen.pause().stop().restart().start().resume();
        idle(0);
        return ((ListFragment) screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.likedQuotesListFragment)).getListView();
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        // Writes a static field by reflection, opening private access first; the null target means
        // no instance is needed.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
