package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the invite friends button.
 */
final class InviteFriendsListener extends ButtonTouchListener {
	// The screen that owns this button
	final MainMenuScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	InviteFriendsListener( MainMenuScreen screen, final MainGame game ) {
		super( game );
		this.screen = screen;
	}

	@Override
	public final void onSelect() {
		// Invites go to the play services; this screen itself does not change.
		screen.game.platform.shareGame();
	}
}
