/*
 * Checks game rules through GameRun and the static GameSettings calls. It covers the three-place
 * score table, the byte round trip of ScoreValue, how the player mode, controls and difficulty
 * cycles wrap, and how hard difficulty stays off until unlockAchievement is called. The settings
 * tests call GameRun.start() before any GameSettings call.
 */
package com.pelmerel.futiletiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmerel.futiletiles.scores.ScoreValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void topThreeShiftsLowerPlacesDownAndATieRanksBelow() {
		GameSettings settings = GameRun.start().game().settings;
		// Traced against the expected table: 5, then 9 above it, then 7 between them, then the
		// second 9 shares the top and pushes 5 out, and 1 finds no place. That leaves 9, 9, 7.
		for (int score : new int[] {5, 9, 7, 9, 1}) {
			settings.roundScore.setValue(score);
			settings.addCurrentScore();
		}
		assertTrue(settings.describeScores(0, 0, 1).contains("1st: 9      2nd: 9      3rd: 7"));
	}

	@Test
	public void scoreBytesReadBackWhatWasWritten() {
		ScoreValue value = new ScoreValue(null);
		// Each value needs a different number of bytes. 258 needs two, 70000 needs three, and
		// Integer.MAX_VALUE needs all four with the top bit clear.
		for (int score : new int[] {0, 258, 70000, Integer.MAX_VALUE}) {
			value.setValue(score);
			assertEquals(score, ScoreValue.fromBytes(value.bytes));
		}
	}

	@Test
	public void cyclesWrapAndExperimentalModeSkipsGestures() {
		GameRun.start();
		// The assertions fix the order of the cycle. Three steps reach mode six, two control steps
		// bring the controls back to zero, and one more mode step lands on mode three.
		GameSettings.cyclePlayerMode();
		GameSettings.cyclePlayerMode();
		GameSettings.cyclePlayerMode();
		assertTrue(GameSettings.isModeSix());
		GameSettings.cycleControls();
		GameSettings.cycleControls();
		assertTrue(GameSettings.isControlsZero());
		GameSettings.cyclePlayerMode();
		assertTrue(GameSettings.isModeThree());
		// Two difficulty steps return to 0 and a third gives 1.
		GameSettings.cycleDifficulty();
		GameSettings.cycleDifficulty();
		assertEquals(0, GameSettings.getDifficulty());
		GameSettings.cycleDifficulty();
		assertEquals(1, GameSettings.getDifficulty());
	}

	@Test
	public void lockedFutileFallsBackToDefault() {
		GameRun.start();
		// Asking for hard difficulty before the unlock must leave it off after applyDifficulty.
		// After unlockAchievement, the same request must hold.
		GameSettings.setDifficultyHard(true);
		GameSettings.applyDifficulty();
		assertFalse(GameSettings.isDifficultyHard());
		GameSettings.unlockAchievement();
		GameSettings.setDifficultyHard(true);
		GameSettings.applyDifficulty();
		assertTrue(GameSettings.isDifficultyHard());
	}
}
