/*
 * Checks how the app starts. The first run must open full screen on the SplashScreen with 13
 * screens built and menu music playing. A tap, or the end of the intro on its own, must lead to
 * GameScreen. A start made after a run that got past the intro must open straight on GameScreen.
 */
package com.pelmerel.futiletiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;
import com.pelmerel.futiletiles.screens.SplashScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstRunOpensFullScreenOnTheIntroWithMenuMusicLaterRunsOnTheGame() {
		GameRun run = GameRun.start();
		int flags = run.device.driver.app.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(13, run.game().screens.size);
		assertTrue(run.game().getScreen() instanceof SplashScreen);
		assertTrue(run.game().soundPlayer.musics[0].isPlaying());

		// The first run is taken past the intro, so the next GameRun.start() must skip it.
		run.touch(10, 10);
		run.frames(60);
		assertEquals("GameScreen", GameRun.start().screen());
	}

	@Test
	public void aTapEndsTheIntroEarly() {
		GameRun run = GameRun.start();
		// The tap comes 60 frames in, and 40 frames later the game screen must be up. That is well
		// before the 300 frames the next test lets the intro run alone.
		run.frames(60);
		run.touch(10, 10);
		run.frames(40);
		assertEquals("GameScreen", run.screen());
	}

	@Test
	public void theIntroEndsByItselfAfterItsClip() {
		GameRun run = GameRun.start();
		// After 60 frames the intro is still on. 240 more frames, 300 in all, must end it with no
		// input.
		run.frames(60);
		assertEquals("SplashScreen", run.screen());
		run.frames(240);
		assertEquals("GameScreen", run.screen());
	}
}
