package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the back to scores button.
 */
final class BackToScoresListener extends ButtonTouchListener {
	// The screen that owns this button
	final LeaderboardsScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	BackToScoresListener( LeaderboardsScreen screen, final MainGame game ) {
		super(game);
		this.screen = screen;
	}

	/**
	 * Opens Game Over Screen
	 */
	@Override
	public final void onSelect() {
		// This always opens the game over screen, whereas the back key also checks fromMainMenu.
		screen.game.setScreen(screen.game.gameOverScreen);
	}
}
