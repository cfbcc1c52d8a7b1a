/*
 * Toggles the difficulty option on the share-score screen: optionIndices[2] goes 1, 2, 1. A
 * starting 0 becomes 1 on the first press and is never reached again. The button's two labels swap
 * and the score text is redrawn.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;
import com.pelmerel.futiletiles.menu.widget.MenuButton;

final class CycleDifficultyListener extends ButtonTouchListener
{

	final ShareScoreScreen owner;

	CycleDifficultyListener(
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
		ShareScoreScreen.optionIndices[2]++;
		if (ShareScoreScreen.optionIndices[2] > 2)
		{
			ShareScoreScreen.optionIndices[2] = 1;
		}
		item.cycleText();
		ShareScoreScreen.refreshScore(owner.game);
	}

}
