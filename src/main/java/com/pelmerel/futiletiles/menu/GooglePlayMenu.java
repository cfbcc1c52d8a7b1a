/*
 * Builds the online-services menu: a header item, leaderboard and achievement buttons, a sign-out
 * button and a back button. Each label is taken from the labels array in turn through
 * nextLabelIndex. The latest-leaderboard button is built only when GameSettings.signedIn is false.
 * The leaderboard, achievement and sign-out listeners each check platform.isSignedIn() before
 * doing anything. The back button and the back or space keys go to the main menu.
 */
package com.pelmerel.futiletiles.menu;

import com.badlogic.gdx.Input.Keys;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;

public final class GooglePlayMenu extends MenuScreen{
	/**
	 * Labels are used strictly in order through nextLabelIndex, so their order must match the
	 * button order in buildMenu. Every path through buildMenu advances the index six times, once
	 * per label.
	 */
	private final String[] labels = {"Google Play Games", "Leaderboard of Latest Mode", "List of All Leaderboards", "Achievements", "Sign Out", "Back to Previous Menu"};

	public GooglePlayMenu(MainGame g){
		super(g);
	}
	
	@Override
	public final void buildMenu(){
		super.buildMenu();
		// The header item gets no listener.
		this.lastButton = new MenuButton(this.game, MenuButton.PLAY_GAMES_BUTTON, labels[this.nextLabelIndex++], this.game.gamepadDrawable);
		this.items.add(this.lastButton);
		// When signedIn is true, this button is left out, but the else branch still advances the
		// index past its label. This keeps the later buttons on their own labels; for example, the
		// all-leaderboards button still gets index 2.
		if(!GameSettings.signedIn){
			this.lastButton = new MenuButton(this.game, MenuButton.SIMPLE, labels[this.nextLabelIndex++], this.game.crownDrawable);
			this.lastButton.root.addListener(new ShowLatestLeaderboardListener(this, this.game));
			this.items.add(this.lastButton);
		}
		else
			this.nextLabelIndex++;
		this.lastButton = new MenuButton(this.game, MenuButton.SIMPLE, labels[this.nextLabelIndex++], this.game.crownDrawable);
		this.lastButton.root.addListener(new ShowAllLeaderboardsListener(this, this.game));
		this.items.add(this.lastButton);
		this.lastButton = new MenuButton(this.game, MenuButton.SIMPLE, labels[this.nextLabelIndex++], this.game.medalDrawable);
		this.lastButton.root.addListener(new ShowAchievementsListener(this, this.game));
		this.items.add(this.lastButton);
		// The style here is the number 9, not one of the named MenuButton constants used by the
		// other buttons.
		this.lastButton = new MenuButton(this.game, 9, labels[this.nextLabelIndex++], this.game.googlePlusDrawable);
		this.lastButton.root.addListener(new SignOutListener(this, this.game));
		this.items.add(this.lastButton);
		this.lastButton = new MenuButton(this.game, MenuButton.SIMPLE, labels[this.nextLabelIndex++]);
		this.lastButton.root.addListener(new BackFromGooglePlayListener(this, this.game));
		this.items.add(this.lastButton);
	}
	
	@Override
	public final boolean keyDown(int keycode){
		if (keycode == Keys.BACK || keycode == Keys.SPACE)
			if(GameSettings.signedIn)
				this.game.setScreen(this.game.mainMenuScreen);
			else
				this.game.setScreen(this.game.mainMenuScreen);
		// Returns true for every key, so this screen reports all key presses as handled, including
		// keys other than back and space.
		return true;
	}
}
