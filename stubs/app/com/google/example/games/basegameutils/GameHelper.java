// Stand-in for the Google Play Games sign-in helper (basegameutils GameHelper): a local, offline
// stand-in for the sign-in service. Signing in succeeds at once; scores are kept in memory;
// the "show" intents are plain Intents with the actions below.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class GameHelper {

	public static final String ACTION_SHOW_LEADERBOARD = "com.google.example.games.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.google.example.games.SHOW_ALL_LEADERBOARDS";
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.example.games.SHOW_ACHIEVEMENTS";
	/** Extra of ACTION_SHOW_LEADERBOARD: the leaderboard id. */
	public static final String EXTRA_LEADERBOARD = "leaderboard";

	private Activity activity;
	private boolean signedIn;
	private final Map<String, Long> bestScores = new HashMap<String, Long>();

	public GameHelper(Activity activity) {
		this.activity = activity;
	}

	public void onStart(Activity activity) {
		this.activity = activity;
	}

	public void onStop() {
	}

	/** Nothing to resolve: the stand-in never starts a sign-in activity. */
	public void onActivityResult(int request, int response, Intent data) {
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	/** Signs in at once. */
	public void beginUserInitiatedSignIn() {
		signedIn = true;
	}

	public void signOut() {
		signedIn = false;
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD, leaderboardId);
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_SHOW_ALL_LEADERBOARDS);
	}

	public Intent getAchievementsIntent() {
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}

	/** Keeps the best (highest) score per leaderboard. */
	public void submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
	}

	/** @return the best score submitted to the leaderboard, or 0 if none */
	public long getScore(String leaderboardId) {
		Long best = bestScores.get(leaderboardId);
		return best == null ? 0 : best;
	}
}
