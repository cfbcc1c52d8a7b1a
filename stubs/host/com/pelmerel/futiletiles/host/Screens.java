// Part of the host: what a user sees of the game, read off the running MainGame: the screen shown
// and its stage's labels, buttons and image buttons. ShadowBitmapFont records the strings drawn
// with the font.
package com.pelmerel.futiletiles.host;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import java.util.ArrayList;
import java.util.List;

public final class Screens {
	private Screens() {}

	public static String screenName(Game game) {
		return game.getScreen() == null ? "none" : game.getScreen().getClass().getSimpleName();
	}

	/** The visible texts on the stage (see text(Actor)), in tree order. */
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

	/**
	 * The text a button or label shows, trimmed; for an image that takes touches, its atlas region's
	 * name in brackets, such as "[facebook]"; null for other actors.
	 */
	public static String text(Actor actor) {
		if (actor instanceof Image && actor.getListeners().size > 0 && ((Image) actor).getDrawable() instanceof TextureRegionDrawable) {
			TextureRegion region = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
			if (region instanceof AtlasRegion) return "[" + ((AtlasRegion) region).name + "]";
		}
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
}
