/*
 * Handles the mode menu's difficulty button: it cycles the difficulty, shows its label and resets
 * the play button.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuLabels;

final class RefreshModeListener extends ButtonTouchListener{
	final ModeMenuScreen owner;
	RefreshModeListener(ModeMenuScreen o, MainGame g, MenuButton b){
		super(g, b);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		GameSettings.cycleDifficulty();
		// getDifficulty is read after cycling and used directly as the index into
		// difficultyLabels.
		this.item.button.setText(MenuLabels.difficultyLabels[GameSettings.getDifficulty()]);
		// resetPlayButton is static, so it is called on the class rather than on owner.
		ModeMenuScreen.resetPlayButton();
	}
}
