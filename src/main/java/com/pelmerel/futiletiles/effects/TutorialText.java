/*
 * Shows one tutorial instruction, chosen by the current score, while the tutorial setting is on.
 * Outside modes three and six, the label is drawn twice, rotated to face the left and right edges.
 * In those two modes it is drawn once, centered at a quarter of the screen height. The label is
 * measured again only when its index changes or after reset.
 */
package com.pelmerel.futiletiles.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.math.Matrix4;
import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;

public final class TutorialText {
	private final TextBounds bounds = new TextBounds();
	final Matrix4 rotatedMatrix = new Matrix4();	
	private final Matrix4 baseMatrix = new Matrix4();
	
	final Color tint;
	private boolean needsMeasure = true;
	private float savedScale;
	private final MainGame game;
	
	/**
	 * The start value -100 differs from any index that a score of zero or more produces, so the
	 * first draw after reset always measures.
	 */
	int labelIndex = -100;
	private static final String[] labels = {
	"Tap Screen", 
	"Touch Screen Continously", 
	"Swipe Right", 
	"Swipe Left", 
	"Swipe Down", 
	"Swipe Up",
	"Pinch Zoom In",
	"Pinch Zoom Out"
	};
	
	public TutorialText(MainGame game) {
		
		this.game = game;
		tint = new Color(Color.WHITE);
		baseMatrix.set(game.batch.getTransformMatrix());		
		
	}

	public final void reset() {
		needsMeasure = true;
		labelIndex = -100;
	}
	
	public final void draw() {
		
		if (GameSettings.tutorialEnabled) {
			
			if (GameSettings.practiceMode) {
				// Practice shows label practicePoints - 1; otherwise points picks the label.
				if (labelIndex != GameScreen.practicePoints  - 1) needsMeasure = true;
				labelIndex = GameScreen.practicePoints  - 1;
			}
			
			else {
			
			if (labelIndex != GameScreen.points) needsMeasure = true;
			labelIndex = GameScreen.points;		
			}
			
		// Only the upper bound is checked here. High-end graphics show indexes 0–7 and otherwise
		// only 0–3, so at points 5 "Swipe Up" appears only on high-end. In practice mode the index
		// is practicePoints - 1, so practicePoints must be at least 1, which is where
		// ScoreText.showPracticeText leaves it.
		if (labelIndex < (GameSettings.highEndGraphics ? 8 : 4)) {
			savedScale = game.font.getScaleX();
			game.font.setColor(tint);
					
			if (! (GameSettings.isModeThree() || GameSettings.isModeSix())) {
			
				// Uses the same rotated two-copy placement as the hint labels: first near the left
				// edge at an eighth of the width, then near the right edge after the extra 180
				// degrees.
				rotatedMatrix.set(baseMatrix);
				rotatedMatrix.rotate(0, 0, 1, 270);
				game.batch.setTransformMatrix(rotatedMatrix);	
				
				game.font.setScale(GameSettings.screenWidth / 2400 / 2);
				if (needsMeasure)
					game.font.getBounds(labels[labelIndex], bounds);
				game.font.draw(game.batch, labels[labelIndex], -GameSettings.screenHeight * 0.5f - bounds.width * 0.5f, GameSettings.screenWidth * 0.125f - bounds.height * 0.5f);
			
				rotatedMatrix.rotate(0, 0, 1, 180);
				game.batch.setTransformMatrix(rotatedMatrix);	
				
				game.font.draw(game.batch, labels[labelIndex], GameSettings.screenHeight * 0.5f - bounds.width * 0.5f, -GameSettings.screenWidth * 0.875f - bounds.height * 0.5f);
				
				game.batch.setTransformMatrix(baseMatrix);
			}	
			
			else {
				game.font.setScale(GameSettings.screenWidth / 2400);
				if (needsMeasure)
					game.font.getBounds(labels[labelIndex], bounds);
				game.font.draw(game.batch, labels[labelIndex], GameSettings.screenWidth * 0.5f - bounds.width * 0.5f, GameSettings.screenHeight * 0.25f - bounds.height * 0.5f);
			}
			
			game.font.setScale(savedScale);
		}
		
		}
		
		needsMeasure = false;
}
	}
