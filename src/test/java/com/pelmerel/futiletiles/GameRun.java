package com.pelmerel.futiletiles;

import android.view.View;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.math.Vector2;
import com.pelmerel.futiletiles.host.FrameDriver;
import com.pelmerel.futiletiles.host.Screens;
import com.pelmerel.futiletiles.host.ShadowBitmapFont;
import java.lang.reflect.Field;
import java.util.List;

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

	void key(int keyCode) {
		Screens.key(view, keyCode);
		frames(1);
	}

	/** Touches the middle of the visible button or label showing text, then lets the flash pass. */
	void tap(String text) {
		Actor actor = find(game().stage.getRoot(), text);
		if (actor == null) throw new AssertionError("no \"" + text + "\" in " + stageTexts());
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		touch(centre.x, HEIGHT - centre.y);
		frames(60);
	}

	private static Actor find(Actor actor, String text) {
		if (!actor.isVisible()) return null;
		if (actor instanceof TextButton && text.equals(String.valueOf(((TextButton) actor).getText()).trim())) return actor;
		if (actor instanceof Label && text.equals(String.valueOf(((Label) actor).getText()).trim())) return actor;
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				Actor found = find(child, text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
