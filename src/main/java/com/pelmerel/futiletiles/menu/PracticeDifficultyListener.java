package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for leaving Practice Difficulty
 */
final class PracticeDifficultyListener extends ButtonTouchListener {
	// The screen that owns this button
	final GameOverScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	PracticeDifficultyListener( GameOverScreen screen, final MainGame game ) {
		super( game );
		this.screen = screen;
	}
	
	/**
	 * Turns practice mode off, saves the modes and starts a new game
	 */
	@Override
	public final void onSelect() {
		
		// Once this is set, GameOverScreen.drawScoreTexts() draws no score texts.
		GameOverScreen.practicePassed = true;
		GameSettings.practiceMode = false;
		// Practice mode is saved as off, so the next game and later launches use the default
		// difficulty.
		GameSettings.saveModes();
		
		// Restart with current mode settings
		screen.game.setScreen(screen.game.gameScreen);
	}
	
}
