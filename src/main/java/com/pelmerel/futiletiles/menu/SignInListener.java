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
	 * Triggers the google play leaderboards UI
	 */
	@Override
	public final void onSelect() {
		// This does not start sign-in. The leaderboards are shown only when already signed in;
		// otherwise the tap does nothing.
		if( screen.game.platform.isSignedIn() )
			// Show the native leaderboards UI
			screen.game.platform.signInUser();
	}
}
