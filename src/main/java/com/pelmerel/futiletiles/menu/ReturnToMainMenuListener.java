package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the exit button.
 */
final class ReturnToMainMenuListener extends ButtonTouchListener {
	// The screen that owns this button
	final GameOverScreen screen;

	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	ReturnToMainMenuListener(GameOverScreen screen, MainGame game) {
		super(game);
		this.screen = screen;
	}

	/**
	 * Opens the mode menu
	 */
	@Override
	public final void onSelect() {
		// Despite the class name and the "Exit" label, this opens the mode menu, which saves mode
		// state when it is left.
		screen.game.setScreen(screen.game.modeMenuScreen);
	}
	
}
