package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the choose game mode button.
 */
final class OpenModeMenuListener extends ButtonTouchListener {
	// The screen that owns this button
	final MainMenuScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	OpenModeMenuListener( MainMenuScreen screen, final MainGame game ) {
		super( game );
		this.screen = screen;
	}
	
	/**
	 * Opens the mode menu
	 */
	@Override
	public final void onSelect() {
		// ModeMenuScreen.show() reloads the modes from settings before the menu appears.
		screen.game.setScreen(screen.game.modeMenuScreen);
	}
	
}
