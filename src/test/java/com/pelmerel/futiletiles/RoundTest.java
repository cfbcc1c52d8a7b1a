/*
 * Gameplay tests: scoring and the end of a round, the three control schemes, the two two-player
 * rules and pausing. Each starts the game through GameRun, often with mode menu taps, and checks
 * the bottom front tile's variant and frame or the strings drawn in one frame.
 */
package com.pelmerel.futiletiles;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.pelmerel.futiletiles.effects.tiles.Tile;
import com.pelmerel.futiletiles.effects.tiles.TileBoard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	private static final int W = GameRun.WIDTH, H = GameRun.HEIGHT;

	@Test
	public void aFittingTileScoresAndAMissEndsTheRound() {
		GameRun run = GameRun.startInGame();
		run.aim(true);
		run.waitDrop();
		// The score shows as 1 on the next frame.
		assertTrue(run.drawn().contains("1"));
		run.aim(false);
		run.waitDrop();
		assertEquals("GameOverScreen", run.screen());
		assertEquals(asList("Share Score", "Top Scores", "Play Again", "Exit"), run.stageTexts());
		// The first score is both the new top score and the top score.
		assertTrue(run.drawn().containsAll(asList("New Top Score: 1", "Top Score: 1")));
	}

	@Test
	public void rotateAndSwitchTurnTheTileOrChangeIt() {
		GameRun run = GameRun.startWith("Controls: Tap to Rotate");
		Tile bottom = run.game().gameScreen.tileBoard.frontTiles[0];
		int variant = bottom.variant, frame = bottom.frame;
		// A right-half touch adds 2 to the variant modulo 8, so variant 7 would become 1.
		run.touch(W * 3 / 4, H / 2);
		assertEquals((variant + 2) % 8, bottom.variant);
		// A left-half touch adds 1 to the frame modulo 4, so frame 3 would become 0.
		run.touch(W / 4, H / 2);
		assertEquals((frame + 1) % 4, bottom.frame);
		assertTrue(run.drawn().containsAll(asList("Tap to Rotate", "Tap to Switch")));
	}

	@Test
	public void gesturesPickTheTilesShape() throws InterruptedException {
		GameRun run = GameRun.startWith("Controls: Tap to Rotate", "Controls: Tap to Rotate and Switch");
		TileBoard board = run.game().gameScreen.tileBoard;
		// In Gesture controls a centre tap gives frame 0, and a swipe 200 pixels up gives frame 3.
		run.touch(W / 2, H / 2);
		assertEquals(0, board.frontTiles[0].frame);
		run.device.swipe(W / 2, H / 2, W / 2, H / 2 - 200);
		assertEquals(3, board.frontTiles[0].frame);
		assertTrue(run.drawn().contains("Tap Screen"));

		// A finger held still past 1.1 s gives its touch-down and no tap when it lifts.
		View view = run.device.driver.graphics.getView();
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, W / 2, H / 2, 0));
		run.frames(1);
		int held = board.frontTiles[0].frame;
		Thread.sleep(1500);
		run.frames(2);
		// Both events share the down time; the up is stamped 1500 ms later to match the sleep.
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 1500, MotionEvent.ACTION_UP, W / 2, H / 2, 0));
		run.frames(1);
		assertEquals(held, board.frontTiles[0].frame);
	}

	@Test
	public void cooperationScoresWhenOneSideFitsAndVersusWhenBothDo() {
		// The single Solo tap turns Solo into Cooperation.
		GameRun run = GameRun.startWith("One Player: Solo");
		// Split screen draws the control hints at half size, frame after frame.
		Sprite hint = ReflectionHelpers.getField(ReflectionHelpers.getField(run.game().gameScreen, "menuOverlay"), "tapSprite");
		assertEquals(W / 3000f, hint.getScaleX(), 1e-6);
		// The front row fits at the left quarter, and the back row misses at the right quarter.
		run.aim(true, true, W / 4);
		run.aim(false, false, W * 3 / 4);
		run.waitDrop();
		// In Cooperation one fitting side scores and the round goes on.
		assertEquals("GameScreen", run.screen());
		assertTrue(run.drawn().contains("1"));

		// Settings outlive the restart, so the label now reads Cooperation and this tap gives
		// Versus, where the same drop ends the round.
		GameRun versus = GameRun.startWith("Two Players: Cooperation");
		versus.aim(true, true, W / 4);
		versus.aim(false, false, W * 3 / 4);
		versus.waitDrop();
		assertEquals("GameOverScreen", versus.screen());
	}

	@Test
	public void experimentalModeRotatesOnAShoutAndSwitchesOnAShake() throws InterruptedException {
		// The player button reaches Experimental, whose controls are Scream and Shake.
		GameRun run = GameRun.startWith("Controls: Tap to Rotate", "One Player: Solo", "Two Players: Cooperation", "Two Players: Versus");
		assertTrue(run.drawn().containsAll(asList("Scream to Rotate", "Shake to Switch")));
		Tile bottom = run.game().gameScreen.tileBoard.frontTiles[0];
		int variant = bottom.variant, frame = bottom.frame;
		run.touch(W * 3 / 4, H / 2);
		// A touch no longer rotates in this mode.
		assertEquals(variant, bottom.variant);
		run.device.shout(20);
		assertNotEquals(variant, bottom.variant); // once or twice: shouts count at most every 0.2 s
		run.device.shake();
		// A shake adds 1 to the frame modulo 4.
		assertEquals((frame + 1) % 4, bottom.frame);
		IconForDesktop.game.stopShoutDetection();

		// A stop that comes right after a start ends that detector too.
		IconForDesktop.game.startShoutDetection();
		Thread detector = ReflectionHelpers.getField(IconForDesktop.game, "shoutDetector");
		IconForDesktop.game.stopShoutDetection();
		// Waits up to 2 s for the thread to end before checking it.
		detector.join(2000);
		assertFalse(detector.isAlive());
	}

	@Test
	public void backOrAnAppPausePausesAndATouchContinues() {
		GameRun run = GameRun.startInGame();
		run.key(KeyEvent.KEYCODE_BACK);
		// Back pauses the round and draws the continue hint.
		assertTrue(run.drawn().contains("Tap to Continue"));
		Tile bottom = run.game().gameScreen.tileBoard.frontTiles[0];
		int variant = bottom.variant;
		run.touch(W / 2, H / 2);
		// The touch that continues does not also rotate the tile.
		assertEquals(variant, bottom.variant);
		assertFalse(run.drawn().contains("Tap to Continue"));

		// Leaving the app and coming back pauses the round again.
		run.device.leave();
		run.device.comeBack();
		assertTrue(run.drawn().contains("Tap to Continue"));
	}
}
