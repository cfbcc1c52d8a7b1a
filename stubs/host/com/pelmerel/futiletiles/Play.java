// The start command's host: launches IconForDesktop under Robolectric (the Android device), gives
// it the GL stand-in and frames, plays a script of user input through the device (host.Device) and
// prints, after each step, what the user sees: the screen, its texts, the tiles in play, toasts,
// the activities the game opened, and whether the app closed. The steps are listed in the README.
package com.pelmerel.futiletiles;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.pelmerel.futiletiles.effects.tiles.Tile;
import com.pelmerel.futiletiles.effects.tiles.TileBoard;
import com.pelmerel.futiletiles.host.Device;
import com.pelmerel.futiletiles.host.FrameDriver;
import com.pelmerel.futiletiles.host.Screens;
import com.pelmerel.futiletiles.host.ShadowBitmapFont;
import com.pelmerel.futiletiles.menu.GameOverScreen;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Play {
	public static final int WIDTH = 480, HEIGHT = 800;

	public static void main(String[] args) {
		System.setProperty("play.script", args.length > 0 ? args[0] : "play.txt");
		Result result = JUnitCore.runClasses(Play.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * A process starts: what the last one held in memory is gone (the game's statics, the shout
	 * detector's thread) and what it saved on the device stays; then the activity launches.
	 */
	public static Device launch() {
		FrameDriver.disableNatives();
		if (IconForDesktop.game != null && ReflectionHelpers.getField(IconForDesktop.game, "shoutDetector") != null) {
			IconForDesktop.game.stopShoutDetection();
		}
		IconForDesktop.game = null;
		GameSettings.achievementsSaved = null;
		ReflectionHelpers.setStaticField(GameSettings.class, "prefs", null);
		GameScreen.paused = false;
		GameOverScreen.practicePassed = false;
		FrameDriver.allowMusic();
		Device device = new Device(FrameDriver.launch(IconForDesktop.class, WIDTH, HEIGHT));
		device.driver.frames(2);
		return device;
	}

	@Test
	public void play() throws Exception {
		List<String> script = Files.readAllLines(Paths.get(System.getProperty("play.script")));
		Device device = launch();
		int toasts = show("start", device, 0);
		for (String line : script) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#")) continue;
			float[] numbers = new float[words.length];
			for (int i = 1; i < words.length; i++) numbers[i] = words[0].equals("key") ? 0 : Float.parseFloat(words[i]);
			switch (words[0]) {
			case "touch":
				device.touch(numbers[1], numbers[2]);
				break;
			case "swipe":
				device.swipe(numbers[1], numbers[2], numbers[3], numbers[4]);
				break;
			case "spread":
				device.spread(numbers[1], numbers[2], numbers[3], numbers[4], numbers[5]);
				break;
			case "key":
				device.key(words[1].equals("back") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_SPACE);
				break;
			case "wait":
				device.driver.frames((int) numbers[1]);
				break;
			case "shake":
				device.shake();
				break;
			case "shout":
				device.shout((int) numbers[1]);
				break;
			case "offline":
			case "online":
				device.online(words[0].equals("online"));
				break;
			case "leave":
				device.leave();
				break;
			case "return":
				device.comeBack();
				break;
			case "restart":
				device = launch();
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + line);
			}
			toasts = show(line.trim(), device, toasts);
			if (device.driver.app.isFinishing()) {
				System.out.println("  app closed");
				FrameDriver driver = device.driver;
				driver.pumping(() -> driver.controller.pause().stop().destroy());
				return;
			}
		}
	}

	/** Prints what the user sees after a step; returns the count of toasts shown so far. */
	private static int show(String step, Device device, int toasts) {
		ShadowBitmapFont.drawn.clear();
		device.driver.frame();
		MainGame game = IconForDesktop.game.game;
		System.out.println("> " + step);
		System.out.println("  screen: " + Screens.screenName(game));
		// Only menus draw the shared stage.
		if (game.getScreen() instanceof MenuScreen) System.out.println("  stage:  " + Screens.stageTexts(game.stage, true));
		System.out.println("  drawn:  " + ShadowBitmapFont.drawn);
		if (game.getScreen() == game.gameScreen) System.out.println("  tiles:  " + tiles(game));
		List<Toast> shown = shadowOf(device.driver.app.getApplication()).getShownToasts();
		for (Toast toast : shown.subList(toasts, shown.size())) {
			System.out.println("  toast:  " + ReflectionHelpers.getField(shadowOf(toast), "text"));
		}
		for (Intent intent; (intent = shadowOf(device.driver.app).getNextStartedActivity()) != null;) {
			System.out.println("  opened: " + intent.getAction() + (intent.getData() == null ? "" : " " + intent.getDataString())
					+ (intent.hasExtra(Intent.EXTRA_TEXT) ? " \"" + intent.getStringExtra(Intent.EXTRA_TEXT).replace("\n", " ") + "\"" : ""));
		}
		return shown.size();
	}

	/**
	 * The bottom tile of each row shown and the hole below it, each as its shape (atlas region)
	 * and the angle it is drawn at; a tile fits when both match. Two rows sit on the screen's left
	 * and right halves.
	 */
	private static String tiles(MainGame game) {
		TileBoard board = game.gameScreen.tileBoard;
		String front = tile(game, board.frontTiles[0]) + " over hole " + tile(game, board.frontShadows[0]);
		if (GameSettings.isModeThree() || GameSettings.isModeSix()) return front;
		return "left " + front + ", right " + tile(game, board.backTiles[0]) + " over hole " + tile(game, board.backShadows[0]);
	}

	private static String tile(MainGame game, Tile tile) {
		Sprite sprite = ReflectionHelpers.getField(tile, "sprite");
		String shape = "?";
		for (AtlasRegion region : game.blocksAtlas.getRegions()) {
			if (region.getTexture() == sprite.getTexture() && region.getU() == sprite.getU() && region.getV() == sprite.getV()) shape = region.name;
		}
		return shape + " at " + Math.round((sprite.getRotation() % 360 + 360) % 360) + "°";
	}
}
