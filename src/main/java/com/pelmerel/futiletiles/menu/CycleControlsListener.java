/*
 * Advances the controls option on the share-score screen. Each press steps optionIndices[1]
 * through 0, 1, 2 and back to 0, rotates the button's three labels and redraws the score text.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;
import com.pelmerel.futiletiles.menu.widget.MenuButton;

final class CycleControlsListener extends ButtonTouchListener
{

	final ShareScoreScreen owner;

	CycleControlsListener(
		final ShareScoreScreen screen,
		final MainGame game,
		final MenuButton button
	)
	{
		super(game, button);
		owner = screen;
	}

	@Override
	public final void onSelect()
	{
		ShareScoreScreen.optionIndices[1]++;
		if (ShareScoreScreen.optionIndices[1] > 2)
		{
			ShareScoreScreen.optionIndices[1] = 0;
		}
		item.cycleText();
		ShareScoreScreen.refreshScore(owner.game);
	}

}
