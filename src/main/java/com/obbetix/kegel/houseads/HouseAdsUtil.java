/*
 * Static helpers that fetch an XML ad feed once five days have passed since the last good fetch,
 * mirror it into a local SQLite table, pick an ad to show and record how often each ad is shown.
 * checkHouseAds parses the feed on a background thread, drops removed or out-of-country ads, and
 * inserts or updates the rest against the rows it read first. getHouseAd, showAppWall,
 * showDialogAd and showAdRedirect read the table back. The last two write show counts through
 * updateShownStats, and showAd uses those counts to cap display. getProducts separately loads a
 * JSON product list for a category and hands it to a ShopSenseInterface.
 */
package com.obbetix.kegel.houseads;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.github.kevinsawicki.http.HttpRequest;
import com.obbetix.kegel.async.ManagedAsyncTask;
import com.obbetix.kegel.util.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class HouseAdsUtil {

	public static final int MAX_SHOWN_DAY_TOTAL = 2;

	/**
	 * 86,400,000 ms; checkHouseAds multiplies it by 5 to get a 432,000,000 ms fetch interval.
	 */
	public static long DAY_IN_MILLI = 24 * 60 * 60 * 1000l;

	private static final String LAST_FETCHED_TIME_KEY = "lastFetchedTime";

	private final static String HOUSE_AD_TABLE_NAME = "houseads";

	/**
	 * Column names must match those used by retrieveHouseAds, saveOrUpdateHouseAd and
	 * updateShownStats; only updateShownStats writes lastshowndate, showntodaytotal and
	 * totalshown.
	 */
	public static final String CREATE_TABLE_SQL = "create table IF NOT EXISTS " + HOUSE_AD_TABLE_NAME
			+ "( adid text, title text, content text, imageurl text, url text, alturl text, packagename text, lastshowndate integer, maxshowtotal integer, showntodaytotal integer, totalshown integer, maxshowperday integer)";

	private static final String APP_HEADER = "<html><body>Please support us by trying some of our other apps, it will motivate us to keep making better apps;)<table width='100%' cellspacing='4' cellpadding='4'>";

	private static final String APP_FOOTER = "</table></body></html>";

	/**
	 * && binds tighter than ||, so false when the app is installed, or when a positive
	 * maxShowTotal has been reached; a maxShowTotal of 0 means no lifetime cap. Otherwise false
	 * when today's count already meets maxShowPerDay. Example: maxShowPerDay 2 and shownTodayTotal
	 * 2, last shown earlier today, gives false; last shown yesterday gives true.
	 */
	public static boolean showAd(HouseAd houseAd, boolean itemInstalled) {
		if (itemInstalled || houseAd.maxShowTotal > 0
				&& houseAd.totalShown >= houseAd.maxShowTotal) {
			return false;
		} else if (houseAd.shownTodayTotal >= houseAd.maxShowPerDay
				&& isToday(houseAd.lastShownDate)) {
			return false;
		}
		return true;
	}

	/**
	 * Truncates both times to midnight in the default time zone, so 23:59 and 00:01 on different
	 * days compare as different days.
	 */
	private static boolean isToday(final Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		truncate(cal);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date);
		truncate(cal2);
		return cal.getTimeInMillis() == cal2.getTimeInMillis();
	}

	private static void truncate(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);
	}

	/**
	 * Does nothing unless no fetch time is stored or five days have passed. The time is saved only
	 * after a non-null parse, so a failed download or unreadable XML is retried on the next call.
	 */
	public static void checkHouseAds(final String url,
			final SharedPreferences pref,
			final SQLiteOpenHelper databaseHelper, final HouseAdCallBack callBack) {

		long lastFetchedTime = pref.getLong(LAST_FETCHED_TIME_KEY, 0);
		if (lastFetchedTime == 0
				|| (System.currentTimeMillis() - lastFetchedTime) >= (DAY_IN_MILLI * 5l)) {

			AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					// Stored ads are read before the download so each feed ad can be classed as
					// new or existing by adId.
					List<HouseAd> dbAdList = retrieveHouseAds(databaseHelper);
					// HttpRequest reports network failures as a RuntimeException, which the catch
					// swallows: no callback fires and the fetch time is left unchanged.
					try {
						HouseAdsResponse response = parse(HttpRequest.get(
								url)
								.body());
						if (response != null) {
							SharedPreferences.Editor editor = pref.edit();
							editor.putLong(LAST_FETCHED_TIME_KEY,
									System.currentTimeMillis());
							editor.commit();
							int newAds = 0;
							int validAds = 0;
							String country = Locale.getDefault().getCountry();
							// Stored ads that are absent from the feed stay in the table.
							for (HouseAd houseAd : response.getHouseAds()) {
								// A removed or out-of-country ad is deleted only if a row exists
								// for it, and it counts toward neither total.
								if (houseAd.removed
										|| !countryValid(houseAd, country)) {
									if (dbAdList.contains(houseAd))
										deleteHouseAd(houseAd, databaseHelper);
									continue;
								}
								validAds++;
								// Adds 1 for an insert and 0 for an update. Example: 3 valid feed
								// ads, 1 of them already stored, gives validAds 3 and newAds 2.
								newAds += saveOrUpdateHouseAd(dbAdList,
										houseAd, databaseHelper);
							}
							// Runs on the background thread, so UI work in the callback must be
							// posted to the main thread.
							callBack.houseAdsReceived(validAds, newAds);
						}

					} catch (RuntimeException re) {
					}

					return null;
				}
			};
			asyncTask.execute();
		}
	}

	/**
	 * When both lists are null or empty, every country passes. Otherwise an excluded country fails
	 * first, and then, if an include list exists, the country must be in it. Example: countries
	 * [US, CA] with country DE fails, while US passes. Codes are compared exactly as split, so a
	 * space after a comma stops a match.
	 */
	private static boolean countryValid(HouseAd houseAd, String country) {
		if ((houseAd.countries != null && houseAd.countries.size() != 0)
				|| (houseAd.excludeCountries != null && houseAd.excludeCountries
						.size() != 0)) {
			if (houseAd.excludeCountries != null
					&& houseAd.excludeCountries.contains(country))
				return false;
			else if (houseAd.countries != null
					&& !houseAd.countries.contains(country))
				return false;
		}

		return true;
	}

	/**
	 * Rows are matched by adId through equals and updated; otherwise a row is inserted with adid.
	 * Show counters are never written here, so an update keeps the stored counts.
	 */
	private static int saveOrUpdateHouseAd(List<HouseAd> houseAdList,
			HouseAd houseAd, SQLiteOpenHelper openHelper) {
		int returnVal = 1; // new
		SQLiteDatabase database = openHelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("title", houseAd.title);
		contentValues.put("content", houseAd.content);
		contentValues.put("imageurl", houseAd.imageUrl);
		contentValues.put("url", houseAd.url);
		contentValues.put("alturl", houseAd.altUrl);
		contentValues.put("packagename", houseAd.packageName);
		contentValues.put("maxshowtotal", houseAd.maxShowTotal);
		contentValues.put("maxshowperday", houseAd.maxShowPerDay);
		if (houseAdList.contains(houseAd)) {
			// The clause says adId while insert writes adid; SQLite column names ignore case, so
			// both refer to the same column.
			database.update(HOUSE_AD_TABLE_NAME, contentValues, "adId = ?",
					new String[] { houseAd.adId });
			returnVal = 0; // update
		} else {
			contentValues.put("adid", houseAd.adId);
			database.insert(HOUSE_AD_TABLE_NAME, null, contentValues);
		}
		database.close();
		return returnVal;
	}

	private static void deleteHouseAd(HouseAd houseAd, SQLiteOpenHelper openHelper) {
		SQLiteDatabase database = openHelper.getWritableDatabase();
		database.delete(HOUSE_AD_TABLE_NAME, "adid = ?",
				new String[] { houseAd.adId });
		database.close();
	}

	/**
	 * Builds a new HouseAd for each row; country lists are not stored, so these ads carry none.
	 * Column indexes follow the select order.
	 */
	private static List<HouseAd> retrieveHouseAds(
			SQLiteOpenHelper openHelper) {
		SQLiteDatabase database = openHelper.getReadableDatabase();
		List<HouseAd> houseAdList = new ArrayList<HouseAd>();
		Cursor cursor = database
				.rawQuery(
						"select adid,imageurl,title,content,url, alturl, packagename, lastshowndate, maxshowtotal, showntodaytotal, totalshown, maxshowperday from houseads",
						null);
		// On an empty table the cursor already reports isAfterLast, so the loop runs zero times.
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			HouseAd houseAd = new HouseAd();
			houseAd.adId = cursor.getString(0);
			houseAd.imageUrl = cursor.getString(1);
			houseAd.title = cursor.getString(2);
			houseAd.content = cursor.getString(3);
			houseAd.url = cursor.getString(4);
			houseAd.altUrl = cursor.getString(5);
			houseAd.packageName = cursor.getString(6);
			houseAd.lastShownDate = new Date(cursor.getLong(7));
			houseAd.maxShowTotal = cursor.getInt(8);
			houseAd.shownTodayTotal = cursor.getInt(9);
			houseAd.totalShown = cursor.getInt(10);
			houseAd.maxShowPerDay = cursor.getInt(11);
			houseAdList.add(houseAd);
			cursor.moveToNext();
		}
		cursor.close();
		database.close();
		return houseAdList;

	}

	/**
	 * Returns null after printing the stack trace when the XML cannot be read. An exception raised
	 * after reading still returns the response that was read.
	 */
	public static HouseAdsResponse parse(final String xml) {
		Serializer serializer = new Persister();
		HouseAdsResponse houseAdsPayload = null;
		try {
			houseAdsPayload = serializer.read(
					HouseAdsResponse.class, xml);
			for (HouseAd houseAd : houseAdsPayload.getHouseAds()) {
				parseCountries(houseAd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return houseAdsPayload;
	}

	private static void parseCountries(HouseAd houseAd) {
		if (houseAd.countriesList != null && houseAd.countriesList.length() > 0) {
			houseAd.countries = parseCountriesList(houseAd.countriesList);
		}
		if (houseAd.excludeCountriesList != null
				&& houseAd.excludeCountriesList.length() > 0) {
			houseAd.excludeCountries = parseCountriesList(houseAd.excludeCountriesList);
		}
	}

	/**
	 * Arrays.asList gives a fixed-size list, so contains works but add throws. "US,,CA" yields
	 * [US, "", CA], and a trailing comma adds no entry.
	 */
	private static List<String> parseCountriesList(String countriesList) {
		return Arrays.asList(countriesList.split(","));
	}

	/**
	 * Walks stored ads from least to most shown. An ad counts as installed when its packageName is
	 * found, or, if it has no packageName, when installedAppExplicitCheck is true. With
	 * pullFromTopList false, the first ad that is not installed is returned without the show
	 * limits; otherwise the first ad that passes showAd is returned. Returns null when no ad
	 * qualifies.
	 */
	public static HouseAd getHouseAd(Context context,
			DatabaseHelper databaseHelper, boolean installedAppExplicitCheck,
			boolean pullFromTopList) {
		List<HouseAd> houseAdList = retrieveHouseAds(databaseHelper);
		Collections.sort(houseAdList);
		for (HouseAd houseAd : houseAdList) {
			boolean itemInstalled = false;
			if (hasText(houseAd.packageName)) {
				try {
					// NameNotFoundException from this call means the package is not installed.
					context.getPackageManager().getApplicationInfo(
							houseAd.packageName, 0);
					itemInstalled = true;
				} catch (PackageManager.NameNotFoundException e) {
				}
			} else if (installedAppExplicitCheck) {
				itemInstalled = true;
			}
			if (!pullFromTopList && !itemInstalled) {
				return houseAd;
			}
			if (showAd(houseAd, itemInstalled)) {
				return houseAd;
			}
		}
		return null;
	}

	public static boolean hasText(final String s) {
		return s != null && s.length() > 0;
	}

	/**
	 * Lists every stored ad, including installed or capped ones, and changes no show counts; the
	 * database is read on the calling thread.
	 */
	public static void showAppWall(Context context,
			DatabaseHelper databaseHelper) {
		List<HouseAd> houseAdList = retrieveHouseAds(databaseHelper);
		Intent intent = new Intent(context, HouseAdActivity.class);
		// One check decides, for every link on the page, between url (store app present) and
		// altUrl.
		boolean playStoreInstalled = checkPlayStore(context);
		intent.putExtra("content",
				generateAppWallHtml(houseAdList, playStoreInstalled));
		context.startActivity(intent);
	}

	private static boolean checkPlayStore(Context context) {
		try {
			context.getPackageManager().getApplicationInfo(
					"com.android.vending", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private static String generateAppWallHtml(final List<HouseAd> houseAdList,
			final boolean playStoreInstalled) {
		StringBuilder builder = new StringBuilder();
		builder.append(APP_HEADER);
		for (HouseAd houseAd : houseAdList) {
			generateHouseAdHtml(houseAd, builder, playStoreInstalled);
		}
		builder.append(APP_FOOTER);
		return builder.toString();
	}

	private static void generateHouseAdHtml(final HouseAd houseAd,
			final StringBuilder builder, final boolean playStoreInstalled) {
		// The whole block for each ad sits inside one anchor, so a tap anywhere on it follows the
		// link; values are HTML-encoded before they are inserted.
		builder.append("<tr><td><a href=\"").append(
				escapeHtml(playStoreInstalled ? houseAd.url : houseAd.altUrl)).append("\">");
		builder.append("<table>");
		if (hasText(houseAd.imageUrl)) {

			builder.append("<tr><td ><img src='").append(escapeHtml(houseAd.imageUrl)).append("'/>")
			.append(" &nbsp;<span style='margin-bottom:6px;color:white;background-color:#32cd32;font-family:sans-serif;font-weight:bold;padding:4px;'>")
			.append("INSTALL</span></td></tr>");
		}
		builder.append("<tr><td><strong>").append(escapeHtml(houseAd.title))
				.append("</strong></td></tr>");

		builder.append(
						"<tr><td colspan='2'><span style='color:#4f4f4f;font-size:12px;'>")
				.append(escapeHtml(houseAd.content)).append("</span></td>").append("</tr></table></a></td></tr>");
	}

	private static String escapeHtml(final String s) {
		return s == null ? null : TextUtils.htmlEncode(s);
	}

	/**
	 * Opens url when the store app is installed, otherwise altUrl if it has text; if neither
	 * applies nothing opens, but the show is still recorded.
	 */
	public static void showAdRedirect(HouseAd houseAd, Context context,
			DatabaseHelper databaseHelper, boolean newAd) {
		try {
			context.getPackageManager().getApplicationInfo(
					"com.android.vending", 0);
			Uri uri = Uri.parse(houseAd.url);
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (PackageManager.NameNotFoundException e) {
			if (HouseAdsUtil.hasText(houseAd.altUrl)) {
				Uri uri = Uri.parse(houseAd.altUrl);
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		}
		updateShownStats(houseAd, context, databaseHelper, newAd);
	}

	/**
	 * Writes the in-memory counts plus one rather than incrementing in SQL, so the object should
	 * hold current values. totalShown changes only for newAd. shownTodayTotal restarts on a new day.
	 */
	private static void updateShownStats(HouseAd houseAd, Context context,
			DatabaseHelper databaseHelper, boolean newAd) {
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		if (newAd) {
			contentValues.put("totalshown", houseAd.totalShown + 1);
		}
		// Example: shownTodayTotal 1 and last shown earlier today writes 2; last shown yesterday
		// writes 1.
		contentValues.put("showntodaytotal", (isToday(houseAd.lastShownDate) ? houseAd.shownTodayTotal : 0) + 1);
		contentValues.put("lastshowndate", System.currentTimeMillis());
		database.update(HOUSE_AD_TABLE_NAME, contentValues, "adid = ?",
				new String[] { houseAd.adId });
		database.close();
	}

	/**
	 * Stats are recorded as soon as the dialog shows, before any button press, and totalShown
	 * always advances. Go opens url or altUrl by the same rule as showAdRedirect; only "No,
	 * thanks" reaches callBack.
	 */
	public static void showDialogAd(final HouseAd houseAd,
			final Context context, DatabaseHelper databaseHelper,
            String headerMessage,
			final HouseAdCallBack callBack) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
				.setTitle(houseAd.title);
		dialogBuilder.setMessage(getDialogHeaderMessage(headerMessage, houseAd)
				+ houseAd.content);
		dialogBuilder.setPositiveButton("Go",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (checkPlayStore(context)) {
							Uri uri = Uri.parse(houseAd.url);
							Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
							context.startActivity(launchIntent);
						} else if (HouseAdsUtil.hasText(houseAd.altUrl)) {
							Uri uri = Uri.parse(houseAd.altUrl);
							Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
							context.startActivity(launchIntent);
						}
					}
				});
		dialogBuilder.setNegativeButton("No, thanks",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.negativeButtonClicked();
					}
				});

		dialogBuilder.show();
		updateShownStats(houseAd, context, databaseHelper, true);
	}

	/**
	 * Example: header "Try " and title "Foo" give "Try Foo - ", and the dialog appends the content
	 * after it.
	 */
	private static String getDialogHeaderMessage(final String headerMessage,
			final HouseAd houseAd) {
		if (hasText(headerMessage)) {
			return headerMessage + houseAd.title + " - ";
		}
		return "Please try our other app:\n" + houseAd.title + " - ";
	}

	/**
	 * Runs in the background. On malformed JSON or a failed request the products parsed so far,
	 * possibly none, are still passed to the callback on that background thread. category goes
	 * into the URL unencoded.
	 */
	public static void getProducts(final String category,
			final FragmentActivity activity,
			final ShopSenseInterface callback) {

		new ManagedAsyncTask<String, Void, Void>(
				activity) {
			@Override
			protected Void doInBackground(String... params) {
				List<ShopSenseProduct> productList = new ArrayList<ShopSenseProduct>();
				HttpRequest request = HttpRequest.get("http://products.example/"
						+ category + ".json");

				try {
					String body = request.body();
					JSONObject jsonObject = new JSONObject(body);
					JSONArray products = jsonObject.getJSONArray("products");

					for (int i = 0; i < products.length(); ++i) {
						// A product missing a field throws here and ends the loop. Example: if the
						// third entry lacks price, the list holds the first two.
						productList.add(parseProduct(products.getJSONObject(i)));
					}
				} catch (JSONException | HttpRequest.HttpRequestException j) {
					j.printStackTrace();
				}

				callback.productsLoaded(productList);

				return null;
			}

		}.execute();
	}

	/**
	 * Each array entry must wrap its fields in a "product" object; getString throws for a missing
	 * key.
	 */
	private static ShopSenseProduct parseProduct(JSONObject jsonObject)
			throws JSONException {
		ShopSenseProduct product = new ShopSenseProduct();
		JSONObject jsonObjectProduct = jsonObject.getJSONObject("product");
		product.setImage(jsonObjectProduct.getString("image"));
		product.setName(jsonObjectProduct.getString("name"));
		product.setPrice(jsonObjectProduct.getString("price"));
		product.setUrl(jsonObjectProduct.getString("url"));
		return product;
	}

    /**
     * houseAdsReceived comes from the background fetch thread; negativeButtonClicked comes from
     * the dialog's button handler.
     */
    public interface HouseAdCallBack {
		public void houseAdsReceived(int validAds, int newAds);

		public void negativeButtonClicked();
	}

}
