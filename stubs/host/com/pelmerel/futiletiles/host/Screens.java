// Part of the host: what a user sees of the game, read off the running MainGame (the screen shown,
// its stage's labels and buttons, and the strings drawn with the font), and the user's touches and
// keys, handed to the game's view as a device's touch screen and keys would.
package com.pelmerel.futiletiles.host;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Game;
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
		List<String> texts = new ArrayList<String>();
		if (stage != null) collect(stage.getRoot(), texts);
		return texts;
	}

	private static void collect(Actor actor, List<String> texts) {
		if (!actor.isVisible()) return;
		if (actor instanceof TextButton) {
			texts.add(String.valueOf(((TextButton) actor).getText()).trim());
			return;
		}
		if (actor instanceof Label) {
			texts.add(String.valueOf(((Label) actor).getText()).trim());
			return;
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) collect(child, texts);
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
