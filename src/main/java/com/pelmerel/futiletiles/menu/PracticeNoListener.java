/*
 * Handles PracticeMenu's No button by switching to the main menu without setting the practice
 * request flag.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class PracticeNoListener extends ButtonTouchListener{
	/**
	 * Holds the owning menu only for reaching its game and screens.
	 */
	final PracticeMenu owner;
	PracticeNoListener(PracticeMenu o, MainGame g){
		super(g);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
        this.owner.game.setScreen(this.owner.game.mainMenuScreen);
	}
}
