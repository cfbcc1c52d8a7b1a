/*
 * Robolectric test driver that launches the game through Play, feeds touches, keys and frames
 * through a Device, and reads back the current screen, stage labels and drawn strings. Higher
 * steps build on lower ones: tap finds a visible actor by its text and touches it, startWith
 * chains taps on the mode menu, and aim, waitDrop and playRound play tiles by comparing the bottom
 * tile with its hole. Most steps then run 60 frames so a screen switch's flash has passed before
 * the next check.
 */
package com.pelmerel.futiletiles;

import android.content.Intent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.math.Vector2;
import com.pelmerel.futiletiles.effects.tiles.Tile;
import com.pelmerel.futiletiles.effects.tiles.TileBoard;
import com.pelmerel.futiletiles.host.Device;
import com.pelmerel.futiletiles.host.Screens;
import com.pelmerel.futiletiles.host.ShadowBitmapFont;
import java.util.ArrayList;
import org.robolectric.Shadows;
import java.util.List;
import java.util.function.Predicate;

/** Test helper: the game started as a user starts it, and a user's view of it. */
final class GameRun {
	static final int WIDTH = Play.WIDTH, HEIGHT = Play.HEIGHT;

	final Device device;

	private GameRun(Device device) {
		this.device = device;
	}

	/** A fresh process: the game's statics are back at their start, then the activity launches. */
	static GameRun start() {
		return new GameRun(Play.launch());
	}

	/** Starts and taps through the intro into the game screen. */
	static GameRun startInGame() {
		GameRun run = start();
		run.touch(WIDTH / 2, HEIGHT / 2);
		// Sixty frames is the same wait that open and tap use after a switch.
		run.frames(60);
		return run;
	}

	/** The activity the game started last, if any. */
	Intent started() {
		// Robolectric hands out each started intent once and returns null when none is left, so
		// every call consumes what it reports.
		return Shadows.shadowOf(device.driver.app).getNextStartedActivity();
	}

	MainGame game() {
		// Read from a static on each call, so it follows the newest launch.
		return IconForDesktop.game.game;
	}

	void frames(int count) {
		device.driver.frames(count);
	}

	String screen() {
		return Screens.screenName(game());
	}

	List<String> stageTexts() {
		return Screens.stageTexts(game().stage);
	}

	/** The strings drawn with the font during one frame. */
	List<String> drawn() {
		// The static list is cleared first so only this frame's strings remain; the returned list
		// is that same static list, which the next call empties.
		ShadowBitmapFont.drawn.clear();
		frames(1);
		return ShadowBitmapFont.drawn;
	}

	void touch(float x, float y) {
		device.touch(x, y);
	}

	void key(int keyCode) {
		device.key(keyCode);
	}

	/** Shows a screen as the game's own switch does, then lets the flash pass. */
	void open(com.badlogic.gdx.Screen screen) {
		game().setScreen(screen);
		frames(60);
	}

	/** Touches an actor at a fraction of its width, half way up. */
	void touch(Actor actor, float fraction) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() * fraction, actor.getHeight() / 2));
		// Stage y grows upward and touch y downward; if HEIGHT were 800, a stage point at y 100
		// would become a touch at y 700.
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
		// Each tap uses the label shown at that moment, so naming one button's successive labels
		// taps it several times; settings survive a restart, so the labels depend on earlier runs.
		for (String tap : taps) run.tap(tap);
		run.tap("Play Game");
		return run;
	}

	/** Touches at x until the bottom tile of the front or back row does or does not fit its hole. */
	void aim(boolean front, boolean fit, float x) {
		TileBoard board = game().gameScreen.tileBoard;
		// At most 8 touches; if the wanted state never comes, the method returns without failing.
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
		TileBoard board = game().gameScreen.tileBoard;
		Tile bottom = board.frontTiles[0];
		// Compares references: the loop ends once index 0 holds a different Tile object, or after
		// 2000 frames.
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
		// A match's children are not searched, so actors nested under a match are never reported
		// as well.
		if (match.test(actor)) {
			found.add(actor);
		} else if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) actors(child, match, found);
		}
		return found;
	}
}
