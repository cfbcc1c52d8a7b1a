/*
 * Button listener on the main menu that asks the game's platform to open the Google+ page when the
 * button is selected.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the third icon button.
 */
final class OpenGooglePlusListener extends ButtonTouchListener {
	// The screen that owns this button
	final MainMenuScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	OpenGooglePlusListener( MainMenuScreen screen, final MainGame game ) {
		super( game );
		// The screen is kept only so onSelect can reach its game and that game's platform later,
		// at press time.
		this.screen = screen;
	}
	
	/**
	 * Opens the Google+ page
	 */
	@Override
	public final void onSelect() {
		// This is the third icon of the row on the main menu. No sign-in check is made before the
		// call.
		screen.game.platform.openGooglePlus();
	}
	
}
