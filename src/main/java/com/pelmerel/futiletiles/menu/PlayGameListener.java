/*
 * Play button of the mode menu: it first ends any resumable active game, then opens the practice
 * menu, the about menu or the game screen according to the stored difficulty and unlock state.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class PlayGameListener extends ButtonTouchListener{
	final ModeMenuScreen owner;
	PlayGameListener(ModeMenuScreen o, MainGame g){
		super(g);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		// The active game is ended only when it can also be resumed.
		if(GameSettings.canResume() && GameSettings.hasActiveGame()){
			// The end happens before the difficulty is read, so it runs whichever screen is chosen
			// next.
			GameSettings.endActiveGame();
		}
		// Practice is asked for first, and a locked Futile difficulty shows how to unlock it.
		if(GameSettings.getDifficulty() == 0)
			this.owner.game.setScreen(this.owner.game.practiceMenu);
		else if(GameSettings.isDifficultyHard() && !GameSettings.isUnlocked(GameSettings.platform))
			this.owner.game.setScreen(this.owner.game.aboutMenu);
		else
			this.owner.game.setScreen(this.owner.game.gameScreen);
	}
}
