// Part of the host: what a user sees of the game, read off the running MainGame (the screen shown,
// its stage's labels and buttons, and the strings drawn with the font), and the user's touches and
// keys, handed to the game's view as a device's touch screen and keys would.
package com.pelmerel.futiletiles.host;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import java.util.ArrayList;
import java.util.List;

public final class Screens {
	private Screens() {}

	public static String screenName(Game game) {
		return game.getScreen() == null ? "none" : game.getScreen().getClass().getSimpleName();
	}

	/** The visible labels and button texts on the stage, in tree order. */
	public static List<String> stageTexts(Stage stage) {
		return stageTexts(stage, false);
	}

	/**
	 * The same texts; with positions, each followed by "@x,y", the view pixel of its middle (y
	 * growing downwards), where a touch reaches it.
	 */
	public static List<String> stageTexts(Stage stage, boolean positions) {
		List<String> texts = new ArrayList<String>();
		if (stage != null) collect(stage.getRoot(), texts, positions ? stage.getHeight() : -1);
		return texts;
	}

	/** The text a button or label shows, trimmed; null for other actors. */
	public static String text(Actor actor) {
		CharSequence text = actor instanceof TextButton ? ((TextButton) actor).getText()
				: actor instanceof Label ? ((Label) actor).getText() : null;
		return text == null ? null : String.valueOf(text).trim();
	}

	private static void collect(Actor actor, List<String> texts, float height) {
		if (!actor.isVisible()) return;
		String text = text(actor);
		if (text != null) {
			String entry = text;
			if (height >= 0) {
				Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
				entry += "@" + Math.round(middle.x) + "," + Math.round(height - middle.y);
			}
			texts.add(entry);
		} else if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) collect(child, texts, height);
		}
	}

	/** A tap at view pixel (x, y), y growing downwards: down then up. */
	public static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	public static void key(View view, int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}
}
