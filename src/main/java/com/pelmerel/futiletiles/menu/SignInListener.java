package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the sign in button.
 */
final class SignInListener extends ButtonTouchListener {
	// The screen that owns this button
	final LeaderboardsScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	SignInListener( LeaderboardsScreen screen, final MainGame game ) {
		super( game );
		this.screen = screen; 
	}
	
	/**
	 * Starts the Google Play Games sign-in
	 */
	@Override
	public final void onSelect() {
		// Starts the sign-in when no player is signed in; the screen stays.
		if( !screen.game.platform.isSignedIn() )
			screen.game.platform.signInUser();
	}
}
