/*
 * Runs a timed pelvic-muscle exercise session: two side panels slide in for a squeeze, an optional
 * hold counts down, then the panels slide out to relax, and each finished relax counts one rep
 * until the target is reached. A start/pause/resume button drives the chain of clench, hold and
 * relax steps, which share currentAction, paused, pausedPhase, repsDone and the static reps
 * target. The workout is chosen from a spinner of built-in and custom titles, and the rep target
 * is kept in preferences per workout title. A random quote is fetched over HTTP with Retrofit, and
 * a refresh button appears a while after each fetch. The screen also offers a discreet-mode
 * overlay, spoken or beeped cues, banner, interstitial and rewarded ads, and an in-app review
 * prompt after completed sessions.
 */
package com.obbetix.kegel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.obbetix.kegel.houseads.HouseAd;
import com.obbetix.kegel.houseads.HouseAdsUtil;
import com.obbetix.kegel.houseads.ShopSenseClickListener;
import com.obbetix.kegel.houseads.ShopSenseProduct;
import com.obbetix.kegel.objects.Action;
import com.obbetix.kegel.objects.Practice;
import com.obbetix.kegel.objects.Progress;
import com.obbetix.kegel.objects.Quote;
import com.obbetix.kegel.quotes.QuotesService;
import com.obbetix.kegel.util.DatabaseHelper;
import com.obbetix.kegel.util.KUtil;
import com.obbetix.kegel.util.PreferencesManager;
import com.obbetix.kegel.views.CustomImageView;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotificationDetails extends AppCompatActivity
		implements PracticeChosenInterface, SharedPreferences.OnSharedPreferenceChangeListener, HouseAdsUtil.HouseAdCallBack, ShopSenseClickListener, TextToSpeech.OnInitListener {

	/**
	 * Bundle key for practiceChosen, written in onSaveInstanceState and read back in onCreate.
	 */
	private static final String PRACTICE_CHOSEN = "practiceChosen";
	/**
	 * Preference key holding the selected workout title; while it still holds
	 * Practice.ASK_ME_TITLE, initWorkoutSpinner picks the beginner workout and saves that instead.
	 */
	private static final String PREF_PRACTICE = "pref_practice";
	protected static final String SHOW_PLUS = "showPlus";
	private static final int PLUS_ONE_REQUEST_CODE = 0;
	/**
	 * Intent extra read into source in onCreate; when it equals SOURCE_PRACTICE, a single back
	 * press leaves the screen.
	 */
	public static final String SOURCE = "source";
	public static final String SOURCE_PRACTICE = "practice";
	private FirebaseAnalytics mFirebaseAnalytics;


	private Button startButton;
	private Vibrator vibrator;
	private View left, right;
	private RelativeLayout workoutLayout;
	private TextView actionTextView;
	/**
	 * showSS is read from preferences in initUI. finished becomes true in sessionEnded; it keeps
	 * the discreet overlay from reappearing and is passed on to the progress screen.
	 */
	boolean showSS = true, finished = false;
	private TextView todayCountTextView;
	private static final String DISCREET_MODE_PREF = "discreetMode";
	private TextToSpeech tts;
	private ImageView likeQuoteButton;


	/**
	 * Any theme value other than "Dark", including an unknown one, gives red panels.
	 */
	private int getPanelColor() {
		return "Dark".equals(colorTheme) ? 0xFF353535 : Color.RED;
	}

	/**
	 * Each of the three messages has one %d that the relax step fills with the number of reps
	 * done.
	 */
	private String getKudosText() {
		return kudosMessages[new Random().nextInt(kudosMessages.length)];
	}

	private String colorTheme;


	/**
	 * Static, so the value is shared by every instance of this activity. It is set from
	 * preferences by updateReps, praticeChosen, cancel and onSharedPreferenceChanged, and by
	 * typing in the reps field.
	 */
	static int reps;
	private String actionText;
	protected boolean ttsOn = false;
	boolean rewardShown = false;


	private ReviewInfo reviewInfo;

	/**
	 * Only sets the icon to match ttsOn; the click listener flips the flag before calling it.
	 */
	private void toggleTTS() {
		if (ttsOn) {
			ttsButton.setImageResource(R.drawable.ttson);
		} else {
			ttsButton.setImageResource(R.drawable.ttsoff);
		}
	}

	private boolean spinnerInitialized;

	/**
	 * The speech button is made visible and clickable only when the engine starts and US English
	 * is usable, so ttsOn can't be switched on without working speech.
	 */
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			int result = tts.setLanguage(Locale.US);
			if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
				ttsButton.setVisibility(View.VISIBLE);
				ttsButton.setOnClickListener(ttsButtonListener);
			}
		}
	}

	/**
	 * The title list and the spinner are rebuilt on every resume, so a workout added in the custom
	 * editor shows up on return. This runs after onCreate, which has already found the views these
	 * methods use.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadWorkoutList();
		initWorkoutSpinner();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private View.OnClickListener ttsButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			ttsOn = !ttsOn;
			toggleTTS();
		}
	};

	private CheckBox discreetModeCheckBox;

	protected void playBeep() {
		// The tone generator is created once and reused, at full volume.
		if (tg == null) {
			tg = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
		}
		// A failure to start the tone is printed and the cue is skipped, so the session goes on.
		try {
			tg.startTone(ToneGenerator.TONE_PROP_BEEP);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * For example, with 3 reps done out of 10 the counter reads "3/10" and the bar shows 3 of its
	 * maximum, which updateReps sets to reps.
	 */
	private void updateSessionCount() {
		String todayString = getString(R.string.today_) + todayReps + getString(R.string.reps_done);
		todayCountTextView.setText(todayString);
		sessionCountTextView.setText(repsDone + "/" + reps);
		progressBar.setProgress(repsDone);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		if (tg != null) {
			tg.release();
		}
		// Matches the registration in onCreate, so preference writes after destruction no longer
		// reach this activity.
		sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
		Crouton.cancelAllCroutons();

	}

	Crouton upgradeCrouton;

	/**
	 * Created when the activity object is built, before onCreate runs.
	 */
	private DatabaseHelper databaseHelper = new DatabaseHelper(this);

	private ArrayList<String> titlesList;

	private LinearLayout workoutListLL;

	private void initCrouton() {
		// The message is attached to the view with id infoLL, the same view initUI stores as
		// workoutListLL.
		upgradeCrouton = Crouton.makeText(this, R.string.workoutUpgrade, Style.INFO, R.id.infoLL);
		// This message stays until cancelled. onDestroy cancels all croutons.
		Configuration.Builder b = new Configuration.Builder().setDuration(Configuration.DURATION_INFINITE);
		upgradeCrouton.setConfiguration(b.build());
	}

	/**
	 * Must run after setContentView and after sharedPreferences is assigned, because it reads the
	 * discreet-mode and showSS preferences.
	 */
	private void initUI() {
		rewardLL = findViewById(R.id.rewardLL);
		workoutLayout = findViewById(R.id.workoutLayout);
		workoutListLL = findViewById(R.id.infoLL);

		slidingUpPanelLayout = findViewById(R.id.blackLL);
		quoteLayout = findViewById(R.id.quoteLayout);
		discreetModeCheckBox = findViewById(R.id.discreetCheckBox);

		quoteTextView = findViewById(R.id.quote);
		TextViewCompat.setAutoSizeTextTypeWithDefaults(quoteTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		authorTextView = findViewById(R.id.author);
		likeQuoteButton = findViewById(R.id.likeQuote);
		refreshQuoteButton = findViewById(R.id.refreshQuote);
		practiceTextView = findViewById(R.id.practiceDescTextView);
		actionTextView = findViewById(R.id.actionTextView);
		discreetActionTextView = findViewById(R.id.discreetActionTextView);
		sessionCountTextView = findViewById(R.id.sessionCountTextView);
		todayCountTextView = findViewById(R.id.todayCountTextView);
		progressBar = findViewById(R.id.progress);
		progressButton = findViewById(R.id.myProgress);
		ttsButton = findViewById(R.id.tts);
		startButton = findViewById(R.id.action);
		workoutSpinner = findViewById(R.id.workout_list);
		repsControl = findViewById(R.id.repsControl);
		left = findViewById(R.id.pract_left);
		right = findViewById(R.id.pract_right);
		progressButton.requestFocus();
		repsEditText = findViewById(R.id.repsEdit);
		showSS = sharedPreferences.getBoolean("showSS", false);
		viewRewardButton = findViewById(R.id.rewardButton);
		boolean discreetMode = sharedPreferences.getBoolean(DISCREET_MODE_PREF, false);
		// The stored state is set before the listener is attached, so restoring it writes nothing
		// back.
		discreetModeCheckBox.setCheckedImmediately(discreetMode);
		discreetModeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean(DISCREET_MODE_PREF, value);
				editor.apply();
				// The overlay goes up only during a running rep: started, not paused and not
				// finished. Unchecking does not hide it; tapping the overlay does.
				if (value && started && !paused && !finished) {
					getSupportActionBar().hide();
					slidingUpPanelLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		slidingUpPanelLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getSupportActionBar().show();
				slidingUpPanelLayout.setVisibility(View.INVISIBLE);
				// Unchecking fires the box listener above, which saves false to the discreet-mode
				// preference.
				discreetModeCheckBox.setCheckedImmediately(false);
			}
		});
		likeQuoteButton.setOnClickListener(view -> {
			Bundle params = new Bundle();
			params.putString("quote_id", quote.getId());
			mFirebaseAnalytics.logEvent("like_quote", params);
			// The tag tracks the icon state: an empty tag or "like" means not yet saved, so a tap
			// saves the quote; "liked" means a tap deletes it.
			String tag = (String) likeQuoteButton.getTag();
			if (TextUtils.isEmpty(tag) ||   "like".equals(tag)) {
				databaseHelper.saveQuote(quote, "quotable");
				updateLikeButton(R.drawable.liked, "liked");
			} else {
				databaseHelper.deleteQuote(quote.getId(), "quotable");
				updateLikeButton(R.drawable.like, "like");
			}
		});
		refreshQuoteButton.setOnClickListener(refreshQuoteListener);
	}

	private void updateLikeButton(int drawableId, String tag) {
		likeQuoteButton.setImageResource(drawableId);
		likeQuoteButton.setTag(tag);
	}


	private AppCompatButton viewRewardButton;

	/**
	 * The banner is only attached once it loads. The null-parent check keeps a later load of the
	 * same view from adding it twice. The action row then drops its bottom alignment and sits
	 * above the banner.
	 */
	private void initAdmobBanner() {
		final AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setId(R.id.adViewBottom);
		adView.setAdUnitId(getString(R.string.admob_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (adView.getParent() == null) {
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
							RelativeLayout.TRUE);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL,
							RelativeLayout.TRUE);
					workoutLayout.addView(adView, params);
					View action = findViewById(R.id.actionLL);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) action.getLayoutParams();
					layoutParams.addRule(RelativeLayout.ABOVE, adView.getId());
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
					action.setLayoutParams(layoutParams);
				}
			}
		});
	}

	/**
	 * The list always ends with the "add custom workout" entry, and the spinner listener treats
	 * the last position as that entry, so the order of these steps matters.
	 */
	private void loadWorkoutList() {
		List<Practice> customOnes = databaseHelper.getAllCustomWorkouts();
		titlesList = Practice.getTitleList(getResources());
		for (Practice custom : customOnes) {
			titlesList.add(custom.getTitle());
		}
		titlesList.add(getString(R.string.add_custom_workout));
	}

	/**
	 * Reads the per-workout key, which is the title followed by "reps", then the global "reps"
	 * key, then 10. For example, a workout with neither key saved gets 10 reps.
	 */
	private void updateReps() {
		if (practice != null) {
			reps = sharedPreferences.getInt(practice.getTitle() + "reps", sharedPreferences.getInt("reps", 10));
		} else {
			reps = sharedPreferences.getInt("reps", 10);
		}
		// Once initRepsView has added its watcher, this text change also saves reps under the same
		// per-workout key and refreshes the counter.
		repsEditText.setText("" + reps);
		progressBar.setMax(reps);
	}

	private void initWorkoutSpinner() {

		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, titlesList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Reset on each rebuild, so the selection event that setAdapter causes is ignored instead
		// of overwriting the stored workout.
		spinnerInitialized = false;
		workoutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
			                           long id) {
				// The last entry opens the custom workout editor
				if (position == titlesList.size() - 1) {
					Intent addWorkout = new Intent(getBaseContext(), CustomeWorkoutDetails.class);
					startActivity(addWorkout);
					return;
				}

				// Ignore the selection fired when the adapter is first set
				if (!spinnerInitialized) {
					spinnerInitialized = true;
					return;
				}
				String practiceText = titlesList.get(position);
				// Built-in titles are tried first; a title that is not built in is looked up among
				// the custom workouts.
				practice = Practice.loadFromTitle(practiceText, getResources());
				if (practice == null) {
					practice = loadCustomByTitle(practiceText);
				}
				savePractice(practiceText);
				updateReps();
				updatePracticeText();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		workoutSpinner.setAdapter(adapter);
		// On the first run no workout is stored, so the beginner one is loaded and saved, and the
		// spinner position is not changed.
		String practiceText = sharedPreferences.getString(PREF_PRACTICE, Practice.ASK_ME_TITLE);
		if (Practice.ASK_ME_TITLE.equals(practiceText)) {
			practice = Practice.loadFromTitle(Practice.BEGINNER.getTitle(getResources()), getResources());
			savePractice(practice.getTitle());
		} else {
			practice = Practice.loadFromTitle(practiceText, getResources());
			if (practice == null) {
				practice = loadCustomByTitle(practiceText);
			}
			int index = titlesList.indexOf(practice.getTitle());
			workoutSpinner.setSelection(index);
		}
		updateReps();
		updateSessionCount();
		updatePracticeText();
	}

	int getTitleIndex(String title) {
		for (int i = 0; i < titlesList.size(); i++) {
			if (titlesList.get(i).equals(title)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Scans every custom workout; if titles repeat, the last match wins. With no match it falls
	 * back to the beginner program, so it never returns null.
	 */
	private Practice loadCustomByTitle(String practiceText) {
		List<Practice> allCustom = databaseHelper.getAllCustomWorkouts();
		Practice selectedPractice = null;
		for (Practice custom : allCustom) {
			if (custom.getTitle().equals(practiceText)) {
				selectedPractice = custom;
			}
		}
		if (selectedPractice == null) {
			selectedPractice = Practice.loadFromProgram("BEGINNER");
		}
		return selectedPractice;
	}

	/**
	 * commit writes the rated flag synchronously before the store listing is opened.
	 */
	public void rateClick(View view) {
		SharedPreferences.Editor editor = PreferencesManager.getInstance(this).getPreferences().edit();
		editor.putBoolean("rated", true);
		editor.commit();
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obbetix.kegel")));
	}

	private void savePractice(String practiceText) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(PREF_PRACTICE, practiceText);
		editor.apply();
	}

	private ReviewManager manager;

	/**
	 * Both animations are rebuilt for each clench and relax step; pause and resume act on
	 * whichever pair was built last.
	 */
	private TranslateAnim animationLeft;
	private TranslateAnim animationRight;
	private int repsDone = 0;
	private Practice practice;
	private String source;
	private ProgressBar progressBar;
	private TextView sessionCountTextView;
	private TextView practiceTextView;
	private TextView discreetActionTextView;
	private TextView authorTextView;
	private Button progressButton;
	private Spinner workoutSpinner;
	private Action currentAction;
	private CountDownTimer holdCountDownTimer;
	/**
	 * Wall-clock bookkeeping for the hold countdown. holdElapsedTime is the part of the hold
	 * already used and survives pauses; holdStartTime is the time of the last update.
	 */
	private long holdStartTime = 0, holdElapsedTime;
	private boolean paused = false;
	// The phase whose gap ended while paused; resume starts it.
	private Runnable pausedPhase;
	private int todayReps = 0;
	private EditText repsEditText;
	private View repsControl;
	private RelativeLayout slidingUpPanelLayout;
	private CustomImageView ttsButton;

	/**
	 * Lets the step listeners supply only onAnimationEnd.
	 */
	abstract class AnimListener implements Animation.AnimationListener {
		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public abstract void onAnimationEnd(Animation animation);
	}

	/**
	 * Set by the workout chooser callbacks and kept across recreation in the instance state.
	 */
	private boolean practiceChosen = false;
	private boolean vibrate = false;
	private boolean beep = false;
	private View rewardLL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		manager = ReviewManagerFactory.create(this);
		// The review flow is requested as early as possible so reviewInfo is likely ready when a
		// session ends; if the request fails, reviewInfo stays null and sessionEnded skips the
		// review.
		Task<ReviewInfo> request = manager.requestReviewFlow();
		request.addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				// We can get the ReviewInfo object
				reviewInfo = task.getResult();
			}
		});
		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		locale = getLocale();
		setContentView(R.layout.display_notification);
		// The base address comes from the "quotes_url" preference, with a built-in default.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(sharedPreferences.getString("quotes_url", "https://api.quotable.io/"))
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		service = retrofit.create(QuotesService.class);

		// This only queues the request; Retrofit delivers the callback later on the main thread,
		// after initUI has found the views it uses.
		fetchQuote(false);

		Intent intent = getIntent();
		source = intent.getStringExtra(SOURCE);
		random = new Random();
		initUI();
		// Created after initUI, because onInit uses ttsButton.
		tts = new TextToSpeech(this, this);
		initCrouton();
		checkLocalPremium();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		colorTheme = sharedPreferences.getString("pref_key_color", "Dark");
		vibrate = sharedPreferences.getBoolean("vibrate_practice", false);
		beep = sharedPreferences.getBoolean("beep_practice", false);
		if (vibrate) {
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		}
		todayReps = databaseHelper.getTodayReps();
		left.setBackgroundColor(getPanelColor());
		right.setBackgroundColor(getPanelColor());
		startButton.setOnClickListener(startButtonListener);
		progressButton.setOnClickListener(v -> showProgress());
		initRepsView();

		actionText = getResources().getString(R.string.inhale_and_get_ready_to_clench_);
		actionTextView.setText(actionText);
		// After recreation, the chooser flag and the reps done so far are restored from the
		// bundle.
		practiceChosen = savedInstanceState != null
				&& savedInstanceState.getBoolean(PRACTICE_CHOSEN);
		if (savedInstanceState != null) {
			repsDone = savedInstanceState.getInt("repsDone");

		}
		if ("Dark".equals(colorTheme)) {
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.darkprogress));
		} else {

			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.redprogress));
		}
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
		initAds();

	}

	/**
	 * Nothing loads when KUtil.hasAccess is true for the stored preferences. Otherwise a rewarded
	 * ad is requested, and the banner is drawn with a 3-in-4 chance: nextInt(4) gives 0 to 3, and
	 * every value but 1 adds it. A coin flip then either loads an interstitial and sets showAdmob,
	 * or sets skipAd; sessionEnded shows the interstitial only in the first case.
	 */
	private void initAds() {
		if (KUtil.hasAccess(sharedPreferences)) {
			return;
		}
		loadRewardAds();
		MobileAds.initialize(this, initializationStatus -> {
		});
		if (random.nextInt(4) != 1) {
			initAdmobBanner();
		}
		if (random.nextBoolean()) {
			showAdmob = true;
			KUtil.initInterstitialAd(false, this, new InterstitialAdLoadCallback() {
				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					super.onAdFailedToLoad(loadAdError);
					// A failed load leaves interstitialAd null; KUtil.showAd then receives null at
					// session end.
					interstitialAd = null;
				}

				@Override
				public void onAdLoaded(InterstitialAd interstitialAd) {
					super.onAdLoaded(interstitialAd);
					NotificationDetails.this.interstitialAd = interstitialAd;
				}
			});
		} else {
			skipAd = true;
		}
	}

	private RewardedAd mRewardedAd;

	/**
	 * The reward row appears only after an ad loads. Earning the reward calls KUtil.updateAccess,
	 * hides the row, puts the action row back at the bottom, drops any loaded interstitial and
	 * hides the banner if it exists.
	 */
	private void loadRewardAds() {
		RewardedAd.load(this,
				"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),
				new RewardedAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						mRewardedAd = null;
					}

					@Override
					public void onAdLoaded(RewardedAd rewardedAd) {
						mRewardedAd = rewardedAd;
						mFirebaseAnalytics.logEvent("ads_loaded", new Bundle());
						setFullScreenCallback();
						rewardLL.setVisibility(View.VISIBLE);
						viewRewardButton.setText("Click and view ad to enjoy this app ads-free for the next 48 hours");
						viewRewardButton.setOnClickListener(view -> mRewardedAd.show(NotificationDetails.this, rewardItem -> {
							mFirebaseAnalytics.logEvent("ads_viewed", new Bundle());
							KUtil.updateAccess(sharedPreferences);
							rewardLL.setVisibility(View.GONE);
							View action = findViewById(R.id.actionLL);
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) action.getLayoutParams();
							layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
							action.setLayoutParams(layoutParams);
							interstitialAd = null;
							// The banner is there only when the draw asked for it and it loaded.
							View banner = findViewById(R.id.adViewBottom);
							if (banner != null) {
								banner.setVisibility(View.GONE);
							}
						}));
					}

				});
	}

	/**
	 * Registered on each loaded rewarded ad. Dismissal or a show failure clears mRewardedAd and
	 * hides the row, so the button can't call show on a used or failed ad.
	 */
	private void setFullScreenCallback() {
		mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdClicked() {
				// Code to be invoked when the user clicks on an ad.
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				// The used ad can't be shown again, so its button goes with it.
				mRewardedAd = null;
				rewardLL.setVisibility(View.GONE);
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				mRewardedAd = null;
				rewardLL.setVisibility(View.GONE);
			}

			@Override
			public void onAdImpression() {
				// Code to be invoked when an impression is recorded for an ad.
			}

			@Override
			public void onAdShowedFullScreenContent() {
				mFirebaseAnalytics.logEvent("ads_showed", new Bundle());
			}
		});
	}

	private boolean showAdmob;
	private InterstitialAd interstitialAd;

	/**
	 * Each path through the callback, success or failure, restarts quoteRefreshTimer, which shows
	 * the refresh button after QUOTE_REFRESH_TIME. Exceptions thrown while building or queuing the
	 * call are caught and ignored.
	 */
	private void fetchQuote(boolean shouldAnimate) {
		try {
			Call<Quote> quoteCall = service.getRandomQuote();
			quoteCall.enqueue(new Callback<Quote>() {
				@Override
				public void onResponse(Call<Quote> call, Response<Quote> response) {
					// An error status has no body: the shown quote stays and refresh comes back, as
					// on a failure.
					if (response.body() == null) {
						onFailure(call, null);
						return;
					}
					quote = response.body();
					quoteLayout.setVisibility(View.VISIBLE);
					// Set only by the refresh button. On the first load the text is set directly,
					// while the global layout listener below fades it in.
					if (shouldAnimate) {
						// Fade the old quote out, swap the text, then fade the new one in
						Animation anim = new AlphaAnimation(1.0f, 0f);
						anim.setInterpolator(new AccelerateInterpolator());
						anim.setDuration(500);
						anim.setFillAfter(true);
						quoteLayout.startAnimation(anim);
						authorTextView.startAnimation(anim);
						anim.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								quoteTextView.setText("\"" + quote.getContent() + "\"");
								authorTextView.setText(" - " + quote.getAuthor());
								Animation anim = new AlphaAnimation(0f, 1f);
								anim.setInterpolator(new AccelerateInterpolator());
								anim.setDuration(500);
								anim.setFillAfter(true);
								// The like icon is set for every new quote here, so a liked icon
								// from the previous quote is replaced.
								if (databaseHelper.isQuoteLiked(quote.getId(), "quotable")) {
									updateLikeButton(R.drawable.liked, "liked");
								} else {
									updateLikeButton(R.drawable.like, "like");
								}
								quoteLayout.startAnimation(anim);
								authorTextView.startAnimation(anim);
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}
						});
					} else {
						quoteTextView.setText("\"" + quote.getContent() + "\"");
						authorTextView.setText(" - " + quote.getAuthor());
						if (databaseHelper.isQuoteLiked(quote.getId(), "quotable")) {
							updateLikeButton(R.drawable.liked, "liked");
						}
					}
					// Fires on layout passes; the fade-in runs only while the quote text view is
					// not visible, which in practice is the first display.
					quoteLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
						if (quoteTextView.getVisibility() != View.VISIBLE) {
							quoteTextView.setVisibility(View.VISIBLE);
							authorTextView.setVisibility(View.VISIBLE);
							Animation anim = new AlphaAnimation(0f, 1f);
							anim.setInterpolator(new AccelerateInterpolator());
							anim.setDuration(1000);
							anim.setFillAfter(true);
							quoteLayout.startAnimation(anim);
							authorTextView.startAnimation(anim);
						}
					});
					quoteRefreshTimer.start();

				}

				@Override
				public void onFailure(Call<Quote> call, Throwable t) {
					quoteRefreshTimer.start();
				}
			});
		} catch (Throwable ignored) {

		}
	}


	/**
	 * Six country codes pass through lowercased, and every other country maps to "us". For
	 * example, "FR" gives "fr" and "IT" gives "us".
	 */
	private String getLocale() {
		String country = getResources().getConfiguration().locale.getCountry();
		if ("US".equals(country) || "GB".equals(country) || "AU".equals(country) ||
				"DE".equals(country) || "FR".equals(country) || "JP".equals(country)) {
			return country.toLowerCase();
		}
		return "us";
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void houseAdsReceived(int validAds, int newAds) {
	}

	private boolean skipAd = false;

	/**
	 * Chooses the action from the button's current label, which the step methods keep in sync. The
	 * first Start hides the reps control and the workout list and fixes the bar maximum. Pause is
	 * taken only while reps remain. After any click the discreet overlay goes up if the box is
	 * checked.
	 */
	class StartButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (getResources().getString(R.string.start).equals(startButton.getText())) {
				if (!started) {
					started = true;
					progressBar.setVisibility(View.VISIBLE);
					repsControl.setVisibility(View.GONE);
					workoutListLL.setVisibility(View.GONE);
					progressBar.setMax(reps);
					findViewById(R.id.rewardLL).setVisibility(View.GONE);
				}
				startClenchAction();

			} else if (getResources().getString(R.string.pause).equals(
					startButton.getText())) {
				if (repsDone < reps) {
					pauseAnimation();
				}
			} else if (startButton.getText().equals(
					getResources().getString(R.string.resume))) {
				resumeAnimation();
			}
			if (discreetModeCheckBox.isChecked()) {
				getSupportActionBar().hide();
				slidingUpPanelLayout.setVisibility(View.VISIBLE);

			}

		}
	}

	public void shopMain(View view) {
	}


	private boolean started = false;

	/**
	 * Shows a house-ad dialog if one is available; closing it through its negative button reaches
	 * negativeButtonClicked, which finishes. With no ad, the screen finishes at once.
	 */
	private void quit() {
		HouseAd houseAd = HouseAdsUtil.getHouseAd(this, databaseHelper, true, true);
		if (houseAd != null) {
			HouseAdsUtil.showDialogAd(houseAd, this, databaseHelper, "", this);
		} else {
			finish();
		}
	}


	private StartButtonListener startButtonListener = new StartButtonListener();


	/**
	 * The watcher saves each valid number as the current workout's rep target and rolls back
	 * anything that doesn't parse.
	 */
	private void initRepsView() {
		repsEditText.setText("" + reps);
		repsEditText.addTextChangedListener(new TextWatcher() {
			String previousText = null;
			boolean hasError = false;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {
				try {
					// Empty or non-numeric text throws and sets hasError. For example, deleting
					// the only digit of "5" leaves "", which afterTextChanged puts back to "5".
					reps = Integer.valueOf(s.toString());
					SharedPreferences.Editor edit = sharedPreferences.edit();
					// Writing the preference also fires onSharedPreferenceChanged, which reads the
					// same value back into reps.
					edit.putInt(practice.getTitle() + "reps", reps);
					edit.apply();
					updateSessionCount();

				} catch (Throwable ignore) {
					hasError = true;
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {
				previousText = s.toString();

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Restore the last valid text when the new input is not a number
				if (hasError) {
					hasError = false;
					// The replacement goes through this watcher again; the restored text parses,
					// so it is saved again and hasError stays false.
					s.replace(0, s.length(), previousText);
				}
			}
		});
		findViewById(R.id.inc).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Parses the field, relying on the watcher to keep it numeric.
				int reps = Integer.valueOf(repsEditText.getText().toString());
				repsEditText.setText("" + (reps + 1));

			}
		});

		findViewById(R.id.dec).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int reps = Integer.valueOf(repsEditText.getText().toString());
				// The decrement stops at 1, so the buttons alone never set a target below one rep.
				if (reps > 1) {
					repsEditText.setText("" + (reps - 1));
				}

			}
		});

	}

	/**
	 * The panels slide from their clenched place outward by one panel width over the relax
	 * duration. The end of the left animation, and only that one, counts the rep.
	 */
	private void startRelaxAction() {
		if (vibrate) {
			vibrate();
		}
		if (ttsOn) {
			tts.speak("Relax now", TextToSpeech.QUEUE_FLUSH, null);
		} else {
			if (beep) {
				playBeep();
			}
		}
		animationLeft = new TranslateAnim(0, -left.getWidth(), 0, 0);
		animationLeft.setFillAfter(true);
		animationLeft.setDuration(practice.getRelaxDuration());
		animationLeft.setInterpolator(new AccelerateInterpolator());

		animationRight = new TranslateAnim(0, left.getWidth(), 0, 0);
		animationRight.setFillAfter(true);
		animationRight.setDuration(practice.getRelaxDuration());
		animationRight.setInterpolator(new AccelerateInterpolator());

		animationLeft.setAnimationListener(new AnimListener() {

			@Override
			public void onAnimationEnd(Animation animMovement) {

				// Counts the rep for the session, for today's total and in the database, and
				// records the start date through PreferencesManager.
				repsDone++;
				todayReps++;
				databaseHelper.addTodayRep();
				PreferencesManager instance = PreferencesManager.getInstance(getBaseContext());
				instance.setDateStarted();
				updateSessionCount();
				// Between reps the kudos text shows the reps done so far (%d) for one second, then
				// the next clench starts, or on resume when paused.
				if (repsDone < reps) {

					// For example, with repsDone 3 the first message reads "Kudos, 3 reps done!".
					String kudosText = String.format(getKudosText(), repsDone);
					actionTextView.setText(kudosText);
					Handler handler = new Handler();

					Runnable r = new Runnable() {
						public void run() {
							// If the user paused during the one-second gap, the runnable saves
							// itself, and resumeAnimation runs it to start the next clench.
							if (paused) {
								pausedPhase = this;
							} else {
								startClenchAction();
							}
						}
					};

					handler.postDelayed(r, 1000);

				} else {
					// Reached when repsDone equals the target.
					sessionEnded(instance);
				}
			}


		});

		left.startAnimation(animationLeft);
		right.startAnimation(animationRight);
		// Set after the animations start; pauseAnimation and resumeAnimation branch on it.
		currentAction = Action.RELAX;
		updateActionText();
	}

	public void viewAds(View view) {
	}

	/**
	 * Ends the session. It logs the rep count, leaves discreet mode, shows the closing message and
	 * adds one to the completed-session count. On a coin flip it may reveal the rate button, using
	 * the progress count minus one and the value 15. The in-app review takes priority once at
	 * least five sessions are done, no rating is recorded and reviewInfo is ready; otherwise the
	 * interstitial is shown only if this run drew it.
	 */
	private void sessionEnded(PreferencesManager instance) {
        Bundle params = new Bundle();
        params.putInt("reps", repsDone);
        mFirebaseAnalytics.logEvent("session_completed", params);
		findViewById(R.id.actionLabel).setVisibility(View.GONE);

		if (slidingUpPanelLayout.getVisibility() == View.VISIBLE) {
			getSupportActionBar().show();
			slidingUpPanelLayout.setVisibility(View.INVISIBLE);
		}
		actionTextView
				.setText("Well done! Your P.C. muscle just got stronger!");
		int completedCount = instance.increateSessionCompletedCount();
		if (random.nextBoolean()) {
			List<Progress> progressList = databaseHelper.getAllProgress();
			boolean show = KUtil.showRateButton(instance, progressList.size() - 1, 15);
			if (show) {
				findViewById(R.id.rateButton).setVisibility(View.VISIBLE);
			}
		}
		if (!instance.hasRated() && completedCount >= 5 && reviewInfo != null) {
			manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task -> {
				// The rated flag is set when the flow completes, whatever the user did in it.
				instance.setRated();
			});
		} else if (!skipAd && showAdmob) {
			KUtil.showAd(MainActivity.isPremium, interstitialAd, this);
		}
		finished = true;
	}

	/**
	 * Counts down only what is left of the hold, in 100 ms ticks, so resuming continues where the
	 * pause stopped. For example, a 5000 ms hold paused after 3200 ms restarts with a 1800 ms
	 * timer.
	 */
	private void startOrResumeHoldAction() {
		holdStartTime = System.currentTimeMillis();
		currentAction = Action.HOLD;
		startButton.setText(R.string.pause);
		holdCountDownTimer = new CountDownTimer(practice.getHoldDuration()
				- holdElapsedTime, 100) {

			@Override
			public void onTick(long millisUntilFinished) {
				updateHoldActionText();
			}

			@Override
			public void onFinish() {
				// Marks the hold as fully used, and moves holdStartTime back by the whole hold, so
				// any later text update shows no time left.
				holdElapsedTime = practice.getHoldDuration();
				holdStartTime = System.currentTimeMillis()
						- practice.getHoldDuration();
				String textAction = currentAction.getAction(getResources()) + getString(R.string._0s);
				actionTextView.setText(textAction);
				discreetActionTextView.setText(textAction);
				Handler handler = new Handler();
				Runnable r = new Runnable() {
					public void run() {
						if (paused) {
							pausedPhase = this;
						} else {
							startRelaxAction();
						}
					}
				};
				// The 300 ms gap leaves the "0s" text visible briefly before the relax phase
				// starts, or on resume when paused.
				handler.postDelayed(r, 300);
			}
		}.start();
		updateHoldActionText();
	}

	private void updateHoldActionText() {
		// Each call adds the time since the previous call and then moves holdStartTime to now
		// (below), so holdElapsedTime grows by about 100 ms per tick. The shown value is the
		// remaining hold in whole seconds, rounded up. For example, hold 5000 ms and elapsed 3200
		// ms gives ceil(1.8) = 2.0. Math.ceil returns a double, so the text reads "2.0", not "2".
		// A pause in the gap after the hold counts past it and shows 0.0.
		holdElapsedTime += System.currentTimeMillis() - holdStartTime;
		actionText = Action.HOLD.getAction(getResources())
				+ Math.ceil(Math.max(0, practice.getHoldDuration() - holdElapsedTime) / 1000d) + getString(R.string.second);
		if (paused) {
			actionText += getPausedText();
		}

		actionTextView
				.setText(actionText);
		discreetActionTextView.setText(actionText);
		holdStartTime = System.currentTimeMillis();

	}

	private String getPausedText() {
		return getString(R.string._paused_);
	}

	/**
	 * For a hold, the timer is cancelled and the text update banks the time used so far. For a
	 * clench or relax, the running panel animations are paused.
	 */
	private void pauseAnimation() {
		paused = true;
		if (currentAction == Action.HOLD) {
			holdCountDownTimer.cancel();
			updateHoldActionText();
		} else {
			// Between reps the relax has ended, and pausing it would end it, and count it, again.
			if (!animationLeft.hasEnded()) {
				animationLeft.pause();
				animationRight.pause();
			}
			updateActionText();
		}
		startButton.setText(R.string.resume);
	}

	/**
	 * vibrator is only fetched while the vibrate preference is on, and every caller checks that
	 * flag first.
	 */
	private void vibrate() {
		vibrator.vibrate(500);

	}

	private ToneGenerator tg;
	private Random random;
	private LinearLayout quoteLayout;
	private TextView quoteTextView;
	private Quote quote;
	private QuotesService service;
	private ImageView refreshQuoteButton;
	private String locale;

	/**
	 * The panels slide in from one panel width off-screen to their resting place over the clench
	 * duration. The right animation's end then starts the hold, or goes straight to relax when the
	 * workout has no hold.
	 */
	private void startClenchAction() {
		if (vibrate) {
			vibrate();
		}
		if (ttsOn) {
			tts.speak("Squeeze", TextToSpeech.QUEUE_FLUSH, null);
		} else {
			if (beep) {
				playBeep();
			}
		}

		animationLeft = new TranslateAnim(-left.getWidth(), 0, 0, 0);
		animationLeft.setDuration(practice.getClenchDuration());
		animationLeft.setFillAfter(true);
		animationLeft.setInterpolator(new AccelerateDecelerateInterpolator());
		animationRight = new TranslateAnim(left.getWidth(), 0, 0, 0);
		animationRight.setDuration(practice.getClenchDuration());
		animationRight.setInterpolator(new AccelerateDecelerateInterpolator());
		animationRight.setAnimationListener(new AnimListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				if (vibrate) {
					vibrate();
				}
				if (practice.getHoldDuration() > 0) {
					// Each new hold starts with nothing used; only a pause carries holdElapsedTime
					// over.
					holdElapsedTime = 0;
					if (ttsOn) {
						tts.speak("Hold", TextToSpeech.QUEUE_FLUSH, null);
					} else if (beep) {
						playBeep();
					}
					startOrResumeHoldAction();
				} else {
					startRelaxAction();
				}

			}
		});
		left.startAnimation(animationLeft);
		right.startAnimation(animationRight);
		startButton.setText(R.string.pause);
		currentAction = Action.CLENCH;
		progressBar.setProgress(repsDone);
		updateActionText();
	}

	private void updateActionText() {
		actionText = currentAction.getAction(getResources());
		if (paused) {
			actionText += getPausedText();
		}
		actionTextView
				.setText(actionText);
		discreetActionTextView.setText(actionText);
	}

	/**
	 * A phase saved during a gap is run first, because currentAction still names the step that has
	 * already ended. After that, a hold restarts its timer with the remaining time, and a clench
	 * or relax resumes its animations.
	 */
	private void resumeAnimation() {
		paused = false;
		if (pausedPhase != null) {
			pausedPhase.run();
			pausedPhase = null;
		} else if (currentAction == Action.HOLD) {
			startOrResumeHoldAction();
			updateHoldActionText();
		} else {
			animationLeft.resume();
			animationRight.resume();
			updateActionText();
		}
		startButton.setText(R.string.pause);
	}

	private void updatePracticeText() {
		practiceTextView.setText(practice
				.getDescription(getResources()));
	}

	@Override
	protected void onSaveInstanceState(Bundle outBundle) {
		super.onSaveInstanceState(outBundle);
		outBundle.putBoolean(PRACTICE_CHOSEN, practiceChosen);
		// The workout title is saved under the SOURCE_PRACTICE key.
		if (practice != null) {
			outBundle.putString(SOURCE_PRACTICE, practice.getTitle());
		}
		outBundle.putInt("repsDone", repsDone);
	}

	/**
	 * Loads the built-in workout at that index of Practice.practices and its rep target, using the
	 * same key fallback as updateReps.
	 */
	@Override
	public void praticeChosen(int id) {
		Practice practice = Practice.practices[id];
		this.practice = practice;
		reps = sharedPreferences.getInt(practice.getTitle()
				+ "reps", sharedPreferences.getInt("reps", 10));
		repsEditText.setText("" + reps);
		progressBar.setMax(reps);
		practiceChosen = true;
		updatePracticeText();
		updateSessionCount();
	}

	@Override
	public void cancel() {
		// Falls back to the beginner workout, then reloads its rep target and text.
		practice = Practice.BEGINNER;
		reps = sharedPreferences.getInt(practice.getTitle()
				+ "reps", sharedPreferences.getInt("reps", 10));
		practiceChosen = true;
		updatePracticeText();
		initRepsView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The settings item is added without an id, so onOptionsItemSelected recognises it by its
		// title.
		MenuItemCompat.setShowAsAction(menu.add(R.string.menu_settings).setIcon(
				android.R.drawable.ic_menu_preferences), MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (getString(R.string.menu_settings).equals(item.getTitle())) {
			// Launch settings activity
			startActivity(new Intent(getBaseContext(), SettingsActivity.class));
		} else if (item.getItemId() == android.R.id.home) {
			quit();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Static time of the last back press, in milliseconds; it is shared by every instance of this
	 * activity.
	 */
	private static long back_pressed;
	private static final int TIME_DELAY = 2000;
	private SharedPreferences sharedPreferences;

	/**
	 * A back press first closes the discreet overlay if it is showing. Otherwise a second press
	 * within TIME_DELAY exits. For example, presses 1500 ms apart exit, while 2500 ms apart only
	 * repeat the toast. Opening from a practice exits on the first press. Key repeats from a held
	 * key are passed to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

			case KeyEvent.KEYCODE_BACK:
				if (event.getRepeatCount() == 0) {
					if (slidingUpPanelLayout.getVisibility() == View.VISIBLE) {
						getSupportActionBar().show();
						slidingUpPanelLayout.setVisibility(View.INVISIBLE);
						discreetModeCheckBox.setCheckedImmediately(false);
						return false;

					}
					PreferencesManager.getInstance(getBaseContext());
					// Require a second back press within TIME_DELAY unless opened from a practice
					if (back_pressed + TIME_DELAY > System.currentTimeMillis() || SOURCE_PRACTICE.equals(source)) {
						super.onBackPressed();
					} else {

						Toast.makeText(getBaseContext(),
								R.string.press_once_again_to_exit, Toast.LENGTH_SHORT).show();
					}
					back_pressed = System.currentTimeMillis();
					return false;
				}
				break;

		}

		return super.onKeyDown(keyCode, event);
	}


	/**
	 * One countdown object is reused; each fetch result restarts it, and its end reveals the
	 * refresh button.
	 */
	private QuoteTimer quoteRefreshTimer = new QuoteTimer(QUOTE_REFRESH_TIME, QUOTE_REFRESH_TIME);

	private final static String[] kudosMessages = new String[]{"Kudos, %d reps done!", "%d reps done, awesome!",
			"Well done! %d reps done"};

	/**
	 * Runs for any key change, including this screen's own writes of reps, discreet mode and the
	 * workout title, so every setting it uses is re-read each time.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
	                                      String key) {
		if (practice != null) {
			reps = sharedPreferences.getInt(practice.getTitle()
					+ "reps", sharedPreferences.getInt("reps", 10));
		}
		colorTheme = sharedPreferences.getString("pref_key_color", "Dark");
		vibrate = sharedPreferences.getBoolean("vibrate_practice", false);
		if (vibrate) {
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		}
		left.setBackgroundColor(getPanelColor());
		right.setBackgroundColor(getPanelColor());
		if ("Dark".equals(colorTheme)) {
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.darkprogress));
		} else {
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.redprogress));
		}
		beep = sharedPreferences.getBoolean("beep_practice", false);
	}

	@Override
	public void productClick(ShopSenseProduct product) {
	}

	@Override
	public void negativeButtonClicked() {
		// Posted to the UI thread, as the house-ad dialog may call back from elsewhere.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				finish();

			}
		});

	}

	private void checkLocalPremium() {
	}

	/**
	 * Shows the refresh button once a quote has been displayed for a while.
	 */
	public class QuoteTimer extends CountDownTimer {

		public QuoteTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			refreshQuoteButton.setVisibility(View.VISIBLE);

		}

		@Override
		public void onTick(long millisUntilFinished) {


		}
	}

	private static final int QUOTE_REFRESH_TIME = 10000;
	/**
	 * Hides the button at once, so only one refresh runs until the next fetch restarts the timer.
	 */
	private View.OnClickListener refreshQuoteListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mFirebaseAnalytics.logEvent("refresh_quote", new Bundle());

			v.setVisibility(View.GONE);
			fetchQuote(true);
		}
	};


	/**
	 * Passes whether this session has finished to the progress screen.
	 */
	private void showProgress() {
		Intent i = new Intent(getBaseContext(), ProgressActivity.class);
		i.putExtra("fromPractice", true);
		i.putExtra("finished", finished);
		startActivity(i);
	}
}
