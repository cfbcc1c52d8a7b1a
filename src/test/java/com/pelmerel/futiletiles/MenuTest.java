/*
 * Menu tests that drive the game as a user would through GameRun: they tap labels, press keys and
 * check the screen name, stage labels, started intents and stored settings. Several tests start a
 * second GameRun in the same test to show that choices outlive the reset a launch does.
 */
package com.pelmerel.futiletiles;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void mainMenuOpensModesSettingsSharingLinksAndExits() {
		GameRun run = GameRun.startInGame();
		run.open(run.game().mainMenuScreen);
		assertEquals(asList("Choose Game Mode", "Settings", "Invite Friends", "[facebook]", "[twitter]", "[google_plus]", "Exit Game"), run.stageTexts());
		// Links need a connected network; offline, PlatformTest sees a toast and no intent.
		run.device.network(ConnectivityManager.TYPE_WIFI, "WIFI", true);
		run.tap("Invite Friends");
		assertEquals(Intent.ACTION_SEND, run.started().getAction());
		run.tap("[twitter]");
		assertEquals("https://twitter.com/ExampleStudio", run.started().getDataString());
		run.tap("Choose Game Mode");
		assertEquals("ModeMenuScreen", run.screen());
		run.tap("Back to Main Menu");
		run.tap("Settings");
		assertEquals("OptionsMenu", run.screen());
		// Back plus 60 frames reaches the main menu from settings without tapping a button.
		run.key(KeyEvent.KEYCODE_BACK);
		run.frames(60);
		assertEquals("MainMenuScreen", run.screen());
		run.tap("Exit Game");
		assertTrue(run.device.driver.app.isFinishing());
	}

	@Test
	public void modeMenuLabelsFollowTheChoicesAndOutliveARestart() {
		GameRun run = GameRun.startInGame();
		run.open(run.game().modeMenuScreen);
		// Each tap cycles the label: Tap to Rotate, then Tap to Rotate and Switch, then Gesture.
		run.tap("Controls: Tap to Rotate");
		run.tap("Controls: Tap to Rotate and Switch");
		assertTrue(run.stageTexts().contains("Controls: Gesture"));
		// The player button cycles Solo, Cooperation, Versus and Experimental; the last also turns
		// the controls label to Scream.
		run.tap("One Player: Solo");
		run.tap("Two Players: Cooperation");
		run.tap("Two Players: Versus");
		assertTrue(run.stageTexts().containsAll(asList("One Player: Experimental", "Controls: Scream")));
		// Default becomes Futile.
		run.tap("Difficulty: Default");
		run.key(KeyEvent.KEYCODE_BACK);
		run.frames(60);
		assertEquals("MainMenuScreen", run.screen());

		// A fresh launch still shows all three choices, so they are kept across the reset a launch
		// does.
		GameRun again = GameRun.startInGame();
		again.open(again.game().modeMenuScreen);
		assertTrue(again.stageTexts().containsAll(asList("One Player: Experimental", "Controls: Scream", "Difficulty: Futile")));
	}

	@Test
	public void settingsKeepLevelsAndGraphicsAndOpenLegalInfo() {
		GameRun run = GameRun.startInGame();
		run.open(run.game().optionsMenu);
		assertEquals(asList("Sound", "Music", "Vibration", "Disable High End Graphics", "Legal Info", "Back to Main Menu"), run.stageTexts());
		// Slider 1 is Music in the label order; touching 99.9 percent along sets level 10, and the
		// asserted music volume is 0.025 per level, so 0.25 here.
		run.touch(run.actors(a -> a instanceof Slider).get(1), 0.999f);
		assertEquals(10, GameSettings.getMusicVolume());
		assertEquals(0.025f * 10, run.game().soundPlayer.musics[1].getVolume(), 1e-6);
		// The label flips to Enable after this, as the second launch shows.
		run.tap("Disable High End Graphics");
		assertFalse(GameSettings.highEndGraphics);
		run.tap("Legal Info");
		assertEquals("CreditsScreen", run.screen());

		GameRun again = GameRun.startInGame();
		again.open(again.game().optionsMenu);
		assertTrue(again.stageTexts().contains("Enable High End Graphics"));
		assertEquals(10, GameSettings.getMusicVolume());
	}

	@Test
	public void rateAnswersAreRememberedAndYesOpensTheStore() {
		GameRun run = GameRun.startInGame();
		run.device.network(ConnectivityManager.TYPE_WIFI, "WIFI", true);
		// Signed in and online before the rate screen opens.
		IconForDesktop.game.signInUser();
		run.open(run.game().rateGameScreen);
		run.tap("Yes");
		assertEquals("market://details?id=com.pelmerel.futiletiles", run.started().getDataString());
		// Yes both opens the store and moves on to the game over screen, storing rated so that no
		// further prompt is due.
		assertEquals("GameOverScreen", run.screen());
		assertTrue(GameSettings.getPrefBoolean("rated", false));
		assertFalse(GameSettings.shouldPromptRate());
	}

	@Test
	public void creditsOpenTheTermsAndLeadBackToTheMainMenu() {
		GameRun run = GameRun.startInGame();
		run.device.network(ConnectivityManager.TYPE_WIFI, "WIFI", true);
		run.open(run.game().creditsScreen);
		assertTrue(run.stageTexts().containsAll(asList("Terms of Service", "Back to Main Menu")));
		// The terms link opens, and the test expects the main menu afterwards rather than the
		// credits screen.
		run.tap("Terms of Service");
		assertEquals("https://sites.example/terms-of-service", run.started().getDataString());
		assertEquals("MainMenuScreen", run.screen());
	}

	@Test
	public void backKeysAndBackButtonsReturnWhereEachScreenSays() {
		GameRun run = GameRun.startInGame();
		// A round with no points ends at the game over screen.
		run.playRound(0);
		run.tap("Top Scores");
		assertEquals("LeaderboardsScreen", run.screen());
		run.tap("Local Top Scores");
		// Back from the local scores returns to the leaderboards screen, and Space there goes back
		// to the game over screen it came from.
		run.key(KeyEvent.KEYCODE_BACK);
		run.frames(60);
		assertEquals("LeaderboardsScreen", run.screen());
		run.key(KeyEvent.KEYCODE_SPACE);
		run.frames(60);
		assertEquals("GameOverScreen", run.screen());
		run.tap("Exit");
		assertEquals("ModeMenuScreen", run.screen());
		run.tap("Back to Main Menu");
		// Reached from the main menu instead, the same screen's Back goes to the main menu.
		run.open(run.game().leaderboardsScreen);
		run.key(KeyEvent.KEYCODE_BACK);
		run.frames(60);
		assertEquals("MainMenuScreen", run.screen());
		run.open(run.game().optionsMenu);
		run.key(KeyEvent.KEYCODE_BACK);
		run.frames(60);
		assertEquals("MainMenuScreen", run.screen());
	}
}
