package com.pelmerel.futiletiles.effects;

import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.pelmerel.futiletiles.GameScreen;

public final class TextLayout {
	public static GameScreen game;
	public TextBounds bounds = new TextBounds();
	public boolean needsMeasure = true;
	
	public TextLayout(GameScreen game) {
		// This field is static, so the most recently constructed instance's screen applies to all
		// instances.
		TextLayout.game = game;
	}

}
