package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;

/**
 * The main menu of the game.
 */
public final class MainMenuScreen extends MenuScreen {

	static boolean initialized = false;
	// The labels for the menu items in this menu
	private final String[]
		labels = {
		"Choose Game Mode",
		"Settings",
		"Invite Friends",
		"Exit Game"
	};

	/**
	 * Sets up the main menu.
	 */
	public MainMenuScreen( final MainGame game ) {
		super( game );
	}

	/**
	 * Enables back mode and creates the main menu buttons.
	 */
	@Override
	public final void buildMenu() {
		super.buildMenu();
		// Among these screens, only the main menu turns back mode on.
		backEnabled = true;
		
		// Labels are used in order. The icon row uses none, so "Exit Game" still gets the fourth
		// label.
		lastButton = new MenuButton( game, labels[nextLabelIndex++] );
		lastButton.root.addListener( new OpenModeMenuListener(this, game) );
		items.add(lastButton);
		
		// Only the settings button uses the SIMPLE variant of the constructor.
		lastButton = new MenuButton( game, MenuButton.SIMPLE, labels[nextLabelIndex++] );
		lastButton.root.addListener( new OpenSettingsListener(this, game) );
		items.add(lastButton);

		lastButton = new MenuButton( game, labels[nextLabelIndex++] );
		lastButton.root.addListener( new InviteFriendsListener(this, game) );
		items.add(lastButton);
		
		// A row of three icon buttons
		lastButton = new MenuButton(game.facebookDrawable, new OpenFacebookListener(this, game), game.twitterDrawable, new OpenTwitterListener(this, game), game.googlePlusDrawable, new OpenGooglePlusListener(this, game));
		items.add(lastButton);
		
		lastButton = new MenuButton( game, labels[nextLabelIndex++] );
		lastButton.root.addListener( new ExitGameListener(this, game) );
		items.add(lastButton);
	}

	@Override
	public final void show() {
		// These flags are set before super.show(). fromMainMenu is set last, so the back key on
		// LeaderboardsScreen returns here.
		GameSettings.soundPending = false;
		game.platform.hideAdNow();
		GameSettings.menuActive = true;
		super.show();
		
		// GameOverScreen and RateGameScreen clear this flag in show() as well.
		GameScreen.paused = false;
		
		GameSettings.fromMainMenu = true;
	}
	
}
