/*
 * Loads gesture hint sprites from an atlas into a static array, so every construction refills the
 * same eight slots that all users share.
 */
package com.pelmerel.futiletiles.effects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class HintSprites {
	
	public static final Sprite[] sprites = new Sprite[8];
	

	public HintSprites(TextureAtlas atlas) {
		
		sprites[0] = atlas.createSprite("tap_once");
		sprites[1] = atlas.createSprite("tap_twice");
		
		sprites[2] = atlas.createSprite("swipe");
		sprites[3] = atlas.createSprite("swipe");
		sprites[4] = atlas.createSprite("swipe");
		sprites[5] = atlas.createSprite("swipe");
		
		sprites[6] = atlas.createSprite("zoom");
		sprites[7] = atlas.createSprite("pinch");
		
		// The origin is set to the sprite center so that rotation and scaling pivot there.
		for (Sprite s : sprites) 
			s.setOrigin(s.getWidth() * 0.5f, s.getHeight() / 2);
		
		
	}

}
