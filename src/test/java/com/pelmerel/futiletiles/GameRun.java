package com.pelmerel.futiletiles;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.math.Vector2;
import com.pelmerel.futiletiles.effects.tiles.Tile;
import com.pelmerel.futiletiles.effects.tiles.TileBoard;
import com.pelmerel.futiletiles.host.FrameDriver;
import com.pelmerel.futiletiles.menu.GameOverScreen;
import com.pelmerel.futiletiles.host.Screens;
import com.pelmerel.futiletiles.host.ShadowBitmapFont;
import java.lang.reflect.Field;
import java.util.ArrayList;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;
import java.util.List;
import java.util.function.Predicate;

/** Test helper: the game started as a user starts it, and a user's view of it. */
final class GameRun {
	static final int WIDTH = 480, HEIGHT = 800;

	final FrameDriver driver;
	final View view;

	private GameRun(FrameDriver driver) {
		this.driver = driver;
		this.view = driver.graphics.getView();
	}

	/** A fresh process: the game's statics are back at their start, then the activity launches. */
	static GameRun start() {
		FrameDriver.disableNatives();
		IconForDesktop.game = null;
		GameSettings.achievementsSaved = null;
		GameScreen.paused = false;
		GameOverScreen.practicePassed = false;
		try {
			Field prefs = GameSettings.class.getDeclaredField("prefs");
			prefs.setAccessible(true);
			prefs.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		FrameDriver.allowMusic();
		GameRun run = new GameRun(FrameDriver.launch(IconForDesktop.class, WIDTH, HEIGHT));
		run.frames(2);
		return run;
	}

	/** Starts and taps through the intro into the game screen. */
	static GameRun startInGame() {
		GameRun run = start();
		run.touch(WIDTH / 2, HEIGHT / 2);
		run.frames(60);
		return run;
	}

	/** Sets the device's network of this type, named as a device names it. */
	void network(int type, String name, boolean connected) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected);
		ReflectionHelpers.setField(info, "mTypeName", name);
		Shadows.shadowOf((ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type, info);
	}

	/** The activity the game started last, if any. */
	Intent started() {
		return Shadows.shadowOf(driver.app).getNextStartedActivity();
	}

	MainGame game() {
		return IconForDesktop.game.game;
	}

	void frames(int count) {
		driver.frames(count);
	}

	String screen() {
		return Screens.screenName(game());
	}

	List<String> stageTexts() {
		return Screens.stageTexts(game().stage);
	}

	/** The strings drawn with the font during one frame. */
	List<String> drawn() {
		ShadowBitmapFont.drawn.clear();
		frames(1);
		return ShadowBitmapFont.drawn;
	}

	void touch(float x, float y) {
		Screens.touch(view, x, y);
		frames(1);
	}

	/** A finger moving from (x1, y1) to (x2, y2) in five steps of 10 ms, then lifting. */
	void swipe(float x1, float y1, float x2, float y2) {
		long t = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y2, 0));
		frames(1);
	}

	void key(int keyCode) {
		Screens.key(view, keyCode);
		frames(1);
	}

	/** Shows a screen as the game's own switch does, then lets the flash pass. */
	void open(com.badlogic.gdx.Screen screen) {
		game().setScreen(screen);
		frames(60);
	}

	/** Touches an actor at a fraction of its width, half way up. */
	void touch(Actor actor, float fraction) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() * fraction, actor.getHeight() / 2));
		touch(point.x, HEIGHT - point.y);
	}

	/** Touches the middle of the visible button or label showing text, then lets the flash pass. */
	void tap(String text) {
		List<Actor> found = actors(actor -> text.equals(Screens.text(actor)));
		if (found.isEmpty()) throw new AssertionError("no \"" + text + "\" in " + stageTexts());
		touch(found.get(0), 0.5f);
		frames(60);
	}

	/** Starts, picks modes on the mode menu by tapping the labels given, then taps Play Game. */
	static GameRun startWith(String... taps) {
		GameRun run = startInGame();
		run.open(run.game().modeMenuScreen);
		for (String tap : taps) run.tap(tap);
		run.tap("Play Game");
		return run;
	}

	/** Touches at x until the bottom tile of the front or back row does or does not fit its hole. */
	void aim(boolean front, boolean fit, float x) {
		TileBoard board = game().gameScreen.backdrop;
		for (int i = 0; i < 8 && fits(board, front) != fit; i++) touch(x, HEIGHT / 2);
	}

	void aim(boolean fit) {
		aim(true, fit, WIDTH * 3 / 4);
	}

	static boolean fits(TileBoard board, boolean front) {
		return front ? fits(board.frontTiles[0], board.frontShadows[0]) : fits(board.backTiles[0], board.backShadows[0]);
	}

	static boolean fits(Tile tile, Tile hole) {
		return tile.variant == hole.variant && tile.frame == hole.frame;
	}

	/** Frames until the bottom tile has dropped into its hole, then the flash of a round's end. */
	void waitDrop() {
		TileBoard board = game().gameScreen.backdrop;
		Tile bottom = board.frontTiles[0];
		for (int i = 0; i < 2000 && board.frontTiles[0] == bottom; i++) frames(1);
		frames(40);
	}

	/** Plays a round in the current mode: points matching drops, then a miss. */
	void playRound(int points) {
		for (int i = 0; i < points; i++) {
			aim(true);
			waitDrop();
		}
		aim(false);
		waitDrop();
	}

	/** The visible actors on the stage that match, in tree order; a match's children are skipped. */
	List<Actor> actors(Predicate<Actor> match) {
		return actors(game().stage.getRoot(), match, new ArrayList<Actor>());
	}

	private static List<Actor> actors(Actor actor, Predicate<Actor> match, List<Actor> found) {
		if (!actor.isVisible()) return found;
		if (match.test(actor)) {
			found.add(actor);
		} else if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) actors(child, match, found);
		}
		return found;
	}
}
