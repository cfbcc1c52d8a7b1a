package com.pelmerel.futiletiles.menu;

import com.badlogic.gdx.Input.Keys;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuLabels;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;

/**
 * The screen for modes selection.
 */
public final class ModeMenuScreen extends MenuScreen {
	
	// The labels for menu items in this menu
	private final String[] labels = {
			"Back to Main Menu",
	};

	/** Button for starting the game. */
	public static MenuButton playButton;
	
	/** Button for toggling control mode. */
	MenuButton controlsButton;

	/**
	 * Shared label for the play button; both buildMenu() and resetPlayButton() set the button to this
	 * text.
	 */
	public static String playLabel = "Play Game";
	
	public ModeMenuScreen(final MainGame game) {
		super( game );
	}

	/**
	 * Resets the play button label; a timed game drops its saved state.
	 */
	public static void resetPlayButton() {
		// playButton is static and only assigned in buildMenu(), so buildMenu() must run before
		// this call or playButton is null. Both branches set the same label; only a timed game
		// also drops its saved state.
		if( GameSettings.isModeSix() )
		{
			if(GameSettings.hasSavedGame())
				GameSettings.clearSavedGame();
			playButton.button.setText(playLabel);
		}
		else 
			playButton.button.setText(playLabel);
	}

    
	@Override
	public final void buildMenu() {
		super.buildMenu();

		if( GameSettings.isModeSix() )
		{
			// In a timed game the saved state is cleared every time the menu is built.
			GameSettings.clearSavedGame();
		}
		// Each build replaces the static playButton, so resetPlayButton() always acts on the newest
		// button.
		playButton = new MenuButton(game, playLabel);
		playButton.root.addListener( new PlayGameListener(this, game));
		items.add(playButton);

		// This button has no listener, so it only shows text.
		lastButton = new MenuButton(game, MenuButton.HOLDABLE, "Tap the Buttons to Change the Modes" );
		items.add(lastButton);

		lastButton = new MenuButton(game, MenuButton.SIMPLE, MenuLabels.getControlLabel() );
		lastButton.root.addListener( new RefreshStatsListener(this, game, lastButton) );
		controlsButton = lastButton; 
		items.add(lastButton);

		lastButton = new MenuButton(game, MenuButton.SIMPLE, MenuLabels.difficultyLabels[GameSettings.getDifficulty()] );
		lastButton.root.addListener( new RefreshModeListener(this, game, lastButton) );
		items.add(lastButton);

		lastButton = new MenuButton(game, MenuButton.SIMPLE, MenuLabels.playModeLabels[GameSettings.getModeIndex()] );
		lastButton.root.addListener( new RefreshDifficultyListener(this, game, lastButton) );
		items.add(lastButton);

		// labels holds one entry, so this is the only place the index is used.
		lastButton = new MenuButton(game, labels[nextLabelIndex++] );
		lastButton.root.addListener( new ReturnToOptionsListener(this, game) );
		items.add(lastButton);
	}
	
	@Override
	public final void hide() {
		super.hide();
		// Mode choices are saved on every exit from this screen, whichever button or key caused
		// it.
		GameSettings.saveModes();
	}

	/**
	 * Returns to the main menu on back or space.
	 */
	@Override
	public final boolean keyDown(int keycode) {
		// Any other key is ignored but still reported as handled.
		if(keycode == Keys.BACK || keycode == Keys.SPACE)
			game.setScreen(game.mainMenuScreen);
		
		// Returning true consumes every key, unlike LeaderboardsScreen and RateGameScreen, which
		// return false.
		return true;
	}

	@Override
	public final void show() {
		// Modes are reloaded before super.show() so the stored settings are in place before the
		// screen appears.
		GameSettings.loadModes();
		super.show();
	}

}
