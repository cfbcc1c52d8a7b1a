/*
 * Handles PlayAgainMenu's No button by switching to the main menu screen.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class PlayAgainNoListener extends ButtonTouchListener{
	/**
	 * Holds the owning menu only for reaching its game and screens.
	 */
	final PlayAgainMenu owner;
	PlayAgainNoListener(PlayAgainMenu own, MainGame g){
		super(g);
		this.owner = own;
	}
	
	@Override
	public final void onSelect(){
		this.owner.game.setScreen(this.owner.game.mainMenuScreen);
	}
}
