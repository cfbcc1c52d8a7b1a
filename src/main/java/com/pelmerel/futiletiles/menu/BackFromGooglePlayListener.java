/*
 * Handles the last button of GooglePlayMenu by switching to the main menu screen when it is
 * selected.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class BackFromGooglePlayListener extends ButtonTouchListener{
	/**
	 * The menu that created this listener. Its game field gives access to the screens.
	 */
	final GooglePlayMenu owner;
	BackFromGooglePlayListener(GooglePlayMenu o, MainGame g){
		super(g);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		// The destination depends on GameSettings.signedIn, not on platform.isSignedIn().
		if(GameSettings.signedIn)
			this.owner.game.setScreen(this.owner.game.mainMenuScreen);
		else
			this.owner.game.setScreen(this.owner.game.mainMenuScreen);
	}
}
