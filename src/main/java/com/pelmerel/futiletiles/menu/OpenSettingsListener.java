package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the settings button.
 */
final class OpenSettingsListener extends ButtonTouchListener {
	// The screen that owns this button
	final MainMenuScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	OpenSettingsListener( MainMenuScreen screen, final MainGame game ) {
		super( game );
		// onSelect() reaches the game through this owner rather than through the base class.
		this.screen = screen;
	}
	
	/**
	 * Job is to open the settings menu
	 */
	@Override
	public final void onSelect() {
		// open settings
		screen.game.setScreen(screen.game.optionsMenu);
	}
	
}
