package com.pelmerel.futiletiles.menu;

import com.badlogic.gdx.Input.Keys;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;

/**
 * The screen for looking up local and online leaderboards.
 */
public final class LeaderboardsScreen extends MenuScreen {

	// The labels for menu items in this menu
	private final String[] labels = {
			"Local Top Scores",
			"Google Leaderboards",
			"Back to Scores Menu",
	};
	
	/**
	 * The default constructor
	 */
	public LeaderboardsScreen(final MainGame game) {
		super( game );
	}

	@Override
	public final void buildMenu() {
		super.buildMenu();

		lastButton = new MenuButton(game, MenuButton.SIMPLE, labels[nextLabelIndex++] );
		lastButton.root.addListener(new LocalScoresListener(this, game));
		items.add(lastButton);

		// The online button appears only when a player is signed in; otherwise a sign-in button
		// takes its place.
		if( game.platform.isSignedIn() )
		{
			lastButton = new MenuButton( game, 9, labels[nextLabelIndex++], game.gamepadDrawable );
			lastButton.root.addListener( new GoogleLeaderboardsListener(this, game) );
		}
		else
		{
			// The skipped label still uses up its index, so the back button below gets "Back to
			// Scores Menu" (index 2).
			++nextLabelIndex;
			lastButton = new MenuButton( game, 9, "Sign in for Leaderboards", game.googlePlusDrawable );
			lastButton.root.addListener( new SignInListener(this, game) );
		}
		items.add( lastButton );
		
		lastButton = new MenuButton( game, labels[nextLabelIndex++] );
		lastButton.root.addListener( new BackToScoresListener(this, game) );
		items.add( lastButton );

	}

	/**
	 * On back or space, returns to the main menu or the game over screen,
	 * depending on where this screen was opened from.
	 */
	@Override
	public final boolean keyDown(int keycode) {
		// fromMainMenu is set true by MainMenuScreen.show() and false by GameOverScreen.show() and
		// RateGameScreen.show().
		if(keycode == Keys.BACK || keycode == Keys.SPACE) {
			
			// Check whether we have come from the main menu
			if(GameSettings.fromMainMenu)
				// Return to main Menu
				game.setScreen(game.mainMenuScreen);
			
			else
				// Return to Game Over screen
				game.setScreen(game.gameOverScreen);
		}

		// Returning false leaves the key unhandled, even after the screen has changed.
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
		
		// The game over score texts are drawn over this screen. This must stay between begin() and
		// end() because font drawing uses the batch.
		game.gameOverScreen.drawScoreTexts();
		
		// Finish
		game.batch.end();
	}

	@Override
	public final void show() {
		super.show();
		
	}
}
