/*
 * Handles OptionsMenu's legal-info button by switching to the game's credits screen.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class OpenSubmenuListener extends ButtonTouchListener{
	final OptionsMenu owner;
	OpenSubmenuListener(OptionsMenu o, MainGame g){
		super(g);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		this.owner.game.setScreen(this.owner.game.creditsScreen);
	}
}
