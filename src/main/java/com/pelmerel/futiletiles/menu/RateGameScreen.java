package com.pelmerel.futiletiles.menu;

import com.badlogic.gdx.Input.Keys;
import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;

/**
 * The screen for accepting rating requests input
 */
public final class RateGameScreen extends MenuScreen {
	
	/**
	 * The first label is a caption shown on a HOLDABLE button with no listener; "Yes" and "No"
	 * follow in order.
	 */
	private final String[] labels = {
			"Would you like to rate the game?",
			"Yes",
			"No",
	};

	/**
	 * Sets up the screen
	 */
	public RateGameScreen(final MainGame game) {
		super( game );
	}

	/**
	 * Builds the rate game screen
	 */
	@Override
	public final void buildMenu() {
		super.buildMenu();
		
		// Ensure that the top score is up to date
		game.gameOverScreen.updateTopScore();

		lastButton = new MenuButton( game, MenuButton.HOLDABLE, labels[nextLabelIndex++] );
		items.add( lastButton );
		
		lastButton = new MenuButton( game, MenuButton.SIMPLE, labels[nextLabelIndex++] );
		lastButton.root.addListener( new RateYesListener(this, game) );
		items.add( lastButton );
		
		lastButton = new MenuButton( game, MenuButton.SIMPLE, labels[nextLabelIndex++] );
		lastButton.root.addListener( new RateNoListener(this, game) );
		items.add( lastButton );
	}

	/**
	 * Disables the automatic rating prompt
	 */
	@Override
	public final void hide()
	{
		// Do not prompt rating again
		GameSettings.putPrefBoolean("rated", true);
		// The flag is flushed so it persists. onGameEnd() reads "rated" and skips its rating path
		// once it is true. Any exit from this screen sets it, whichever answer was chosen.
		GameSettings.flushPrefs();
		// A Yes has already recorded status 2, which stays.
		if (GameSettings.shouldPromptRate())
			GameSettings.saveRateStatus(1);
		super.hide();
	}
	
	/**
	 * Returns to the game over screen on back or space
	 */
	@Override
	public final boolean keyDown(int keycode) {
		if(keycode == Keys.BACK || keycode == Keys.SPACE)
			game.setScreen(game.gameOverScreen);
		// Returning false leaves the key unhandled.
		return false;
	}
	
	/**
	 * Draw everything. delta is time since last render in seconds.
	 */
	@Override
	public final void render(float delta) {
		super.render(delta);
		
		// Start drawing the text for the context
		game.batch.begin();
		
		// The game over score texts are drawn here too. The call must stay inside the batch
		// begin()/end() pair.
		game.gameOverScreen.drawScoreTexts();
		
		// Finish
		game.batch.end();
	}
	
	/**
	 * Ensure that the score state is up to date.
	 */
	@Override
	public final void show()
	{
		// Ensure there is no saved state
		if (GameSettings.hasSavedGame())
			GameSettings.clearSavedGame();
		
		// With this flag false, the back key on LeaderboardsScreen returns to the game over
		// screen.
		GameSettings.fromMainMenu = false;
		
		GameScreen.paused = false;
		
		// The top score is updated before the score text, and both before super.show(), so the
		// first frame shows current values.
		game.gameOverScreen.updateTopScore();
		GameOverScreen.updateScoreText( game );

		super.show();
	}
}
