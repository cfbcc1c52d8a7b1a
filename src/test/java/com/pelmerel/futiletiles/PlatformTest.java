/*
 * Tests of the platform side through the running game: share and link intents, the online check,
 * Play Games sign-in, leaderboard ids and score submission, the banner's life cycle, the free
 * offer unlock and the store link. Intents are read back from Robolectric one at a time, and
 * private helper state is reached by reflection where no accessor exists.
 */
package com.pelmerel.futiletiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.view.KeyEvent;
import android.view.View;
import com.batch.android.Batch;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.google.android.gms.ads.AdView;
import com.google.example.games.basegameutils.GameHelper;
import com.pelmerel.futiletiles.playgames.GameCore;
import java.lang.reflect.Field;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
	/**
	 * Feature name the free offer must carry to unlock Futile.
	 */
	private static final String FREE = "FUTILE_TILES_FOR_FREE_OFFER";

	@After
	public void clearNotice() {
		// The offer tests change these notice statics; this puts them back so no later test sees a
		// leftover notice.
		GameSettings.showLabel = false;
		GameSettings.popupNotice = GameSettings.congratsText;
	}

	@Test
	public void sharingSendsTheScoreWithItsModesAndLinksOpenOnline() {
		GameRun run = GameRun.startInGame();
		run.playRound(1);
		run.tap("Share Score");
		// One point in the default Solo Rotate mode at Default difficulty.
		assertShared(run, "1 points in Futile Tiles playing Solo Rotate mode (Default difficulty)");
		run.tap("Top Scores");
		run.tap("Local Top Scores");
		// Tapping the difficulty label here switches the local scores to Futile, whose top score
		// is still 0.
		run.tap("Difficulty: Default");
		run.tap("Share Top Score");
		assertShared(run, "0 points in Futile Tiles playing Solo Rotate mode (Futile Difficulty)");
		run.open(run.game().mainMenuScreen);
		// Invite Friends shares the game's store link.
		run.tap("Invite Friends");
		assertShared(run, "http://play.google.com/store/apps/details?id=com.example.tilegame");
		// Wi-Fi connected with mobile down still counts as online.
		run.device.network(ConnectivityManager.TYPE_WIFI, "WIFI", true);
		run.device.network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false);
		run.tap("Settings");
		run.tap("Legal Info");
		run.tap("Terms of Service");
		// assertShared took each share intent, so the next intent left is the terms link.
		Intent view = run.started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://sites.example/terms-of-service", view.getDataString());
	}

	@Test
	public void onlineMeansAConnectedWifiOrMobileNetworkElseAToast() {
		GameRun run = GameRun.start();
		GameCore core = IconForDesktop.game;
		run.device.network(ConnectivityManager.TYPE_WIFI, "WIFI", false);
		run.device.network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true);
		// A connected mobile network alone is enough to be online.
		assertTrue(core.isOnline());
		run.device.network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false);
		// A connected Bluetooth network does not count, so the link starts nothing and the toast
		// shows instead.
		run.device.network(ConnectivityManager.TYPE_BLUETOOTH, "BLUETOOTH", true);
		core.openTwitter();
		run.frames(1);
		assertNull(run.started());
		assertEquals("Please connect to internet.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signInShowsLeaderboardsAndAchievementsThenSignsOut() {
		GameRun run = GameRun.startInGame();
		run.playRound(0);
		run.tap("Top Scores");
		run.tap("Sign in for Leaderboards");
		assertTrue(IconForDesktop.game.isSignedIn());
		run.tap("Back to Scores Menu");
		run.tap("Top Scores");
		run.tap("Google Leaderboards");
		run.tap("Leaderboard of Latest Mode");
		Intent board = run.started();
		assertEquals(GameHelper.ACTION_SHOW_LEADERBOARD, board.getAction());
		// Defaults give 0_0_0: not Futile, controls neither one nor two, and mode three.
		assertEquals("leaderboard_0_0_0", board.getStringExtra(GameHelper.EXTRA_LEADERBOARD));
		// Hands an OK result for that intent back to the activity before the next tap.
		shadowOf(run.device.driver.app).receiveResult(board, Activity.RESULT_OK, null);
		run.tap("List of All Leaderboards");
		assertEquals(GameHelper.ACTION_SHOW_ALL_LEADERBOARDS, run.started().getAction());
		run.tap("Achievements");
		assertEquals(GameHelper.ACTION_SHOW_ACHIEVEMENTS, run.started().getAction());
		run.tap("Sign Out");
		assertFalse(IconForDesktop.game.isSignedIn());
		assertEquals("MainMenuScreen", run.screen());
	}

	@Test
	public void leaderboardFollowsDifficultyControlsAndMode() {
		GameRun run = GameRun.start();
		// Futile gives 1, controls mode 2 shows as index 2, and one player-mode cycle gives mode
		// index 1.
		GameSettings.setDifficultyHard(true);
		GameSettings.setControlsMode(2);
		GameSettings.cyclePlayerMode();
		assertEquals("leaderboard_1_2_1", latestLeaderboard(run));
		// After one more cycle the mode is neither three nor four, so index 2; controls mode 1
		// gives index 1.
		GameSettings.setDifficultyHard(false);
		GameSettings.setControlsMode(1);
		GameSettings.cyclePlayerMode();
		assertEquals("leaderboard_0_1_2", latestLeaderboard(run));
	}

	@Test
	public void aSignedInRoundSubmitsItsScoreToItsLeaderboard() throws ReflectiveOperationException {
		GameRun run = GameRun.startInGame();
		IconForDesktop.game.signInUser();
		run.playRound(2);
		// Two points go to the default board once the round ends; the score is read from the
		// helper by reflection.
		assertEquals(2, gameHelper().getScore("leaderboard_0_0_0"));
	}

	@Test
	public void adHidesOnBackPausesAndIsDestroyedWithTheActivity() {
		GameRun run = GameRun.startInGame();
		AdView ad = (AdView) IconForDesktop.game.adManager.getView();
		assertTrue(ad.isLoaded());
		assertEquals(View.VISIBLE, ad.getVisibility());
		run.key(KeyEvent.KEYCODE_BACK);
		assertEquals(View.GONE, ad.getVisibility());
		// Leaving the activity pauses the banner, and destroying the controller destroys it.
		run.device.leave();
		assertTrue(ad.isPaused());
		run.device.driver.pumping(() -> run.device.driver.controller.destroy());
		assertTrue(ad.isDestroyed());
	}

	@Test
	public void aFreeOfferUnlocksFutileAndTheIntroShowsItsNotice() {
		GameRun run = GameRun.start();
		// A new intent reaches the activity before any offer is redeemed.
		run.device.driver.controller.newIntent(new Intent());
		assertFalse(GameSettings.isUnlocked(IconForDesktop.game));
		Batch.Unlock.redeem(offer(FREE, "Futile is yours"));
		assertTrue(GameSettings.isUnlocked(IconForDesktop.game));
		// The offer's popup notice is drawn within one frame.
		assertTrue(run.drawn().contains("Futile is yours"));
	}

	@Test
	public void onlyTheFreeFeatureUnlocksAndOnlyOnce() {
		GameRun.start();
		Batch.Unlock.redeem(offer("OTHER_FEATURE", "other"));
		// Another feature leaves Futile locked.
		assertFalse(GameSettings.isUnlocked(IconForDesktop.game));
		Batch.Unlock.redeem(offer(FREE, "first"));
		Batch.Unlock.redeem(offer(FREE, "second"));
		// The second redeem leaves the first notice in place.
		assertEquals("first", GameSettings.popupNotice);
	}

	@Test
	public void buyUnlockerOpensTheStorePageAndUnlocksNothing() {
		GameRun run = GameRun.startInGame();
		run.open(run.game().aboutMenu);
		run.tap("Buy Unlocker on Play Store");
		Intent store = run.started();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The unlocker's store id is the app's package name with full appended.
		assertEquals("market://details?id=" + run.device.driver.app.getPackageName() + "full", store.getDataString());
		assertFalse(GameSettings.isUnlocked(IconForDesktop.game));
	}

	private static void assertShared(GameRun run, String text) {
		Intent send = run.started();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String sent = send.getStringExtra(Intent.EXTRA_TEXT);
		// Only a prefix is checked, so the shared text may go on after it.
		assertTrue(sent, sent.startsWith(text));
	}

	private static String latestLeaderboard(GameRun run) {
		IconForDesktop.game.showLeaderboard();
		return run.started().getStringExtra(GameHelper.EXTRA_LEADERBOARD);
	}

	private static Offer offer(String feature, String notice) {
		// An offer with one feature and a popup_notice text.
		return new Offer(Collections.singletonList(new Feature(feature)), Collections.singletonMap("popup_notice", notice));
	}

	private static GameHelper gameHelper() throws ReflectiveOperationException {
		// Reads the private fields playGames and gameHelper; renaming either makes this throw.
		Field manager = GameCore.class.getDeclaredField("playGames");
		manager.setAccessible(true);
		Object playGames = manager.get(IconForDesktop.game);
		Field helper = playGames.getClass().getDeclaredField("gameHelper");
		helper.setAccessible(true);
		return (GameHelper) helper.get(playGames);
	}
}
