package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the rate no button.
 */
final class RateNoListener extends ButtonTouchListener {
	// The screen that owns this button
	final RateGameScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	RateNoListener( RateGameScreen screen, final MainGame game ) {
		// Leaving through this button still runs RateGameScreen.hide(), so choosing "No" also
		// marks the game as rated.
		super( game );
		this.screen = screen;
	}
	
	/**
	 * Opens Game Over Screen
	 */
	@Override
	public final void onSelect() {
		// Return to Game Over screen
		screen.game.setScreen(screen.game.gameOverScreen);
	}
	
}
