package com.pelmerel.futiletiles;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.pelmerel.futiletiles.effects.tiles.Tile;
import com.pelmerel.futiletiles.effects.tiles.TileBoard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	private static final int W = GameRun.WIDTH, H = GameRun.HEIGHT;

	@Test
	public void aFittingTileScoresAndAMissEndsTheRound() {
		GameRun run = GameRun.startInGame();
		run.aim(true);
		run.waitDrop();
		assertTrue(run.drawn().contains("1"));
		run.aim(false);
		run.waitDrop();
		assertEquals("GameOverScreen", run.screen());
		assertEquals(asList("Share Score", "Top Scores", "Play Again", "Exit"), run.stageTexts());
		assertTrue(run.drawn().containsAll(asList("New Top Score: 1", "Top Score: 1")));
	}

	@Test
	public void rotateAndSwitchTurnTheTileOrChangeIt() {
		GameRun run = GameRun.startWith("Controls: Tap to Rotate");
		Tile bottom = run.game().gameScreen.backdrop.frontTiles[0];
		int variant = bottom.variant, frame = bottom.frame;
		run.touch(W * 3 / 4, H / 2);
		assertEquals((variant + 2) % 8, bottom.variant);
		run.touch(W / 4, H / 2);
		assertEquals((frame + 1) % 4, bottom.frame);
		assertTrue(run.drawn().containsAll(asList("Tap to Rotate", "Tap to Switch")));
	}

	@Test
	public void gesturesPickTheTilesShape() {
		GameRun run = GameRun.startWith("Controls: Tap to Rotate", "Controls: Tap to Rotate and Switch");
		TileBoard board = run.game().gameScreen.backdrop;
		run.touch(W / 2, H / 2);
		assertEquals(0, board.frontTiles[0].frame);
		run.device.swipe(W / 2, H / 2, W / 2, H / 2 - 200);
		assertEquals(3, board.frontTiles[0].frame);
		assertTrue(run.drawn().contains("Tap Screen"));
	}

	@Test
	public void cooperationScoresWhenOneSideFitsAndVersusWhenBothDo() {
		GameRun run = GameRun.startWith("One Player: Solo");
		run.aim(true, true, W / 4);
		run.aim(false, false, W * 3 / 4);
		run.waitDrop();
		assertEquals("GameScreen", run.screen());
		assertTrue(run.drawn().contains("1"));

		GameRun versus = GameRun.startWith("Two Players: Cooperation");
		versus.aim(true, true, W / 4);
		versus.aim(false, false, W * 3 / 4);
		versus.waitDrop();
		assertEquals("GameOverScreen", versus.screen());
	}

	@Test
	public void experimentalModeRotatesOnAShoutAndSwitchesOnAShake() {
		GameRun run = GameRun.startWith("Controls: Tap to Rotate", "One Player: Solo", "Two Players: Cooperation", "Two Players: Versus");
		assertTrue(run.drawn().containsAll(asList("Scream to Rotate", "Shake to Switch")));
		Tile bottom = run.game().gameScreen.backdrop.frontTiles[0];
		int variant = bottom.variant, frame = bottom.frame;
		run.touch(W * 3 / 4, H / 2);
		assertEquals(variant, bottom.variant);
		run.device.shout(20);
		assertNotEquals(variant, bottom.variant); // once or twice: shouts count at most every 0.2 s
		run.device.shake();
		assertEquals((frame + 1) % 4, bottom.frame);
		IconForDesktop.game.stopShoutDetection();
	}

	@Test
	public void backOrAnAppPausePausesAndATouchContinues() {
		GameRun run = GameRun.startInGame();
		run.key(KeyEvent.KEYCODE_BACK);
		assertTrue(run.drawn().contains("Tap to Continue"));
		Tile bottom = run.game().gameScreen.backdrop.frontTiles[0];
		int variant = bottom.variant;
		run.touch(W / 2, H / 2);
		assertEquals(variant, bottom.variant);
		assertFalse(run.drawn().contains("Tap to Continue"));

		run.device.leave();
		run.device.comeBack();
		assertTrue(run.drawn().contains("Tap to Continue"));
	}
}
