package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the local scores button.
 */
final class LocalScoresListener extends ButtonTouchListener {
	// The screen that owns this button
	final LeaderboardsScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	LocalScoresListener( LeaderboardsScreen screen, final MainGame game ) {
		super( game );
		this.screen = screen;
	}
	
	/**
	 * Opens Local Scores Screen
	 */
	@Override
	public final void onSelect() {
		// This button is always shown, unlike the online button below it.
		screen.game.setScreen(screen.game.shareScoreScreen);
	}
	
}
