/*
 * Handles OptionsMenu's graphics button: it flips the high-end graphics setting, then swaps the
 * button's text to its other label.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;
import com.pelmerel.futiletiles.menu.widget.MenuButton;

final class GraphicsToggleListener extends ButtonTouchListener{
	final OptionsMenu owner;
	GraphicsToggleListener(OptionsMenu o, MainGame g, MenuButton b){
		// Passing the button lets the base class store it as item, which onSelect uses to change
		// the text.
		super(g, b);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		GameSettings.toggleHighEndGraphics();
		// OptionsMenu gives the button the two toggle labels in an order that depends on the
		// setting. Cycling once per toggle keeps the text in step with the setting.
		this.item.cycleText();
	}
}
