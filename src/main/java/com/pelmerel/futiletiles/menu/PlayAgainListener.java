package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the play again button.
 */
final class PlayAgainListener extends ButtonTouchListener {
	// The screen that owns this button
	final GameOverScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	PlayAgainListener( GameOverScreen screen, final MainGame game ) {
		super( game );
		// The game restarts with the modes already set; nothing is changed before switching.
		this.screen = screen;
	}
	
	/**
	 * Job is to start the game
	 */
	@Override
	public final void onSelect() {
		// Restart the game with current mode
		screen.game.setScreen(screen.game.gameScreen);
	}
	
}
