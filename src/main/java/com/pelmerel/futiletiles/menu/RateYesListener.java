package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the rate yes button.
 */
final class RateYesListener extends ButtonTouchListener {
	// The screen that owns this button
	final RateGameScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	RateYesListener( RateGameScreen screen, final MainGame game ) {
		super( game );
		this.screen = screen;
	}
	
	/**
	 * Opens the rating when signed in
	 */
	@Override
	public final void onSelect() {
		
		// Check signed in state
		if( screen.game.platform.isSignedIn() )
		{
			// Only a signed-in player gets the rating request and leaves this screen. Otherwise
			// the tap is ignored and the prompt stays.
			screen.game.platform.rateApp();
			GameSettings.saveRateStatus(2);
			// Return to Game Over screen
			screen.game.setScreen(screen.game.gameOverScreen);
		}
		
	}
	
}
