/*
 * Holds a public, reassignable reference to the main game object.
 */
package com.pelmerel.futiletiles.effects;

import com.pelmerel.futiletiles.MainGame;

public final class GameRef {
	public MainGame game;
	
	public GameRef(MainGame game) {
		this.game = game;
	}

}
