/*
 * Shows the score or the practice countdown centered near the top of the screen. The text, the
 * dirty flag, the bounds and the screen are static, so the static show methods change what any
 * instance draws. draw needs one of those methods to have set the text first, and it measures the
 * text again only when the flag is set.
 */
package com.pelmerel.futiletiles.effects;

import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.math.MathUtils;
import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;

public final class ScoreText {
	private static GameScreen screen;
	private static CharSequence text;
	private static boolean textChanged = false;	
	
	static TextBounds bounds = new TextBounds();
	float savedScale;
	
	public ScoreText(GameScreen screen) {
		ScoreText.screen = screen;
	}
	
	
	/**
	 * Clears both counters and redisplays. In practice mode the countdown call then raises both
	 * counters back to 1.
	 */
	public static void resetScore() {
		
		textChanged = true;
		GameScreen.points = 0;
		GameScreen.practicePoints = 0;
		
		if (GameSettings.practiceMode)
			showPracticeText();
			else showPoints();
		
		
	
	}
	
	
	public static void showPoints() {
		
		textChanged = true;
		text = String.valueOf(GameScreen.points);
		
	}
	
	/**
	 * Shows 12 - practicePoints before incrementing. With practicePoints 0 it displays 12 and leaves
	 * practicePoints and points at 1.
	 */
	public static void showPracticeText() {
		
		textChanged = true;
		text = "Points Left to Pass Practice: " + String.valueOf(12 - GameScreen.practicePoints);
		GameScreen.points = ++GameScreen.practicePoints;
		
		
	}
	
	
	/** Measures the text again at the next draw. */
	public final void refresh() {
		textChanged = true;
	}

	public final void draw() {
		
		screen.game.font.setColor(1.0f,1.0f,1.0f,1.0f);
		savedScale = screen.game.font.getScaleX();
		
		// The cosine term pulses the scale by ±1%. At screenWidth 1800 the normal scale swings
		// around 1.0 and the practice scale around 0.45.
		if (GameSettings.practiceMode )
			screen.game.font.setScale((MathUtils.cosDeg(GameScreen.elapsedTime * 400) * 0.01f + 1.0f) * GameSettings.screenWidth / 4000.0f);
	
		else
			screen.game.font.setScale((MathUtils.cosDeg(GameScreen.elapsedTime * 400) * 0.01f + 1.0f) * GameSettings.screenWidth / 1800.0f);
			
	
		if (textChanged){
			textChanged = false;
			screen.game.font.getBounds(text, bounds);
		}
		
		screen.game.font.draw(screen.spriteBatch, text, GameSettings.screenWidth * 0.5f - bounds.width / 2, GameSettings.screenHeight * 0.96f + bounds.height / 4);
		// Restores the font scale so that other text drawn with this font is unaffected.
		screen.game.font.setScale(savedScale);
	}
	
}
