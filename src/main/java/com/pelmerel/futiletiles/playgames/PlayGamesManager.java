/*
 * Wraps the Play Games sign-in helper and turns the current difficulty, controls and mode into a
 * leaderboard id. The three indices are static and shared, so pickLeaderboard must run before
 * leaderboardId or submitScore; otherwise the board picked last is used.
 */
package com.pelmerel.futiletiles.playgames;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.example.games.basegameutils.GameHelper;
import com.pelmerel.futiletiles.GameSettings;

/**
 * Holds the sign-in helper and picks the leaderboard from the indices GameCore sets before it
 * posts a task.
 */
final class PlayGamesManager {
	/** Difficulty: futile 1, else 0. Controls: one 1, two 2, else 0. Mode: three 0, four 1, else 2. */
	static int difficultyIndex, controlIndex, modeIndex;

	/** Request code of the activities the tasks start. */
	static final int REQUEST_CODE = 5001;

	final AndroidApplication app;

	GameHelper gameHelper;

	PlayGamesManager(final GameCore gameCore) {
		app = gameCore.app;
		// prepare runs here, so gameHelper is set once construction ends.
		prepare();
	}

	/** Creates the sign-in helper on first use. */
	final void prepare() {
		if (gameHelper == null) {
			gameHelper = new GameHelper(app);
		}
	}

	final void startSignIn() {
		prepare();
		gameHelper.onStart(app);
	}

	/** Picks the leaderboard of the current difficulty, controls and mode. */
	static void pickLeaderboard() {
		difficultyIndex = GameSettings.isDifficultyHard() ? 1 : 0;
		controlIndex = GameSettings.isControlsOne() ? 1 : GameSettings.isControlsTwo() ? 2 : 0;
		modeIndex = !GameSettings.isModeThree() ? GameSettings.isModeFour() ? 1 : 2 : 0;
	}

	static String leaderboardId() {
		// Example: Futile difficulty, controls two and mode four give indices 1, 2 and 1 and the
		// id leaderboard_1_2_1.
		return "leaderboard_" + difficultyIndex + "_" + controlIndex + "_" + modeIndex;
	}

	final void submitScore(final int score) {
		gameHelper.submitScore(leaderboardId(), score);
	}
}
