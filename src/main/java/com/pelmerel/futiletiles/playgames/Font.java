/*
 * Gives the shared game code everything it needs from the device: stored markers, a sprite batch,
 * messages, shout detection, Play Games sign-in and boards, sharing, links, rating and the banner
 * ad. Core code reaches it through a field such as GameSettings.platform, so it names no platform
 * class.
 */
package com.pelmerel.futiletiles.playgames;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pelmerel.futiletiles.MainGame;

/**
 * Platform interface the game calls for preferences markers, sign-in, leaderboards, ads, sharing,
 * links and shout detection. GameCore is its Android side.
 */
public interface Font {
	void saveMarker();

	int getGraphicsSetting();

	int getSavedMarker();

	SpriteBatch createBatch();

	void showToast(String text);

	void dismissMessage();

	boolean hasPendingMessage();

	void clearPendingMessage();

	void startShoutDetection();

	void stopShoutDetection();

	boolean consumeShout();

	void onGameStart(MainGame game);

	/** Submits the finished round's score once. */
	void onGameLeft();

	boolean ensureSignedIn(Font font);

	void startSignIn();

	void signInUser();

	void signOut();

	boolean isSignedIn();

	/**
	 * PlatformTest expects a connected Wi-Fi or mobile network to count, and a connected Bluetooth
	 * network not to.
	 */
	boolean isOnline();

	void showLeaderboard();

	void showAllLeaderboards();

	void showAchievements();

	void shareScore(int score);

	void shareDetailedScore();

	void shareGame();

	void openUrl(String url);

	void openFacebook();

	void openGooglePlus();

	void openTwitter();

	void rateApp();

	void rateFullVersion();

	void hideAd();

	void hideAdNow();

	boolean handleBackPressed();
}
