/*
 * Android side of the Font interface the game calls: the constructor builds the Play Games
 * manager, ad manager and default shared preferences, and the methods route game requests to them.
 * Ad work, toasts and Play Games screens are posted to the UI thread or the app handler as small
 * Runnable tasks, and LongToastTask writes back into the shared toast field. Score sharing builds
 * a plain-text send intent from the score and the current settings, while links go through
 * openUrl, which checks connectivity first. The public layout and game fields are set from
 * outside, and onLayoutCreated and the score methods need them set.
 */
package com.pelmerel.futiletiles.playgames;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.ShareScoreScreen;
import com.pelmerel.futiletiles.playgames.ads.AdManager;
import com.pelmerel.futiletiles.playgames.ads.DestroyAdTask;
import com.pelmerel.futiletiles.playgames.ads.HideAdTask;
import com.pelmerel.futiletiles.playgames.ads.PauseAdTask;
import com.pelmerel.futiletiles.scores.ScoreValue;

public final class GameCore implements Font {

	public final Context context;

	public final AndroidApplication app;

	PlayGamesManager playGames;

	public AdManager adManager;

	/**
	 * Default shared preferences; they hold the graphics setting and the saved marker.
	 */
	private SharedPreferences prefs;

	private static boolean initialized = false;

	public MainGame game;

	/**
	 * Null while detection is off; startShoutDetection creates it and stopShoutDetection drops it.
	 */
	ShoutDetector shoutDetector;

	/** The latest long toast, until cleared. */
	Toast toast;

	public View view;

	public RelativeLayout layout;

	/**
	 * Derived by appending a suffix, so a package "a.b" gives "a.bfull" and "a.bpro".
	 */
	String packageName;
	String fullPackage;
	String proPackage;

	public GameCore(final Context context, final AndroidApplication app) {

		packageName = context.getPackageName();
		fullPackage = packageName + "full";
		proPackage = packageName + "pro";

		this.context = context;
		this.app = app;

		playGames = new PlayGamesManager(this);
		adManager = new AdManager(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * The app counts as installed when the package manager finds its application info, and as
	 * missing on NameNotFoundException.
	 */
	private boolean isFacebookInstalled() {
		try {
			context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
			return true;
		} catch (final PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void sendShare(final String subject, final String text) {
		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(sendIntent);

	}

	@Override
	public final void saveMarker() {
		// commit writes synchronously; getSavedMarker's default is different, so reading the
		// stored value back tells whether this ever ran.
		final SharedPreferences.Editor e = prefs.edit();
		e.putInt("dfsdfgasdg", 3523);
		e.commit();
	}

	@Override
	public final int getGraphicsSetting() {
		// 644 is returned while nothing has been stored under this key.
		return prefs.getInt("graphics_setting", 644);
	}

	@Override
	public final void showAllLeaderboards() {
		final PlayGamesManager manager = playGames;
		manager.prepare();
		// The statics are set before posting, because the UI-thread task reads them later.
		PlayGamesManager.pickLeaderboard();
		manager.app.runOnUiThread(new ShowAllLeaderboardsTask(manager));
	}

	@Override
	public final void startShoutDetection() {
		// Starts at most one recording thread; repeated calls while one exists do nothing.
		if (shoutDetector == null) {
			shoutDetector = new ShoutDetector();
			shoutDetector.start();
		}
	}

	@Override
	public final void stopShoutDetection() {
		// Clearing running lets the thread's loop end and release the recorder; the thread is not
		// joined, so it may still run briefly.
		shoutDetector.running = false;
		shoutDetector = null;
	}

	@Override
	public final void shareScore(final int score) {
		final String scoreText = String.valueOf(score);

		String gameMode;
		// Mode label from the share screen's first option: 0 Solo, 1 Cooperation, anything else
		// Versus. For indices [2, 0, 1] and score 120 the text starts "120 points in Futile Tiles
		// playing Versus Rotate mode (Default Difficulty)".
		switch (ShareScoreScreen.optionIndices[0]) {
			case 0:
				gameMode = "Solo";
				break;
			case 1:
				gameMode = "Cooperation";
				break;
			default:
				gameMode = "Versus";
				break;
		}

		String control;
		switch (ShareScoreScreen.optionIndices[1]) {
			case 0:
				control = " Rotate mode";
				break;
			case 1:
				control = " Rotate&Switch mode";
				break;
			default:
				control = " Gesture mode";
				break;
		}

		String difficulty;
		// Only index 1 maps to the default label; 0 and every other value give the Futile label.
		switch (ShareScoreScreen.optionIndices[2]) {
			case 1:
				difficulty = " (Default Difficulty)";
				break;
			default:
				difficulty = " (Futile Difficulty)";
				break;
		}

		final String subject = "Can you beat my score in this free addictive game?";
		final String text = scoreText + " points in Futile Tiles playing " + gameMode + control + difficulty
				+ "\n\nhttp://play.google.com/store/apps/details?id=com.example.tilegame";

		sendShare(subject, text);
	}

	public final void handleActivityResult(final int requestCode, final int responseCode, final Intent intent) {
		// Activity results are handed to the game helper so that sign-in flows started by it can
		// finish.
		playGames.gameHelper.onActivityResult(requestCode, responseCode, intent);
	}

	@Override
	public final void onGameStart(final MainGame game) {
		game.setScreen(game.gameScreen);
	}

	@Override
	public final void showToast(final String text) {
		// Posted to the app handler instead of made here, because a Toast needs a thread with a
		// Looper; the task also stores the toast in the field.
		app.handler.post(new LongToastTask(this, text));
	}

	@Override
	public final void dismissMessage() {
		// Cancelling leaves the field set, so hasPendingMessage stays true until
		// clearPendingMessage runs.
		if (toast != null) {
			toast.cancel();
		}
	}

	@Override
	public final boolean hasPendingMessage() {
		return toast != null;
	}

	@Override
	public final void clearPendingMessage() {
		toast = null;
	}

	@Override
	public final void onGameLeft() {
		// Submits once per round, to the leaderboard of the current settings.
		if (!GameSettings.scoreSubmitted && isSignedIn()) {
			GameSettings.scoreSubmitted = true;
			// The leaderboard is picked before submitting, the same order the leaderboard screens
			// use.
			PlayGamesManager.pickLeaderboard();
			// The round score is kept as bytes and decoded by ScoreValue before it is submitted.
			playGames.submitScore(ScoreValue.fromBytes(game.settings.roundScore.bytes));
		}
	}

	/** Moves the ad view into the layout IconForDesktop built around the game view. */
	public final void onLayoutCreated() {
		final View adView = adManager.getView();
		// An Android view can have only one parent, and addView throws if it already has one, so
		// the ad view is detached first.
		if (adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		layout.addView(adView);
	}

	@Override
	public final boolean consumeShout() {
		// Reads and clears the flag together, so each detected shout is reported once; detection
		// must be running or shoutDetector is null.
		if (shoutDetector.shouted) {
			shoutDetector.shouted = false;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final boolean ensureSignedIn(final Font font) {
		// Sign-in is only requested here, not awaited, and true is returned on every path.
		if (!GameSettings.isSignedInWith(font)) {
			GameSettings.requestSignIn();
		}
		return true;
	}

	@Override
	public final void openUrl(final String url) {
		// When offline, isOnline has already posted a short toast, and nothing is opened.
		if (isOnline()) {
			final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			app.startActivity(browserIntent);
		}
	}

	@Override
	public final boolean handleBackPressed() {
		return adManager.onBackPressed();
	}

	@Override
	public final void rateFullVersion() {
		// Opens the store page for the full package directly, without the connectivity check that
		// openUrl does.
		final String packageName = context.getPackageName();
		final String fullPackage = packageName + "full";
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fullPackage)));
	}

	public final void destroyAd() {
		adManager.app.runOnUiThread(new DestroyAdTask(adManager));
	}

	@Override
	public final void showAchievements() {
		final PlayGamesManager manager = playGames;
		manager.prepare();
		manager.app.runOnUiThread(new ShowAchievementsTask(manager));
	}

	@Override
	public final SpriteBatch createBatch() {
		// The batch holds up to 100 sprites before it flushes.
		return new SpriteBatch(100);

	}

	@Override
	public final void showLeaderboard() {
		final PlayGamesManager manager = playGames;
		manager.prepare();
		PlayGamesManager.pickLeaderboard();
		manager.app.runOnUiThread(new ShowLeaderboardTask(manager));
	}

	@Override
	public final void hideAd() {
		adManager.app.runOnUiThread(new HideAdTask(adManager));
	}

	@Override
	public final void startSignIn() {
		playGames.startSignIn();
	}

	@Override
	public final boolean isOnline() {
		final ConnectivityManager conMgr = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The device counts as online when any network of type WIFI or MOBILE reports connected;
		// other types are ignored, and an empty array gives false.
		final NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();
		boolean isConnected = false;
		for (final NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
				if (ni.isConnected()) {
					isConnected = true;
				}
			}
			if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
				if (ni.isConnected()) {
					isConnected = true;
				}
			}
		}
		if (!isConnected) {
			app.handler.post(new ShortToastTask(this, "Please connect to internet."));
		}
		return isConnected;
	}

	@Override
	public final boolean isSignedIn() {
		return playGames.gameHelper.isSignedIn();
	}

	public final void hideAdsOnce() {
		// The task only calls the back-press handler when ads are disabled, and always enables
		// them afterwards.
		app.runOnUiThread(new BackPressAdTask(this));
	}

	public final void pauseAd() {
		adManager.app.runOnUiThread(new PauseAdTask(adManager));
	}

	public final void backPressAd() {
		adManager.onBackPressed();
	}

	public final void beginSignIn() {
		playGames.startSignIn();
	}

	public final void stopGameHelper() {
		// Guarded because the helper may not exist yet when the activity stops.
		if (playGames.gameHelper != null) {
			playGames.gameHelper.onStop();
		}
	}

	@Override
	public final void openFacebook() {
		// Uses the app link when the app is installed and the web page otherwise; both go through
		// openUrl and so need a connection.
		if (isFacebookInstalled()) {
			openUrl("fb://profile/100000000000000");
		}
		else {
			openUrl("http://www.facebook.com/pages/Example-Studio/100000000000000");
		}
	}

	@Override
	public final void openGooglePlus() {
		openUrl("https://plus.google.com/100000000000000000000/posts");
	}

	@Override
	public final void openTwitter() {
		openUrl("https://twitter.com/ExampleStudio");
	}

	@Override
	public final void rateApp() {
		// Settings are flushed before the user is sent to the store page.
		GameSettings.flushPrefs();
		final String packageName = context.getPackageName();
		openUrl("market://details?id=" + packageName);
	}

	@Override
	public final void shareDetailedScore() {
		// Unlike shareScore, the labels come from GameSettings rather than the share screen's
		// indices.
		final String scoreString = String.valueOf(ScoreValue.fromBytes(game.settings.roundScore.bytes));

		String gameMode;
		// Mode six is checked before mode four, so when both report true the label is
		// Experimental.
		if (GameSettings.isModeThree()) {
			gameMode = "Solo";
		}
		else if (GameSettings.isModeSix()) {
			gameMode = "Experimental";
		}
		else if (GameSettings.isModeFour()) {
			gameMode = "Cooperation";
		}
		else {
			gameMode = "Versus";
		}

		String control;
		// Mode six swaps the first two control labels for the Scream variants; gesture controls
		// keep one label in every mode.
		if (GameSettings.isControlsZero()) {
			if (GameSettings.isModeSix()) {
				control = " Scream mode";
			}
			else {
				control = " Rotate mode";
			}
		}
		else if (GameSettings.isControlsOne()) {
			if (GameSettings.isModeSix()) {
				control = " Scream&Shake mode";
			}
			else {
				control = " Rotate&Switch mode";
			}
		}
		else {
			control = " Gesture mode";
		}

		String difficulty;
		// Practice mode takes precedence over the difficulty setting.
		if (GameSettings.practiceMode) {
			difficulty = " (Practice difficulty)";
		}
		else if (GameSettings.isDifficultyHard()) {
			difficulty = " (Futile difficulty)";
		}
		else {
			difficulty = " (Default difficulty)";
		}

		final String subject = "Can you beat my score in this free addictive game?";
		final String text = scoreString + " points in Futile Tiles playing " + gameMode + control + difficulty
				+ "\n\nhttp://play.google.com/store/apps/details?id=com.example.tilegame";
		sendShare(subject, text);
	}

	@Override
	public final void shareGame() {
		final String sendText = "http://play.google.com/store/apps/details?id=com.example.tilegame";
		// The shared text is only the store link, with an empty subject.
		final String subject = "";
		sendShare(subject, sendText);
	}

	@Override
	public final void hideAdNow() {
		adManager.onBackPressed();
	}

	@Override
	public final void signInUser() {
		// pendingSignIn is set only when a sign-in was actually started.
		if (!isSignedIn()) {
			playGames.gameHelper.beginUserInitiatedSignIn();
			GameSettings.pendingSignIn = true;
		}
	}

	@Override
	public final void signOut() {
		playGames.gameHelper.signOut();
	}

	@Override
	public final int getSavedMarker() {
		// 3513 is returned until saveMarker has stored its value.
		return prefs.getInt("dfsdfgasdg", 3513);
	}

}
