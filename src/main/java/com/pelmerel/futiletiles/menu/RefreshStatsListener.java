/*
 * Handles the mode menu's controls button: it cycles the controls setting and relabels this button
 * with the new control label.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuLabels;

final class RefreshStatsListener extends ButtonTouchListener{
	final ModeMenuScreen owner;
	RefreshStatsListener(ModeMenuScreen o, MainGame g, MenuButton b){
		super(g, b);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		GameSettings.cycleControls();
		// The label is read after cycleControls, so it reflects the new setting.
		this.item.button.setText(MenuLabels.getControlLabel());
	}
}
