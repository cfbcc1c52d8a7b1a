package com.pelmerel.futiletiles.scores;

import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;

public class HighScoreTable {
	
	/* 
	 * Mode, size, length, place.
	 * Mode 0 = solo, mode 1 = coop, mode 2 = vs.
	 * Length 0 = practice scoring, length 1 = normal, length 2 = futile.
	 * Place 0 = 1st, place 1 = 2nd, place 2 = 3rd.
	 */
	int[][][][] scores = new int[3][3][3][3];
	/**
	 * Shared by all tables; updateIndices refreshes them from settings.
	 */
	static int modeIndex, sizeIndex, lengthIndex;
	private static final Object s = "      "; // Padding
	
	private static void updateIndices() {
		modeIndex = GameSettings.isModeThree() ? 0 :
			GameSettings.isModeFour() ? 1 : 2;
		sizeIndex = GameSettings.isControlsZero() ? 0 :
			GameSettings.isControlsOne() ? 1 : 2;
		// Practice scoring takes precedence over futile mode.
		lengthIndex = GameSettings.practiceMode ? 0 :
			GameSettings.isDifficultyHard() ? 2 : 1;
	}
	
	public final int getBestScore() {
		updateIndices();
		return getScore(modeIndex, sizeIndex, lengthIndex, 0);
	}
	
	public final int getScore(int mode, int controls, int difficulty, int place) {
		// Places past third read third place; negative ones throw.
		if (place >= 3) place = 2;
		return scores[mode][controls][difficulty][place];
	}
	
	public final String describeScores(int mode, int controls, int difficulty) {
		final StringBuilder sb = new StringBuilder();
		sb.append("\n\n\n\n\n\n\n\n\n\n\n");
		sb.append("Local High Scores: \n\n\n\n\n\n\n");
		sb.append("1st: ").append(getScore(mode, controls, difficulty, 0)).append(s);
		sb.append("2nd: ").append(getScore(mode, controls, difficulty, 1)).append(s);
		sb.append("3rd: ").append(getScore(mode, controls, difficulty, 2));
		sb.append("\n\n\n\n\n\n\n\n\n\n\n\n");
		return sb.toString();
	}
	
	/** Inserts the current score into the top three of the current mode, shifting lower places down. */
	public final void addScore(GameSettings gs) {
		updateIndices();
		final int score = !GameSettings.practiceMode ? ScoreValue.fromBytes(gs.roundScore.bytes)
				: GameScreen.practicePoints;
		for (int i = 0; i < 3; i++) {
			// Strict comparison, so a tie ranks below the existing score.
			if (scores[modeIndex][sizeIndex][lengthIndex][i] < score) {
				// Shifts from the bottom up so no place is overwritten before it moves, and third
				// place drops off. Inserting at place 2 skips the shift.
				for (int j = 1; j >= i; j--) {
					scores[modeIndex][sizeIndex][lengthIndex][j + 1] =
							scores[modeIndex][sizeIndex][lengthIndex][j];
				}
				scores[modeIndex][sizeIndex][lengthIndex][i] = score;
				// Ends the search after one insertion.
				i = 3;
			}
		}
	}
	
}
