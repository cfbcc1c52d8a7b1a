/*
 * Shows gesture hint sprites and their labels during the first four seconds of elapsed game time,
 * fading them out linearly. The layout depends on the mode and the control scheme: one centered
 * hint, two hints side by side, or hints mirrored toward the left and right edges with rotated
 * text. reset picks the label wording and forces the text to be measured again. draw puts back the
 * font scale and batch transform it changes, and it must run inside an active batch.
 */
package com.pelmerel.futiletiles.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;

public final class TutorialHints {
	private final TextBounds labelBounds = new TextBounds(), switchBounds= new TextBounds();
	final Matrix4 rotatedMatrix = new Matrix4();	
	/**
	 * Holds a copy of the batch transform taken at construction. Rotated text builds on this copy,
	 * and the copy is restored afterwards.
	 */
	private final Matrix4 baseMatrix = new Matrix4();
	
	final Color tint;
	
	private final Sprite tapSprite, switchSprite;
	
	private boolean needsMeasure;	
	private final MainGame game;
	/**
	 * These labels are static, so reset on any instance changes the labels that every instance
	 * draws.
	 */
	private static String tapLabel = "Tap to Rotate";
	private static CharSequence switchLabel = "Tap to Switch";
	private float savedScale;
	
	float scaleDivisor = 1500.0f;
	
	public TutorialHints(MainGame game) {
		this.game = game;
		
		
		tapSprite = game.menuAtlas.createSprite("rotate");
		switchSprite = game.menuAtlas.createSprite("flip");
		
		tint = new Color(Color.WHITE);		
		baseMatrix.set(game.batch.getTransformMatrix());	
	
	}
	
	/**
	 * The divisor is 1500 in modes three and six and 3000 otherwise. On a 1500-wide screen that
	 * scales sprites to 1.0 or 0.5.
	 */
	private void tintAndScale(Sprite sprite) {
		sprite.setColor(tint);
		float divisor = scaleDivisor;
		if (!(GameSettings.isModeThree() || GameSettings.isModeSix())) 
		divisor *= 2;
		
		sprite.setScale(GameSettings.screenWidth / divisor);
		 
	}
	
	private void drawSprite(Sprite sprite, int rotation, float x, float y) {
		
		sprite.setRotation(rotation);
		// x and y are fractions of the screen size, and the centering offset uses half of
		// tapSprite's unscaled size whichever sprite is passed.
		sprite.setPosition(GameSettings.screenWidth * x - tapSprite.getWidth() / 2.0f, GameSettings.screenHeight * y - tapSprite.getHeight() / 2.0f);
		sprite.draw(game.batch);
		
	}
		
	
	public final void reset() {
		needsMeasure = true;
		
		if (GameSettings.isModeSix()) {
			tapLabel = "Scream to Rotate";
			switchLabel = "Shake to Switch";
		}
		
		else {
			tapLabel = "Tap to Rotate";
			switchLabel = "Tap to Switch";
		}
		
	}
	
	public final void draw() {
		
		if (GameScreen.elapsedTime < 4.0f) {
			
			savedScale = game.font.getScaleX();
			
			// Alpha falls from 1 to 0 over four seconds, for example 0.75 at one second and 0.25
			// at three.
			tint.set(1.0f, 1.0f, 1.0f, MathUtils.clamp(1.0f - GameScreen.elapsedTime / 4.0f, 0, 1));
			game.font.setColor(tint);
			
			tintAndScale(switchSprite);
			tintAndScale(tapSprite);		
										
			if (GameSettings.isModeThree() || GameSettings.isModeSix()) {
				
				if (! GameSettings.isControlsOne()) {
					drawSprite(tapSprite, 0, 0.5f, 0.5f);
					
					game.font.setScale(GameSettings.screenWidth / 2400);
					// Bounds are taken at the scale just set, and only on the first draw after
					// reset, because needsMeasure is cleared at the end of each call.
					if (needsMeasure)
						game.font.getBounds(tapLabel, labelBounds);
					
					game.font.draw(game.batch, tapLabel, GameSettings.screenWidth * 0.5f - labelBounds.width * 0.5f, GameSettings.screenHeight * 0.25f - labelBounds.height * 0.5f);
				}
				
				else {
					drawSprite(tapSprite, 0, 0.75f, 0.5f);
					drawSprite(switchSprite, 0, 0.25f, 0.5f);
				
					game.font.setScale(GameSettings.screenWidth / 2400 / 1.3f);
					if (needsMeasure) {
						game.font.getBounds(tapLabel, labelBounds);
						game.font.getBounds(switchLabel, switchBounds);
					}
					
					game.font.draw(game.batch, tapLabel, GameSettings.screenWidth * 0.75f - labelBounds.width * 0.5f, GameSettings.screenHeight * 0.25f - labelBounds.height * 0.5f);
					game.font.draw(game.batch, switchLabel, GameSettings.screenWidth * 0.25f - switchBounds.width * 0.5f, GameSettings.screenHeight * 0.25f - switchBounds.height * 0.5f);
				}
			}	
			
			else if (! GameSettings.isControlsOne()) {
				
				drawSprite(tapSprite, 270, 0.25f, 0.5f);
				drawSprite(tapSprite, 90, 0.75f, 0.5f);
				
				// After this 270-degree turn, a text origin (x', y') lands on screen at (y', -x').
				// The label below therefore sits at x = width / 8 and is centered on half the
				// height.
				rotatedMatrix.set(baseMatrix);
				rotatedMatrix.rotate(0, 0, 1, 270);
				game.batch.setTransformMatrix(rotatedMatrix);	
				
				game.font.setScale(GameSettings.screenWidth / 2400 / 2);
				if (needsMeasure)
					game.font.getBounds(tapLabel, labelBounds);
				
				game.font.draw(game.batch, tapLabel, -GameSettings.screenHeight * 0.5f - labelBounds.width * 0.5f, GameSettings.screenWidth * 0.125f - labelBounds.height * 0.5f);
			
				// The extra 180 degrees makes 90 in total, which maps (x', y') to (-y', x'). That
				// puts the second copy at 7/8 of the width, facing the other way.
				rotatedMatrix.rotate(0, 0, 1, 180);
				game.batch.setTransformMatrix(rotatedMatrix);	
				
				game.font.draw(game.batch, tapLabel, GameSettings.screenHeight * 0.5f - labelBounds.width * 0.5f, -GameSettings.screenWidth * 0.875f - labelBounds.height * 0.5f);
				
				// Restores the unrotated matrix. Changing the transform makes SpriteBatch flush
				// the sprites queued so far.
				game.batch.setTransformMatrix(baseMatrix);
					
			}
			
			else  {
				
				
				// Left-side hints are turned 270 degrees and right-side hints 90. Tap hints sit
				// lower-left and upper-right, and switch hints take the other two quarters.
				drawSprite(tapSprite, 270, 0.25f, 0.25f);
				drawSprite(tapSprite, 90, 0.75f, 0.75f);
				drawSprite(switchSprite, 270, 0.25f, 0.75f);
				drawSprite(switchSprite, 90, 0.75f, 0.25f);
				
				rotatedMatrix.set(baseMatrix);
				rotatedMatrix.rotate(0, 0, 1, 270);
				game.batch.setTransformMatrix(rotatedMatrix);	
				
				game.font.setScale(GameSettings.screenWidth / 2400 / 2);
				if (needsMeasure) {
					game.font.getBounds(tapLabel, labelBounds);
					game.font.getBounds(switchLabel, switchBounds);
				}
				
				game.font.draw(game.batch, tapLabel, -GameSettings.screenHeight * 0.25f - labelBounds.width * 0.5f, GameSettings.screenWidth * 0.125f - labelBounds.height * 0.5f);
				game.font.draw(game.batch, switchLabel, -GameSettings.screenHeight * 0.75f - switchBounds.width * 0.5f, GameSettings.screenWidth * 0.125f - switchBounds.height * 0.5f);
			
				rotatedMatrix.rotate(0, 0, 1, 180);
				game.batch.setTransformMatrix(rotatedMatrix);	
				
				game.font.draw(game.batch, tapLabel, GameSettings.screenHeight * 0.75f - labelBounds.width * 0.5f, -GameSettings.screenWidth * 0.875f - labelBounds.height * 0.5f);
				game.font.draw(game.batch, switchLabel, GameSettings.screenHeight * 0.25f - switchBounds.width * 0.5f, -GameSettings.screenWidth * 0.875f - switchBounds.height * 0.5f);
				
				game.batch.setTransformMatrix(baseMatrix);
				
				
			}
			
			
			game.font.setScale(savedScale);
			
		}
		
		needsMeasure = false;
	}

}
