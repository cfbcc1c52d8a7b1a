/*
 * Handles the mode menu's player-mode button: it cycles the mode, relabels this button and updates
 * the controls setting and the controls label when needed.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuLabels;

final class RefreshDifficultyListener extends ButtonTouchListener{
	final ModeMenuScreen owner;
	RefreshDifficultyListener(ModeMenuScreen o, MainGame g, MenuButton b){
		super(g, b);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		GameSettings.cyclePlayerMode();
		// The label is looked up by getModeIndex after cycling, so it shows the new mode.
		this.item.button.setText(MenuLabels.playModeLabels[GameSettings.getModeIndex()]);
		// Mode six cannot keep controls mode two, so those controls are reset. The controls button
		// is relabelled afterwards in every case, so it reflects any reset.
		if(GameSettings.isModeSix() && GameSettings.isControlsTwo()){
            GameSettings.resetControls();
		}
		// The controls button is reached through game.modeMenuScreen, not through owner.
		this.owner.game.modeMenuScreen.controlsButton.button.setText(MenuLabels.getControlLabel());
	}
}
