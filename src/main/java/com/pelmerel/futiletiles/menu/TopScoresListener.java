package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for the top scores button.
 */
final class TopScoresListener extends ButtonTouchListener {
	// The screen that owns this button
	final GameOverScreen screen;

	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	TopScoresListener(GameOverScreen screen, MainGame game) {
		super(game);
		// This listener is only created outside practice mode and mode six; see buildMenu().
		this.screen = screen;
	}

	/**
	 * Opens the top scores screen
	 */
	@Override
	public final void onSelect() {
		// Open the listing of scores
		screen.game.setScreen(screen.game.leaderboardsScreen);
	}
	
}
