package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * Implements the button behavior of a menu button that will simply change the {@link MainGame}
 * to the game over screen.
 */
final class BackToMainListener extends ButtonTouchListener {
	// The menu screen that owns this button
	final ShareScoreScreen screen;

	/**
	 * The default constructor establishes the menu owner 
	 * @param screen the menu item that owns this back button
	 */
	BackToMainListener( ShareScoreScreen screen, MainGame game )
	{
		// The listener keeps its owner and reaches the game through screen.game in onSelect().
		super( game );
		this.screen = screen;
	}

	/**
	 * Changes the current screen to the game over screen
	 */
	@Override
	public final void onSelect() {
		// Despite the class name, this opens the game over screen, not the main menu.
		screen.game.setScreen( screen.game.gameOverScreen );
	}
}
