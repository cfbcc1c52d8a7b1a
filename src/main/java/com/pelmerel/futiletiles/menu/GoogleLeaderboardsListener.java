package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the leaderboards button when signed in.
 */
final class GoogleLeaderboardsListener extends ButtonTouchListener {
	// The screen that owns this button
	final LeaderboardsScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	GoogleLeaderboardsListener( LeaderboardsScreen screen, final MainGame game ) {
		super( game );
		this.screen = screen;
	}
	
	/**
	 * Opens the leaderboards screen when signed in
	 */
	@Override
	public final void onSelect() {
		// When not signed in, the tap is ignored and the screen stays.
		if( screen.game.platform.isSignedIn() )
			screen.game.setScreen( screen.game.googlePlayMenu );
	}

}
