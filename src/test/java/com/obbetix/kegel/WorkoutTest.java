/*
 * Drives the workout screen through Robolectric with the main looper paused, so each test moves
 * the clock itself with idle, idleUntil or open and then checks views, the default shared
 * preferences and the database. Before each test a local HTTP server is started on a free port to
 * serve quotes from a TSV file, and its address is saved under quotes_url so the screen's quote
 * requests reach it. Tests open the screen with fromCard or a bare intent, start sessions with the
 * action button, and poll with idleUntil until the phase text or the rep count changes. One test
 * puts a shadow in place of RewardedAd so that the ad always fills.
 */
package com.obbetix.kegel;

import static com.obbetix.kegel.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.obbetix.kegel.objects.Practice;
import com.obbetix.kegel.objects.Quote;
import com.obbetix.kegel.util.DatabaseHelper;
import com.obbetix.kegel.util.KUtil;
import com.obbetix.kegel.util.PreferencesManager;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * The workout screen (NotificationDetails) as the Workout card opens it. The app's classes are
 * instrumented so that their System.currentTimeMillis() (the hold countdown, the double back)
 * follows Robolectric's clock, as the timers do; the paused Choreographer draws frames only as that
 * clock moves (else Robolectric moves the clock on by a frame each time one is asked for).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.obbetix.kegel")
public class WorkoutTest {

    /**
     * Relative to the working directory; the server reads it, and the like test reads it again so
     * that it can mark every quote as liked.
     */
    private static final String TSV = "stubs/quotes/quotes.tsv";
    private HttpServer server;

    /**
     * Runs before each test, so the Choreographer is paused before any activity is built and the
     * quote URL is in place before any screen reads it.
     */
    @Before
    public void startQuotesStandIn() throws Exception {
        ShadowChoreographer.setPaused(true);
        // Port 0 lets the system choose a free port, so the tests never depend on a fixed one; the
        // real port is read back from the returned server.
        server = quotes.QuotesServer.start(0, TSV);
        // commit writes synchronously, so the URL is stored before the activity is built. It ends
        // in "/", which lets the service-down test add a path after it.
        prefs().edit().putString("quotes_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    @After
    public void stopQuotesStandIn() {
        server.stop(0);
    }

    /**
     * Follows the Workout card from MainMenu through a full two-rep Beginner session, then the
     * progress link, the settings item and back.
     */
    @Test
    public void sessionFromTheWorkoutCard() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.workout).performClick();
        // The activity is built from the intent MainMenu actually started, so it carries the
        // card's own extras.
        NotificationDetails a = open(shadowOf(menu).getNextStartedActivity());
        assertEquals(a.getString(R.string.inhale_and_get_ready_to_clench_), text(a, R.id.actionTextView));
        assertTrue(text(a, R.id.practiceDescTextView).startsWith("Beginner: "));
        assertEquals("0/10", text(a, R.id.sessionCountTextView));
        assertEquals("Today: 0 reps done", text(a, R.id.todayCountTextView));

        // Reps are saved per practice under the practice name plus "reps": typing 2 writes
        // Beginnerreps = 2, and the counter becomes 0/2.
        type(a, "2");
        assertEquals("Beginner", prefs().getString("pref_practice", null));
        assertEquals(2, prefs().getInt("Beginnerreps", 0));
        assertEquals("0/2", text(a, R.id.sessionCountTextView));

        // Read before the session starts, so the later check asserts an increase of one rather
        // than a fixed value.
        int completed = PreferencesManager.getInstance(a).getPreferences().getInt("sessionCompleted", 0);
        a.findViewById(R.id.action).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.repsControl).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.infoLL).getVisibility());
        assertEquals("Squeeze", text(a, R.id.actionTextView));
        assertTrue(a.findViewById(R.id.pract_right).getAnimation() instanceof TranslateAnim);
        // idleUntil moves the clock in 100 ms steps, 300 at most (30 s of screen time), and then
        // fails if the condition is still false.
        idleUntil(() -> text(a, R.id.actionTextView).equals("Relax"));

        idleUntil(() -> text(a, R.id.sessionCountTextView).equals("1/2"));
        // Eight hundred ms after the count reaches 1/2, the action text shows the running total.
        // The text itself is the assertion message, so a failure prints what was shown.
        idle(800);
        assertTrue(text(a, R.id.actionTextView), text(a, R.id.actionTextView).contains("1 reps done"));
        assertEquals(1, ((ProgressBar) a.findViewById(R.id.progress)).getProgress());
        assertEquals("Today: 1 reps done", text(a, R.id.todayCountTextView));
        assertEquals(1, new DatabaseHelper(a).getTodayReps());
        idleUntil(() -> text(a, R.id.actionTextView).equals("Squeeze"));

        idleUntil(() -> text(a, R.id.sessionCountTextView).equals("2/2"));
        // After the last rep the session ends: the count is 2/2, today's total is 2 in both the
        // view and the database, and sessionCompleted has gone up by one.
        assertEquals("Well done! Your P.C. muscle just got stronger!", text(a, R.id.actionTextView));
        assertEquals("Today: 2 reps done", text(a, R.id.todayCountTextView));
        assertEquals(2, new DatabaseHelper(a).getTodayReps());
        assertEquals(completed + 1, PreferencesManager.getInstance(a).getPreferences().getInt("sessionCompleted", 0));

        // After a finished session, myProgress starts ProgressActivity with both fromPractice and
        // finished set to true.
        a.findViewById(R.id.myProgress).performClick();
        Intent progress = shadowOf(a).getNextStartedActivity();
        assertEquals(ProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertTrue(progress.getBooleanExtra("fromPractice", false));
        assertTrue(progress.getBooleanExtra("finished", false));
        // Item 0 of the options menu opens SettingsActivity.
        a.onOptionsItemSelected(shadowOf(a).getOptionsMenu().getItem(0));
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // This back sends only ACTION_DOWN; after a finished session one press finishes the
        // screen.
        back(a);
        assertTrue(a.isFinishing());
    }

    /**
     * The spinner lists the four built-in practices, then saved custom ones, then an entry that
     * opens the custom editor. Reps are kept separately for each practice.
     */
    @Test
    public void practiceChoiceAndRepsField() {
        // Saved before the screen opens, so "Mine" appears between the built-ins and the add
        // entry.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).savePractice(new Practice(0, "Mine", 0, 1000, 2000, 1000, true));
        NotificationDetails a = open(fromCard());
        Spinner spinner = a.findViewById(R.id.workout_list);
        String[] titles = new String[spinner.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = (String) spinner.getItemAtPosition(i);
        }
        assertEquals(Arrays.asList("Beginner", "Intermediate", "Advanced", "Extreme 5", "Mine", "+ Add custom workout"), Arrays.asList(titles));

        type(a, "2");
        // Two decrements from 2 stop at 1. Empty or non-numeric text also leaves 1 in the field,
        // and one increment gives 2 again without changing the saved Beginnerreps.
        a.findViewById(R.id.dec).performClick();
        a.findViewById(R.id.dec).performClick();
        assertEquals("1", text(a, R.id.repsEdit));
        type(a, "");
        assertEquals("1", text(a, R.id.repsEdit));
        type(a, "x");
        assertEquals("1", text(a, R.id.repsEdit));
        a.findViewById(R.id.inc).performClick();
        assertEquals("0/2", text(a, R.id.sessionCountTextView));
        assertEquals(2, prefs().getInt("Beginnerreps", 0));

        // Advanced starts at 10 reps. Typing 7, switching to Beginner (which shows 2) and back to
        // Advanced shows 7 again, because each practice has its own key.
        select(spinner, 2);
        assertEquals("Advanced", prefs().getString("pref_practice", null));
        assertTrue(text(a, R.id.practiceDescTextView).startsWith("Advanced: "));
        assertEquals("10", text(a, R.id.repsEdit));
        type(a, "7");
        select(spinner, 0);
        assertEquals("2", text(a, R.id.repsEdit));
        select(spinner, 2);
        assertEquals("7", text(a, R.id.repsEdit));
        // Position 5 is the add entry, and it starts CustomeWorkoutDetails.
        select(spinner, 5);
        assertEquals(CustomeWorkoutDetails.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A second screen opened from the card restores both the last practice and its reps from
        // preferences.
        NotificationDetails again = open(fromCard());
        assertTrue(text(again, R.id.practiceDescTextView).startsWith("Advanced: "));
        assertEquals("7", text(again, R.id.repsEdit));
        assertEquals("0/7", text(again, R.id.sessionCountTextView));
    }

    @Test
    public void pauseAndResumeKeepTheRemainingHoldAndHoldTheNextPhaseInAGap() {
        // Written before the screen opens, so it starts on Extreme 5 with two reps.
        prefs().edit().putString("pref_practice", "Extreme 5").putInt("Extreme 5reps", 2).commit();
        NotificationDetails a = open(fromCard());
        a.findViewById(R.id.action).performClick();
        idleUntil(() -> text(a, R.id.actionTextView).startsWith("Hold"));
        idle(2050); // the countdown text follows the timer's 100 ms ticks
        assertEquals("Hold for 3.0s", text(a, R.id.actionTextView));
        // Pausing freezes the countdown: ten seconds of idle leave both the text and the count
        // unchanged.
        a.findViewById(R.id.action).performClick();
        assertEquals("Resume", text(a, R.id.action));
        assertEquals("Hold for 3.0s (paused)", text(a, R.id.actionTextView));
        idle(10000);
        assertEquals("Hold for 3.0s (paused)", text(a, R.id.actionTextView));
        assertEquals("0/2", text(a, R.id.sessionCountTextView));

        // Resuming continues from the remaining hold rather than restarting it.
        a.findViewById(R.id.action).performClick();
        assertEquals("Pause", text(a, R.id.action));
        assertEquals("Hold for 3.0s", text(a, R.id.actionTextView));
        idle(2500);
        assertEquals("Hold for 1.0s", text(a, R.id.actionTextView));

        // paused in the short gap after the hold, relax waits for resume
        idleUntil(() -> text(a, R.id.actionTextView).equals("Hold for 0s"));
        // Pausing right after "Hold for 0s" catches the short gap before Relax. Two seconds later
        // it is still paused, and Relax appears only once resumed.
        a.findViewById(R.id.action).performClick();
        idle(2000);
        assertEquals("Hold for 0.0s (paused)", text(a, R.id.actionTextView));
        a.findViewById(R.id.action).performClick();
        assertEquals("Relax", text(a, R.id.actionTextView));
        assertEquals("Pause", text(a, R.id.action));

        // paused in the gap between reps, the next squeeze waits for resume
        idleUntil(() -> text(a, R.id.sessionCountTextView).equals("1/2"));
        // Pausing at 1/2 catches the gap between reps: Relax stays paused, and Squeeze starts only
        // on resume.
        a.findViewById(R.id.action).performClick();
        idle(3000);
        assertEquals("Relax (paused)", text(a, R.id.actionTextView));
        assertEquals("Resume", text(a, R.id.action));
        a.findViewById(R.id.action).performClick();
        assertEquals("Squeeze", text(a, R.id.actionTextView));
        idleUntil(() -> text(a, R.id.sessionCountTextView).equals("2/2"));
        assertEquals("Well done! Your P.C. muscle just got stronger!", text(a, R.id.actionTextView));
    }

    @Test
    public void discreetCoverDuringARunningSession() {
        prefs().edit().putString("pref_practice", "Extreme 5").commit();
        NotificationDetails a = open(fromCard());
        CompoundButton discreet = a.findViewById(R.id.discreetCheckBox);
        View cover = a.findViewById(R.id.blackLL);
        // With no session running, turning discreet mode on saves it but leaves the cover hidden.
        discreet.performClick();
        assertTrue(prefs().getBoolean("discreetMode", false));
        assertEquals(View.INVISIBLE, cover.getVisibility());

        // Once a session runs, the cover shows, the action bar hides, and the cover repeats the
        // action text.
        a.findViewById(R.id.action).performClick();
        idle(100);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertFalse(a.getSupportActionBar().isShowing());
        assertEquals(text(a, R.id.actionTextView), text(a, R.id.discreetActionTextView));
        // Tapping the cover hides it and turns discreet mode off, both in the checkbox and in the
        // preference. The action bar animates back in, hence idleUntil.
        cover.performClick();
        assertEquals(View.INVISIBLE, cover.getVisibility());
        idleUntil(() -> a.getSupportActionBar().isShowing()); // it slides back in
        assertFalse(discreet.isChecked());
        assertFalse(prefs().getBoolean("discreetMode", true));

        // While paused, turning the mode on keeps the cover hidden; resuming shows it.
        a.findViewById(R.id.action).performClick(); // pause
        discreet.performClick();
        assertEquals(View.INVISIBLE, cover.getVisibility());
        a.findViewById(R.id.action).performClick(); // resume
        assertEquals(View.VISIBLE, cover.getVisibility());
        // Back while the cover is up drops the cover and unchecks the mode instead of leaving the
        // screen.
        back(a);
        assertEquals(View.INVISIBLE, cover.getVisibility());
        assertFalse(discreet.isChecked());
        assertFalse(a.isFinishing());
    }

    @Test
    public void settingsColoursVibrationAndSpeech() {
        // The plain "reps" key set to 1 gives a one-rep session later. Red colours pract_right and
        // selects the red progress drawable.
        prefs().edit().putString("pref_key_color", "Red").putBoolean("vibrate_practice", true).putInt("reps", 1).commit();
        NotificationDetails a = open(fromCard());
        assertEquals(Color.RED, ((ColorDrawable) a.findViewById(R.id.pract_right).getBackground()).getColor());
        assertEquals(R.drawable.redprogress, shadowOf(((ProgressBar) a.findViewById(R.id.progress)).getProgressDrawable()).getCreatedFromResId());
        // The Dark colour is applied to the already open screen without rebuilding it: pract_left
        // becomes 0xFF353535 and the progress bar uses the dark drawable.
        prefs().edit().putString("pref_key_color", "Dark").commit();
        assertEquals(0xFF353535, ((ColorDrawable) a.findViewById(R.id.pract_left).getBackground()).getColor());
        assertEquals(R.drawable.darkprogress, shadowOf(((ProgressBar) a.findViewById(R.id.progress)).getProgressDrawable()).getCreatedFromResId());

        // The speech toggle stays hidden until the engine reports a successful init. The test
        // makes Locale.US available and calls onInit itself.
        ImageView tts = a.findViewById(R.id.tts);
        assertEquals(View.GONE, tts.getVisibility());
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(View.VISIBLE, tts.getVisibility());
        tts.performClick();
        assertEquals(R.drawable.ttson, shadowOf(tts.getDrawable()).getCreatedFromResId());

        // In a one-rep session the engine speaks "Squeeze" then "Relax now", and the shadow
        // vibrator records a 500 ms vibration.
        a.findViewById(R.id.action).performClick();
        idleUntil(() -> text(a, R.id.sessionCountTextView).equals("1/1"));
        assertEquals(Arrays.asList("Squeeze", "Relax now"), engine.getSpokenTextList());
        assertEquals(500, shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        tts.performClick();
        assertEquals(R.drawable.ttsoff, shadowOf(tts.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void likeAndUnlikeTheQuoteFromTheStandIn() throws Exception {
        NotificationDetails a = open(fromCard());
        // Up to 100 rounds of 50 ms real sleep (about 5 s); each round idles the main looper so
        // the posted response can be shown.
        for (int i = 0; i < 100 && text(a, R.id.quote).isEmpty(); i++) { // OkHttp answers on its own thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        DatabaseHelper db = new DatabaseHelper(a);
        ImageView like = a.findViewById(R.id.likeQuote);
        assertEquals(View.VISIBLE, a.findViewById(R.id.quoteLayout).getVisibility());
        assertEquals(R.drawable.like, shadowOf(like.getDrawable()).getCreatedFromResId());
        // Liking stores the shown quote under source "quotable". The view shows the content in
        // double quotes and the author after " - "; a second click removes the quote again.
        like.performClick();
        assertEquals(R.drawable.liked, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals(1, db.getLikedQuotes().size());
        Quote liked = db.getLikedQuotes().get(0);
        assertEquals("\"" + liked.getContent() + "\"", text(a, R.id.quote));
        assertEquals(" - " + liked.getAuthor(), text(a, R.id.author));
        assertTrue(db.isQuoteLiked(liked.getId(), "quotable"));
        like.performClick();
        assertEquals(R.drawable.like, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertTrue(db.getLikedQuotes().isEmpty());

        // The refresh button is hidden at first and appears after 10 s of screen time.
        View refresh = a.findViewById(R.id.refreshQuote);
        assertEquals(View.GONE, refresh.getVisibility());
        idle(10000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.quote).getVisibility());
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // every quote of the stand-in is liked now, so whichever comes next shows as liked
        for (String line : Files.readAllLines(Paths.get(TSV))) {
            String[] q = line.split("\t");
            db.saveQuote(new Quote(q[0], q[1], q[2]), "quotable");
        }
        // Refresh hides the button at once. The loop waits up to 100 rounds, each of 50 ms real
        // sleep plus 100 ms of screen time, for the liked icon.
        refresh.performClick();
        assertEquals(View.GONE, refresh.getVisibility());
        for (int i = 0; i < 100 && shadowOf(like.getDrawable()).getCreatedFromResId() != R.drawable.liked; i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertEquals(R.drawable.liked, shadowOf(like.getDrawable()).getCreatedFromResId());
        // The tag follows the icon state, so it can be checked without reading drawables.
        assertEquals("liked", like.getTag());
    }

    @Test
    public void withTheServiceDownTheScreenWorksWithoutAQuote() throws Exception {
        // first an error status, with no quote in it: the stand-in answers 404 off its one path
        prefs().edit().putString("quotes_url", prefs().getString("quotes_url", null) + "none/").putInt("reps", 1).commit();
        // The path "none/" gets a 404 from the server, and the quote layout stays invisible.
        NotificationDetails notFound = open(fromCard());
        // Real sleep lets OkHttp's thread finish before the main looper is idled.
        Thread.sleep(300);
        idle(100);
        assertEquals(View.INVISIBLE, notFound.findViewById(R.id.quoteLayout).getVisibility());
        // With the server stopped, later quote requests have their connection refused.
        server.stop(0);
        // This intent has no "source" extra, and the session still runs to the end.
        Intent fromReminder = new Intent(RuntimeEnvironment.getApplication(), NotificationDetails.class);
        NotificationDetails a = open(fromReminder);
        Thread.sleep(300); // the refused quote call fails on OkHttp's thread
        a.findViewById(R.id.action).performClick();
        idleUntil(() -> text(a, R.id.sessionCountTextView).equals("1/1"));
        assertEquals("Well done! Your P.C. muscle just got stronger!", text(a, R.id.actionTextView));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.quoteLayout).getVisibility());
        assertEquals("", text(a, R.id.quote));

        // back_pressed is static and Robolectric's clock restarts with each test: let time pass
        idle(Duration.ofMinutes(10).toMillis());
        // The first back only shows the toast. After 1500 ms of screen time a second back finishes
        // the screen.
        back(a);
        assertFalse(a.isFinishing());
        assertEquals("Press once again to exit", ShadowToast.getTextOfLatestToast());
        idle(1500);
        back(a);
        assertTrue(a.isFinishing());

        // The home item finishes the screen.
        NotificationDetails up = open(fromReminder);
        up.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());
    }

    /**
     * Instruments the ads package so the FilledRewardedAd shadow replaces RewardedAd.load, only
     * for this test.
     */
    @Test
    @Config(instrumentedPackages = "com.google.android.gms.ads", shadows = FilledRewardedAd.class)
    public void aWatchedRewardedAdGrantsAccessAndAClosedOneTakesItsButton() {
        // watched is static, so each case sets it before the screen that loads the ad is opened.
        FilledRewardedAd.watched = false;
        NotificationDetails closed = open(fromCard());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.rewardLL).getVisibility());
        // Closing the ad early hides rewardLL but grants no access.
        closed.findViewById(R.id.rewardButton).performClick();
        assertEquals(View.GONE, closed.findViewById(R.id.rewardLL).getVisibility());
        assertFalse(KUtil.hasAccess(prefs()));

        FilledRewardedAd.watched = true;
        NotificationDetails a = open(fromCard());
        a.findViewById(R.id.rewardButton).performClick(); // the stand-in's banner never loaded
        assertEquals(View.GONE, a.findViewById(R.id.rewardLL).getVisibility());
        assertTrue(KUtil.hasAccess(prefs()));
    }

    /** In this test alone the rewarded ad fills; showing it is watching it, or closing it early. */
    @Implements(RewardedAd.class)
    public static class FilledRewardedAd {
        /**
         * Read on each show; true means the reward is earned before the ad is dismissed.
         */
        static boolean watched;

        @Implementation
        protected static void load(Context context, String unit, AdRequest request, RewardedAdLoadCallback callback) {
            // The callback gets a filled ad before load returns, so the screen has an ad as soon
            // as it asks for one.
            callback.onAdLoaded(new RewardedAd() {
                private FullScreenContentCallback events;

                @Override
                public void setFullScreenContentCallback(FullScreenContentCallback events) {
                    this.events = events;
                }

                @Override
                public void show(Activity activity, OnUserEarnedRewardListener listener) {
                    // The reward callback runs before the dismissal callback, so access is granted
                    // before the screen reacts to the close.
                    if (watched) {
                        listener.onUserEarnedReward(null);
                    }
                    // Uses the callback the screen set through setFullScreenContentCallback.
                    events.onAdDismissedFullScreenContent();
                }
            });
        }
    }

    /**
     * The application's default preferences, which the tests seed before opening screens.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The intent the Workout card sends. */
    private static Intent fromCard() {
        // The extra source=practice marks the intent as coming from the card.
        return new Intent(RuntimeEnvironment.getApplication(), NotificationDetails.class).putExtra("source", "practice");
    }

    private static NotificationDetails open(Intent intent) {
        // setup() moves the activity through create, start, postCreate, resume and visible.
        NotificationDetails a = Robolectric.buildActivity(NotificationDetails.class, intent).setup().get();
        idle(100); // the first frames lay the screen out
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers, so the screen reacts as it would to typing.
     */
    private static void type(Activity a, String reps) {
        ((TextView) a.findViewById(R.id.repsEdit)).setText(reps);
    }

    /**
     * Idling 100 ms lets the spinner's selection callback run before the next check.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle(100);
    }

    /**
     * Sends only the key-down event, unlike Screens.back, which also sends the key-up.
     */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void idleUntil(BooleanSupplier done) {
        // At most 300 steps of 100 ms; the final assertion fails if the condition was never met.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
