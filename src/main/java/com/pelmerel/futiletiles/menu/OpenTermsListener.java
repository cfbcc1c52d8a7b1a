package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class OpenTermsListener extends ButtonTouchListener
{

	final CreditsScreen owner;

	OpenTermsListener(final CreditsScreen screen, final MainGame game)
	{
		super(game);
		owner = screen;
	}

	@Override
	public final void onSelect()
	{
		// Opens the terms page through the platform. Only the credits screen adds this
		// listener.
		owner.game.platform.openUrl("https://sites.example/terms-of-service");
	}

}
