/*
 * Checks HouseAdsUtil against a local HTTP server that answers from the pages map (404 for a path
 * with no entry) and records each request URI in requests. Ads reach the houseads table either
 * through fetch, which calls checkHouseAds and waits on a latch for its callback, or directly
 * through store; stored reads the rows back. Screens are built with Robolectric, and the main
 * looper is idled by hand after clicks so that dialogs and started intents appear. The shop tests
 * send a fixed products host through the same server by setting the HTTP proxy properties, which
 * @After clears.
 */
package com.obbetix.kegel.houseads;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obbetix.kegel.App;
import com.obbetix.kegel.CustomWorkoutListActivity;
import com.obbetix.kegel.CustomeWorkoutDetails;
import com.obbetix.kegel.MainMenu;
import com.obbetix.kegel.NotificationDetails;
import com.obbetix.kegel.R;
import com.obbetix.kegel.util.DatabaseHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** The house ad feed, the ad picked and shown on leaving a screen, the app wall, the shop products. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Maps each path to the body it returns; tests fill it before fetching.
     */
    private final Map<String, String> pages = new HashMap<>();
    /**
     * The server's handler thread adds to it, so each add is synchronized on the list.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * The device country code, used to build country lists that either include or exclude this
     * device.
     */
    private final String here = Locale.getDefault().getCountry();
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 picks a free port, and a backlog of 0 leaves the queue length to the system.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestURI().toString());
            }
            String page = pages.get(exchange.getRequestURI().getPath());
            // Any path without a page gets a 404 with "not found", so "/missing.xml" checks a
            // failing response.
            byte[] body = (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // "/random" returns one quote, and quotes_url points at this server, so screens opened
        // here fetch their quote locally.
        pages.put("/random", "{\"_id\":\"q1\",\"content\":\"Breathe\",\"author\":\"Someone\"}");
        prefs.edit().putString("quotes_url", base + "/").commit();
    }

    @After
    public void stop() {
        // Cleared after each test so the proxy set by products does not affect later tests.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /**
     * The id also builds the package com.example.<id> and both links. A caller's extra elements
     * are added, and <removed>false</removed> is appended unless the extra has its own. Caps are 0
     * in total and 2 per day.
     */
    private static String ad(String id, String title, String extra) {
        return "<houseAd><adId>" + id + "</adId><title>" + title + "</title><url>market://details?id=com.example."
                + id + "</url><altUrl>http://apps.example/" + id + "</altUrl><packageName>com.example." + id
                + "</packageName>" + (extra.contains("<removed>") ? extra : extra + "<removed>false</removed>")
                + "<content>About " + title + "</content><maxShowTotal>0</maxShowTotal><maxShowPerDay>2</maxShowPerDay></houseAd>";
    }

    private static String feed(String... ads) {
        return "<houseAdsResponse><houseAds>" + String.join("", ads) + "</houseAds></houseAdsResponse>";
    }

    /** Fetches path and waits for houseAdsReceived; returns {valid, new}. */
    private int[] fetch(String path) throws Exception {
        // -1 shows that the callback never ran.
        int[] counts = {-1, -1};
        CountDownLatch received = new CountDownLatch(1);
        // The callback may arrive on another thread, so the latch waits up to 20 s.
        HouseAdsUtil.checkHouseAds(base + path, prefs, db, new HouseAdsUtil.HouseAdCallBack() {
            public void houseAdsReceived(int validAds, int newAds) {
                counts[0] = validAds;
                counts[1] = newAds;
                received.countDown();
            }

            public void negativeButtonClicked() {
            }
        });
        assertTrue("houseAdsReceived", received.await(20, SECONDS));
        return counts;
    }

    /**
     * Inserts a row directly, with maxshowperday 2, so tests can set show counts and dates that a
     * fetch would not give.
     */
    private void store(String id, int totalShown, int shownToday, long lastShown, int maxTotal, String packageName) {
        ContentValues v = new ContentValues();
        v.put("adid", id);
        v.put("title", id);
        v.put("content", "About " + id);
        v.put("url", "market://details?id=" + packageName);
        v.put("alturl", "http://apps.example/" + id);
        v.put("packagename", packageName);
        v.put("totalshown", totalShown);
        v.put("showntodaytotal", shownToday);
        v.put("lastshowndate", lastShown);
        v.put("maxshowtotal", maxTotal);
        v.put("maxshowperday", 2);
        db.getWritableDatabase().insert("houseads", null, v);
    }

    /** adid -> {totalshown, showntodaytotal, lastshowndate} of every stored ad, plus its title under "adid title". */
    private Map<String, Object> stored() {
        // Each ad adds two entries, its counts and its title, so rows.size() is twice the number
        // of ads.
        Map<String, Object> rows = new HashMap<>();
        Cursor c = db.getReadableDatabase().rawQuery(
                "select adid, totalshown, showntodaytotal, lastshowndate, title from houseads", null);
        while (c.moveToNext()) {
            rows.put(c.getString(0), new long[] {c.getLong(1), c.getLong(2), c.getLong(3)});
            rows.put(c.getString(0) + " title", c.getString(4));
        }
        c.close();
        return rows;
    }

    private static void idle() {
        // Runs every task already posted to the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the action bar's up button of the screen. */
    private static void clickUp(Activity screen) {
        // Finds the up button by appcompat's content description, searching the decor view tree.
        View up = find(screen.getWindow().getDecorView(),
                screen.getString(androidx.appcompat.R.string.abc_action_bar_up_description));
        up.performClick();
        idle();
    }

    /** Clicks the view of a screen and starts the screen it asks for. */
    private static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
        // After the click, the started intent must name the expected class; the activity is then
        // built from that intent.
        from.findViewById(view).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static CustomeWorkoutDetails openEditor() {
        CustomWorkoutListActivity list = open(Robolectric.buildActivity(MainMenu.class).setup().get(), R.id.custom,
                CustomWorkoutListActivity.class);
        return open(list, R.id.addFab, CustomeWorkoutDetails.class);
    }

    private static View find(View view, String description) {
        // String.valueOf turns a null description into "null", so views without one simply don't
        // match. The search is depth-first and returns the first match, or null.
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fetchedAdShowsAsDialogWhenLeavingTheWorkout() throws Exception {
        pages.put("/feed.xml", feed(ad("squats", "Squats", "")));
        // The one ad counts as valid.
        assertEquals(1, fetch("/feed.xml")[0]);

        NotificationDetails workout = open(Robolectric.buildActivity(MainMenu.class).setup().get(), R.id.workout,
                NotificationDetails.class);
        // Taken before the click so the stored lastshowndate can be checked against it.
        long before = System.currentTimeMillis();
        // Up on the workout shows the ad dialog instead of finishing, and records one showing:
        // totalshown 1, showntodaytotal 1.
        clickUp(workout);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Squats", shadowOf(dialog).getTitle());
        assertEquals("Please try our other app:\nSquats - About Squats", shadowOf(dialog).getMessage());
        assertFalse(workout.isFinishing());
        long[] row = (long[]) stored().get("squats");
        assertEquals(1, row[0]);
        assertEquals(1, row[1]);
        assertTrue(row[2] >= before);

        // The negative button then finishes the workout.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(workout.isFinishing());
    }

    @Test
    public void fetchesNeverOrAfterFiveDaysAndOnlyAReadableFeedCounts() throws Exception {
        // AsyncTask work runs inline, so both failing checks finish before the request count is
        // read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Throws if any ads are reported, so a check that should skip or fail cannot call it
        // without failing the test.
        HouseAdsUtil.HouseAdCallBack failOnCall = new HouseAdsUtil.HouseAdCallBack() {
            public void houseAdsReceived(int validAds, int newAds) {
                throw new AssertionError("no ads expected");
            }

            public void negativeButtonClicked() {
            }
        };
        // An HTML body and a 404 each make a request, but neither calls back or sets
        // lastFetchedTime.
        pages.put("/bad.xml", "<html>not a feed</html>");
        HouseAdsUtil.checkHouseAds(base + "/bad.xml", prefs, db, failOnCall);
        HouseAdsUtil.checkHouseAds(base + "/missing.xml", prefs, db, failOnCall);
        assertEquals(2, requests.size());
        assertFalse(prefs.contains("lastFetchedTime"));

        pages.put("/feed.xml", feed(ad("a", "A", "")));
        long before = System.currentTimeMillis();
        // The first good fetch reports one new ad and records lastFetchedTime.
        assertEquals(1, fetch("/feed.xml")[1]);
        assertTrue(prefs.getLong("lastFetchedTime", 0) >= before);

        long fiveDays = 5 * HouseAdsUtil.DAY_IN_MILLI;
        // One minute short of five days: no request is made, and the count stays at 3 (two failed
        // plus one good).
        prefs.edit().putLong("lastFetchedTime", System.currentTimeMillis() - fiveDays + 60000).commit();
        HouseAdsUtil.checkHouseAds(base + "/feed.xml", prefs, db, failOnCall);
        assertEquals(3, requests.size());

        // Exactly five days ago: a fetch is made, and it reports 0 new because the ad is already
        // stored.
        prefs.edit().putLong("lastFetchedTime", System.currentTimeMillis() - fiveDays).commit();
        assertEquals(0, fetch("/feed.xml")[1]);
        assertEquals(4, requests.size());
    }

    @Test
    public void refetchUpdatesKnownAdsAndDropsRemovedAndOutOfCountryOnes() throws Exception {
        pages.put("/feed.xml", feed(ad("keep", "Keep", ""), ad("gone", "Gone", ""), ad("out", "Out", ""),
                ad("notin", "NotIn", "")));
        // All four ads are new.
        assertEquals(4, fetch("/feed.xml")[1]);
        // totalshown is set to 3 to show that a refetch keeps show counts.
        db.getWritableDatabase().execSQL("update houseads set totalshown = 3 where adid = ?", new Object[] {"keep"});

        // A lastFetchedTime of 0 passes the five-day check at once.
        prefs.edit().putLong("lastFetchedTime", 0).commit();
        // keep is renamed and gone is marked removed. out both lists and excludes this country,
        // and notin lists only ZZ. inhere lists this country, and notexcluded excludes only ZZ.
        pages.put("/feed.xml", feed(ad("keep", "Keep 2", ""), ad("gone", "Gone", "<removed>true</removed>"),
                ad("out", "Out", "<countriesList>" + here + "</countriesList><excludeCountriesList>ZZ," + here
                        + "</excludeCountriesList>"),
                ad("notin", "NotIn", "<countriesList>ZZ</countriesList>"),
                ad("inhere", "InHere", "<countriesList>ZZ," + here + "</countriesList>"),
                ad("notexcluded", "NotExcluded", "<excludeCountriesList>ZZ</excludeCountriesList>")));
        int[] counts = fetch("/feed.xml");
        // Valid means keep, inhere and notexcluded; the new ones are inhere and notexcluded.
        assertEquals(3, counts[0]);
        assertEquals(2, counts[1]);

        Map<String, Object> rows = stored();
        // Six entries are three ads, so gone, out and notin were deleted. keep has its new title
        // but still has totalshown 3.
        assertEquals(6, rows.size());
        assertEquals("Keep 2", rows.get("keep title"));
        assertEquals(3, ((long[]) rows.get("keep"))[0]);
        assertTrue(rows.containsKey("inhere") && rows.containsKey("notexcluded"));
    }

    @Test
    public void picksTheLeastShownAdWithinItsCapsAndNotInstalled() {
        // Local midnight today, the boundary between yesterday's showings and today's.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // A registered package means its ad must not be picked.
        shadowOf(app.getPackageManager()).installPackage(installed);
        store("installed", 0, 0, 0, 0, "com.example.installed");
        store("nopackage", 0, 0, 0, 0, null);
        store("todayfull", 1, 2, today, 0, "com.example.todayfull");
        store("totalfull", 3, 0, 0, 3, "com.example.totalfull");
        // installed is on the device and nopackage has no package. todayfull used both of today's
        // showings, and totalfull reached its total cap of 3. yesterday's two showings fall before
        // midnight.
        store("yesterday", 5, 2, today - 1, 0, "com.example.yesterday");

        // With caps applied, yesterday is returned even though it has the most showings, because
        // every other row is excluded.
        HouseAd ad = HouseAdsUtil.getHouseAd(app, db, true, true);
        assertEquals("yesterday", ad.adId);
        // Without pullFromTopList the caps are not applied; installed apps are still skipped.
        assertEquals("todayfull", HouseAdsUtil.getHouseAd(app, db, true, false).adId);

        // The first showing of a new day starts today's count afresh, so the ad may show again.
        HouseAdsUtil.showDialogAd(ad, Robolectric.buildActivity(Activity.class).setup().get(), db, "", null);
        // The first showing of a new day sets showntodaytotal back to 1.
        assertEquals(1, ((long[]) stored().get("yesterday"))[1]);
        assertEquals("yesterday", HouseAdsUtil.getHouseAd(app, db, true, true).adId);
        // A second showing today reaches the daily cap of 2, so no ad is left to pick.
        HouseAdsUtil.showDialogAd(HouseAdsUtil.getHouseAd(app, db, true, true),
                Robolectric.buildActivity(Activity.class).setup().get(), db, "", null);
        assertNull(HouseAdsUtil.getHouseAd(app, db, true, true));
    }

    @Test
    public void editorShowsTheAdOnBackThenOkAndGoOpensItsLink() {
        // With no ads stored, up finishes the editor straight away.
        CustomeWorkoutDetails empty = openEditor();
        clickUp(empty);
        assertTrue(empty.isFinishing());

        store("squats", 0, 0, 0, 0, "com.example.squats");
        CustomeWorkoutDetails editor = openEditor();
        // Back first asks for confirmation. Its positive button leads to the ad dialog, whose
        // positive button opens altUrl because no Play Store package is installed.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("squats", shadowOf(ad).getTitle());
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://apps.example/squats", shadowOf(editor).getNextStartedActivity().getDataString());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Once com.android.vending is installed, the market URL is opened instead.
        shadowOf(app.getPackageManager()).installPackage(store);
        clickUp(editor);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.example.squats", shadowOf(editor).getNextStartedActivity().getDataString());
        // Both showings are counted, so totalshown is 2.
        assertEquals(2, ((long[]) stored().get("squats"))[0]);
    }

    @Test
    public void redirectOpensTheLinkWithNoDialog() {
        store("squats", 0, 0, 0, 0, "com.example.squats");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The link opens straight away with no dialog; with no store installed it is altUrl.
        HouseAdsUtil.showAdRedirect(HouseAdsUtil.getHouseAd(app, db, true, true), caller, db, true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("http://apps.example/squats", shadowOf(caller).getNextStartedActivity().getDataString());
    }

    @Test
    public void appWallListsEveryStoredAdEscaped() {
        store("plain", 0, 0, 0, 0, "com.example.plain");
        store("tricky", 0, 0, 0, 0, "com.example.tricky");
        // The title, content and image URL contain HTML special characters so the test can check
        // the wall's escaping.
        db.getWritableDatabase().execSQL("update houseads set title = ?, content = ?, imageurl = ? where adid = ?",
                new Object[] {"Tom & \"Jerry's\"", "<b>1 < 2</b> #1", "http://img.example/a.png?x=1&y=2", "tricky"});
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        HouseAdsUtil.showAppWall(caller, db);

        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(HouseAdActivity.class.getName(), intent.getComponent().getClassName());
        HouseAdActivity wall = Robolectric.buildActivity(HouseAdActivity.class, intent).setup().get();
        // The page is read from the WebView's last loadDataWithBaseURL call.
        String page = shadowOf(wall.view).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<strong>plain</strong>") && page.contains("About plain"));
        // & " ' become &amp; &quot; &#39;, tags in the content are escaped, the image URL's & is
        // escaped, and no raw <b> remains.
        assertTrue(page, page.contains("<strong>Tom &amp; &quot;Jerry&#39;s&quot;</strong>"));
        assertTrue(page, page.contains("&lt;b&gt;1 &lt; 2&lt;/b&gt; #1"));
        assertTrue(page, page.contains("<img src='http://img.example/a.png?x=1&amp;y=2'/>"));
        assertTrue(page, page.contains("<a href=\"http://apps.example/plain\">"));
        assertFalse(page, page.contains("<b>"));
    }

    /** Routes products.example to the local server and waits for productsLoaded. */
    private List<ShopSenseProduct> products(String category, String json) throws Exception {
        pages.put("/" + category + ".json", json);
        // With a proxy set, the request line carries the absolute URL, so the last recorded
        // request equals the full products.example URL.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        List<ShopSenseProduct> loaded = load(category);
        assertEquals("http://products.example/" + category + ".json", requests.get(requests.size() - 1));
        return loaded;
    }

    private List<ShopSenseProduct> load(String category) throws Exception {
        List<ShopSenseProduct> loaded = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // The products load with a FragmentActivity as host; productsLoaded is awaited for up to
        // 20 s.
        HouseAdsUtil.getProducts(category, Robolectric.buildActivity(FragmentActivity.class).setup().get(),
                new ShopSenseInterface() {
                    public void loadProducts(String url, String menuTitle) {
                    }

                    public void back() {
                    }

                    public void productsLoaded(List<ShopSenseProduct> products) {
                        loaded.addAll(products);
                        done.countDown();
                    }
                });
        assertTrue("productsLoaded", done.await(20, SECONDS));
        return loaded;
    }

    /**
     * Builds one complete product entry with image, name, price and url.
     */
    private static String product(String name) {
        return "{\"product\":{\"image\":\"http://img.example/" + name + ".png\",\"name\":\"" + name
                + "\",\"price\":\"9.99\",\"url\":\"http://shop.example/" + name + "\"}}";
    }

    @Test
    public void productsComeFromTheCategoryJsonUpToAFault() throws Exception {
        List<ShopSenseProduct> good = products("dresses",
                "{\"products\":[" + product("red") + "," + product("blue") + "]}");
        // Both products are parsed, in feed order.
        assertEquals(2, good.size());
        assertEquals("http://img.example/blue.png", good.get(1).image);
        assertEquals("blue", good.get(1).name);
        assertEquals("9.99", good.get(1).price);
        assertEquals("http://shop.example/blue", good.get(1).url);

        // Parsing stops at the first product missing fields: red is kept, and blue after the bad
        // entry is dropped.
        List<ShopSenseProduct> partial = products("tops",
                "{\"products\":[" + product("red") + ",{\"product\":{\"name\":\"no image\"}}," + product("blue") + "]}");
        assertEquals(1, partial.size());
        assertEquals("red", partial.get(0).name);

        // Truncated JSON gives an empty list.
        assertEquals(0, products("skirts", "{\"products\":[" + product("red")).size());

        // The proxy still points at the stopped port, so the request fails and the callback still
        // receives an empty list.
        server.stop(0); // offline: the request fails and the list comes back empty
        assertEquals(0, load("shoes").size());
    }

    @Test
    public void shopMenuAndLoadingFragmentsShowTheirLayouts() {
        ShopSenseInterface callback = new ShopSenseInterface() {
            public void loadProducts(String url, String menuTitle) {
            }

            public void back() {
            }

            public void productsLoaded(List<ShopSenseProduct> products) {
            }
        };
        // Set on App before the fragment is created, and the fragment's callback is checked to be
        // this same object.
        app.setShopSenseCallback(callback);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopMenuFragment menu = new ShopMenuFragment();
        show(host, menu);
        assertSame(callback, menu.callback);
        assertEquals(host.getString(R.string.ss_dresses), ((android.widget.Button) menu.getView().findViewById(R.id.dresses)).getText().toString());

        LoadingFragment loading = new LoadingFragment();
        show(host, loading);
        assertTrue(((ViewGroup) loading.getView()).getChildAt(0) instanceof ProgressBar);
    }

    private static void show(FragmentActivity host, Fragment fragment) {
        // commitNow attaches the fragment synchronously, so its view can be checked at once.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.getView().isAttachedToWindow());
    }
}
