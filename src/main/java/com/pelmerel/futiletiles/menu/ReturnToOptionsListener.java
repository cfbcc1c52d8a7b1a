/*
 * Handles a mode menu button that switches to the main menu screen.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class ReturnToOptionsListener extends ButtonTouchListener{
	/**
	 * Holds the owning menu only for reaching its game and screens.
	 */
	final ModeMenuScreen owner;
	ReturnToOptionsListener(ModeMenuScreen o, MainGame g){
		super(g);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		this.owner.game.setScreen(this.owner.game.mainMenuScreen);
	}
}
