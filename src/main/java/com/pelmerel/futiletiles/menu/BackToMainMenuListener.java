/*
 * Handles OptionsMenu's last button: it turns the prompt off and then switches to the main menu
 * screen.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class BackToMainMenuListener extends ButtonTouchListener{
	final OptionsMenu owner;
	BackToMainMenuListener(OptionsMenu o, MainGame g){
		super(g);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		// The prompt flag is cleared before the screen switch, so it is already off when the next
		// screen shows.
		GameSettings.setPromptEnabled(false);
		this.owner.game.setScreen(this.owner.game.mainMenuScreen);
	}
}
