/*
 * Handles PracticeMenu's Yes button by recording the practice request and switching to the game
 * screen.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class PracticeYesListener extends ButtonTouchListener{
	final PracticeMenu owner;
	PracticeYesListener(PracticeMenu o, MainGame g){
		super(g);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
        // The flag is set before setScreen because PracticeMenu.hide reads it to decide whether to
        // begin practice.
        PracticeMenu.practiceRequested = true;
        this.owner.game.setScreen(this.owner.game.gameScreen);
	}
}
