/*
 * Records which difficulty, control scheme and player mode a finished game used, and keeps that
 * slot's last and best score. makeAchievementsAndScores first runs
 * getModeAndSaveAchievementsToMemory, which reads GameSettings into the indices x, y and z and
 * sets the matching flags. makeScores then writes into the slot at [x][y][z], so the indices must
 * be set before it runs. The score bytes use the ScoreValue layout and are compared after decoding
 * with ScoreValue.fromBytes.
 */
package com.pelmerel.futiletiles.scores;

import com.pelmerel.futiletiles.GameSettings;

public class AchievementsSaved {
	
	// Constants:
	public static final int FUTILE_MODE = 1;
	public static final int NORMAL_MODE = 0;
	public static final int GESTURE = 2;
	public static final int TWO_BUTTON = 1;
	public static final int ONE_BUTTON = 0;
	public static final int SOLO_MODE = 0;
	public static final int COOPERATION_MODE = 1;
	public static final int VERSUS_MODE = 2;
	
	/**
	 * Each flag turns true once a game in its mode is recorded, and nothing here sets it back to
	 * false.
	 */
	public boolean normal = false, futile = false, one = false, two = false, gesture = false, solo = false,
	coop = false, versus = false;
	public boolean normalSend = false, futileSend = false, gestureSend = false, oneSend = false, twoSend = false,
	soloSend = false, coopSend = false, versusSend = false;
	
	public int x, y, z;
	/**
	 * Indexed by difficulty, controls and player mode, then the four score bytes.
	 */
	private final byte[][][][] scores = new byte[2][3][3][4];
	public final byte[][][][] lastScores = new byte[2][3][3][4];
	/**
	 * A slot's flag stays false until its first score is stored, so that first score is kept
	 * whatever its value.
	 */
	public final boolean[][][] newHighScore = new boolean[2][3][3];
	
	private void makeScores(ScoreValue score) {
		// lastScore:
		lastScores[x][y][z] = score.bytes.clone();
		// highscore:
		if (ScoreValue.fromBytes(scores[x][y][z]) < ScoreValue.fromBytes(score.bytes)
			|| !newHighScore[x][y][z]) {
			newHighScore[x][y][z] = true;
			scores[x][y][z] = score.bytes.clone();
		}
	}
	public void getModeAndSaveAchievementsToMemory() {
		if (!GameSettings.isDifficultyHard()) {
			x = NORMAL_MODE;
			this.normal = true;
		} else {
			x = FUTILE_MODE;
			this.futile = true;
		}
		// Any controls value other than TWO_BUTTON or ONE_BUTTON maps to GESTURE.
		if (GameSettings.getControlsMode() == TWO_BUTTON) {
			y = TWO_BUTTON;
			this.two = true;
		} else if (GameSettings.getControlsMode() == ONE_BUTTON){
			y = ONE_BUTTON;
			this.one = true;
		} else {
			y = GESTURE;
			this.gesture = true;
		}
		if (GameSettings.isModeThree()) {
			z = SOLO_MODE;
			this.solo = true;
		
		} else if (GameSettings.isModeFour()) {
			z = COOPERATION_MODE;
			this.coop = true;
		} else {
			z = VERSUS_MODE;
			this.versus = true;
		}
	}
	
	public int getScoreInReadableForm(ScoreValue score, int mode, int inputMethodIndex,
			int coopVsIndex) {
		return ScoreValue.fromBytes(scores[mode][inputMethodIndex][coopVsIndex]);
	}
	
	// combining scores/lastScores and achievements:
	public void makeAchievementsAndScores(ScoreValue score) {
		getModeAndSaveAchievementsToMemory();
		makeScores(score);
	}
	
}
