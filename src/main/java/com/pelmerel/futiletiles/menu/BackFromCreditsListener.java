/*
 * Button listener on the credits screen that sends the game straight to its main menu; the credits
 * screen is kept only to reach its game.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class BackFromCreditsListener extends ButtonTouchListener
{

	final CreditsScreen owner;

	BackFromCreditsListener(final CreditsScreen screen, final MainGame game)
	{
		super(game);
		owner = screen;
	}

	@Override
	public final void onSelect()
	{
		// Goes straight to the main menu, whatever the screen's return slot holds.
		owner.game.setScreen(owner.game.mainMenuScreen);
	}

}
