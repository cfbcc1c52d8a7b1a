package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} that submits the value for the selected options.
 */
final class ShuffleListener extends ButtonTouchListener {
	// The screen that owns this button
	final ShareScoreScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	ShuffleListener( ShareScoreScreen screen, final MainGame game ) {
		super( game );
		this.screen = screen;
	}
	
	/**
	 * Computes a value from the selected option indices and passes it to the play services
	 */
	@Override
	public final void onSelect() {
		// optionIndices is static on ShareScoreScreen and must hold at least three entries. The
		// value computed from the first three is sent as a score.
		int score = screen.game.settings.getScore(ShareScoreScreen.optionIndices[0], ShareScoreScreen.optionIndices[1], ShareScoreScreen.optionIndices[2]);
		screen.game.platform.shareScore(score);
	}
	
}
