/*
 * Holds per-instance text bounds and a measure flag, while each construction replaces the shared
 * static screen reference.
 */
package com.pelmerel.futiletiles.effects;

import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.pelmerel.futiletiles.GameScreen;

public final class TextLayout {
	public static GameScreen screen;
	public TextBounds bounds = new TextBounds();
	public boolean needsMeasure = true;
	
	public TextLayout(GameScreen screen) {
		TextLayout.screen = screen;
	}

}
