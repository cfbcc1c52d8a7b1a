/*
 * Handles AboutMenu's back button by switching to the mode menu screen.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class BackToPreviousListener extends ButtonTouchListener{
	/**
	 * Holds the owning menu only so that its game, and through it the screens, can be reached.
	 */
	final AboutMenu owner;
	BackToPreviousListener(AboutMenu o, MainGame g){
		super(g);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		this.owner.game.setScreen(this.owner.game.modeMenuScreen);
	}
}
