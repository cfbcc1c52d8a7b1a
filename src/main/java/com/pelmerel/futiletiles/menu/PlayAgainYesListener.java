package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class PlayAgainYesListener extends ButtonTouchListener{
	final PlayAgainMenu owner;
	PlayAgainYesListener(PlayAgainMenu own, MainGame g){
		super(g);
		this.owner = own;
	}
	
	@Override
	public final void onSelect(){
		// Controls mode 2 is set before the switch, so menuScreen shows with the new mode.
		GameSettings.setControlsMode(2);
		this.owner.game.setScreen(this.owner.game.mainMenuScreen);
	}
}
