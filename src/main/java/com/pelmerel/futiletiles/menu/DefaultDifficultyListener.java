/*
 * Handles AboutMenu's default-difficulty button: it turns the prompt off, applies the difficulty
 * and starts the game screen.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class DefaultDifficultyListener extends ButtonTouchListener{
	final AboutMenu owner;
	DefaultDifficultyListener(AboutMenu o, MainGame g){
		super(g);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		// The prompt is turned off before applyDifficulty runs. AboutMenu.hide uses the opposite
		// order, turning the prompt on and then applying the difficulty.
		GameSettings.setPromptEnabled(false);
		GameSettings.applyDifficulty();
		this.owner.game.setScreen(this.owner.game.gameScreen);
	}
}
