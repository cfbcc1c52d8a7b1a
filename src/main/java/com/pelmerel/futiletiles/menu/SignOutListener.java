/*
 * Handles GooglePlayMenu's sign-out button: when a player is signed in, it signs them out and
 * returns to the main menu.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class SignOutListener extends ButtonTouchListener{
	final GooglePlayMenu owner;
	SignOutListener(GooglePlayMenu o, MainGame g){
		super(g);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		// When no player is signed in, the button does nothing and the screen stays open.
		if(this.owner.game.platform.isSignedIn()){
			this.owner.game.gameScreen.platform.signOut();
			this.owner.game.setScreen(this.owner.game.mainMenuScreen);
		}
	}
}
