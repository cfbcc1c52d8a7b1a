/*
 * Plays whole rounds through GameRun and checks what follows a round: the share and rate prompts,
 * the practice pass, the unlock of hard difficulty, the saved top scores and achievements, and the
 * star rating. A second GameRun start inside a test stands for a restart, so what the first run
 * saved must be read back after it.
 */
package com.pelmerel.futiletiles;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmerel.futiletiles.scores.AchievementsSaved;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
	@Test
	public void roundEndAsksToShareAboveTenAndToRateAfterFourLowRounds() {
		GameRun run = GameRun.startInGame();
		// 11 is the first score above ten, so the share screen is expected once this round ends.
		run.playRound(11);
		assertEquals("ShareScoreScreen", run.screen());
		run.tap("Back to Scores Menu");
		// Four low rounds follow. The tip toast is checked only after the second round, and the
		// rate prompt only after the fourth.
		for (int round = 1; round <= 4; round++) {
			run.tap("Play Again");
			run.playRound(0);
			if (round == 2) assertEquals("TIP: Two fingers at the same time rotates twice!", ShadowToast.getTextOfLatestToast());
		}
		assertEquals("RateGameScreen", run.screen());
		assertEquals(asList("Would you like to rate the game?", "Yes", "No"), run.stageTexts());
	}

	@Test
	public void practicePassesAtTwelveAndOffersDefaultDifficulty() {
		GameRun run = GameRun.startWith("Difficulty: Default", "Difficulty: Futile");
		assertEquals(asList("Would You Like to Practice?", "Yes", "No"), run.stageTexts());
		run.tap("Yes");
		assertTrue(run.drawn().contains("Points Left to Pass Practice: 12"));
		// The eleven aimed drops leave one point of the twelve. The twelfth drop follows with no
		// new aim call and must still pass practice.
		for (int point = 0; point < 11; point++) {
			run.aim(true);
			run.waitDrop();
		}
		run.waitDrop();
		assertEquals(asList("Play in Default Difficulty", "Exit"), run.stageTexts());
		assertTrue(run.drawn().contains("Congratulations! You passed Practice Difficulty!"));
		run.tap("Play in Default Difficulty");
		assertEquals("GameScreen", run.screen());
		// Passing practice must switch to difficulty 1, the one the button names, with the score
		// back at 0.
		assertEquals(1, GameSettings.getDifficulty());
		assertTrue(run.drawn().contains("0"));
	}

	@Test
	public void futileStaysLockedUntilTheHundredthPointInDefault() {
		GameRun run = GameRun.startWith("Difficulty: Default");
		assertEquals("AboutMenu", run.screen());
		run.tap("Play Difficulty: Default");
		assertEquals(1, GameSettings.getDifficulty());
		// From 98, two aimed drops reach 100. The lock must stay shut after the first drop and
		// open on the second.
		run.game().settings.roundScore.setValue(98);
		run.aim(true);
		run.waitDrop();
		assertFalse(GameSettings.isUnlocked(GameSettings.platform));
		run.aim(true);
		run.waitDrop();
		assertTrue(GameSettings.isUnlocked(GameSettings.platform));
		run.playRound(0);
		// With hard difficulty now unlocked, Play Game from the mode menu must start in it.
		run.open(run.game().modeMenuScreen);
		run.tap("Play Game");
		assertEquals("GameScreen", run.screen());
		assertTrue(GameSettings.isDifficultyHard());
	}

	@Test
	public void topScoresAndAchievementsOutliveARestart() {
		GameRun run = GameRun.startInGame();
		// One run scores 2, then 1, so the top score is 2 while the last score is 1.
		run.playRound(2);
		run.tap("Play Again");
		run.playRound(1);
		assertTrue(run.drawn().containsAll(asList("Score: 1", "Top Score: 2")));

		// Nothing is reset by the test between the runs, so the top score, the achievement value
		// and the three-place table must all come from what the first run saved.
		GameRun again = GameRun.startInGame();
		again.playRound(0);
		assertTrue(again.drawn().contains("Top Score: 2"));
		assertEquals(2, GameSettings.achievementsSaved.getScoreInReadableForm(null, AchievementsSaved.NORMAL_MODE,
				AchievementsSaved.ONE_BUTTON, AchievementsSaved.SOLO_MODE));
		again.tap("Top Scores");
		again.tap("Local Top Scores");
		assertTrue(again.stageTexts().toString().contains("1st: 2      2nd: 1      3rd: 0"));
		// Switching the controls must show a separate table that holds no scores yet.
		again.tap("Controls: Tap to Rotate");
		assertTrue(again.stageTexts().toString().contains("1st: 0      2nd: 0      3rd: 0"));
	}

	@Test
	public void starRatingRisesWithTheScoreAndKeepsItsBest() {
		GameRun run = GameRun.startInGame();
		// The round starts from 79 and plays one more point, which must give three stars. A new
		// run that scores 0 must keep them.
		run.game().settings.roundScore.setValue(79);
		run.playRound(1);
		assertEquals(3, GameSettings.starRating.stars);

		GameRun again = GameRun.startInGame();
		again.playRound(0);
		assertEquals(3, GameSettings.starRating.stars);
	}
}
