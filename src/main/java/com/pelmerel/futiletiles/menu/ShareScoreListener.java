package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the share score button.
 */
final class ShareScoreListener extends ButtonTouchListener {
	// The screen that owns this button
	final GameOverScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	ShareScoreListener( GameOverScreen screen, final MainGame game ) {
		super( game );
		this.screen = screen;
	}
	
	/**
	 * Job is to share the score
	 */
	@Override
	public final void onSelect() {
		// Sharing goes to the play services; this screen stays.
		screen.game.platform.shareDetailedScore();
	}
	
}
