/*
 * Draws a turning fan of light rays centered on the screen. The constructor paints one ray
 * triangle into a texture that this object owns and frees in dispose. advance redraws that one
 * sprite at nine angles, so it has to run between the batch's begin and end.
 */
package com.pelmerel.futiletiles.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.pelmerel.futiletiles.GameSettings;

public final class LightRays {
	
	private static final Color rayColor = new Color(0.6509804f, 0.6313726f, 0.6f, 1.0f);
	
	private final Texture texture;
	private final Sprite raySprite;
		
	private final SpriteBatch batch;
		
	private float rotation = 0.0f;
		
	public LightRays(SpriteBatch batch) {
		this.batch = batch;
		
		final int rayCount = 9;
		
		final float segmentWidth = 360.0f / ((float)rayCount * 2.0f);
		
		// The ray length is half the screen diagonal plus 10%, so rays reach past the corners. An
		// 800×480 screen gives about 466 × 1.1 = 513 pixels.
		final int maxLength = (int)(Math.sqrt(GameSettings.screenWidth * GameSettings.screenWidth / 4.0f + GameSettings.screenHeight * GameSettings.screenHeight / 4.0f) * 1.1f);
				
		int lightWidth = maxLength;
		// each ray is a triangle spanning half a segment on either side of its axis
		int lightHeight = (int)(lightWidth / MathUtils.cos(segmentWidth / 2.0f * MathUtils.degRad) * 2.0f * MathUtils.sin(segmentWidth / 2.0f * MathUtils.degRad));
		
		Pixmap drawingPad = new Pixmap(lightWidth, lightHeight, Format.RGBA8888);
		drawingPad.setColor(Color.CLEAR);
		drawingPad.fill();
		drawingPad.setColor(rayColor);
		// The apex sits at the middle of the left edge and the base spans the right edge, so the
		// origin below is (0, height / 2).
		drawingPad.fillTriangle(0, (int)(lightHeight / 2.0f), lightWidth, lightHeight, lightWidth, 0);
		texture = new Texture(drawingPad);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		raySprite = new Sprite(texture);
		raySprite.setOrigin(0,lightHeight / 2.0f);
		raySprite.setPosition(GameSettings.screenWidth / 2.0f, GameSettings.screenHeight / 2.0f - lightHeight / 2);
		
		drawingPad.dispose();
		
	}
	
	public final void dispose() {
		texture.dispose();
	}
	
	public final void advance(float delta) {
		
		rotation += delta;
		
		for (int i = 0; i < 9.0f; i++){
							
			
			// Consecutive rays are 40 degrees apart, so nine of them cover the full circle with a
			// 20-degree gap after each.
			raySprite.setRotation((float)i * 20.0f * 2.0f + rotation);
			
			raySprite.draw(batch);
		}
		
		
	
}
	
	
}
