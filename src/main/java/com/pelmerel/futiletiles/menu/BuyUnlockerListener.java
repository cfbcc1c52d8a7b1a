/*
 * Handles AboutMenu's store button: it asks the platform layer to run rateFullVersion, then
 * returns to the mode menu.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class BuyUnlockerListener extends ButtonTouchListener{
	final AboutMenu owner;
	BuyUnlockerListener(AboutMenu o, MainGame g){
		super(g);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		// The platform call comes first, and the screen switch happens right after it returns.
		this.owner.game.platform.rateFullVersion();
		this.owner.game.setScreen(this.owner.game.modeMenuScreen);
	}
}
