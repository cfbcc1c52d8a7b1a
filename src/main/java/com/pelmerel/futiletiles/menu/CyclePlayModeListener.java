/*
 * Advances the play-mode option on the share-score screen. optionIndices[0] cycles 0, 1, 2, 0, the
 * button's three labels rotate in step, and the score text is redrawn from the new indices.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;
import com.pelmerel.futiletiles.menu.widget.MenuButton;

final class CyclePlayModeListener extends ButtonTouchListener
{

	final ShareScoreScreen owner;

	CyclePlayModeListener(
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
		ShareScoreScreen.optionIndices[0]++;
		if (ShareScoreScreen.optionIndices[0] > 2)
		{
			ShareScoreScreen.optionIndices[0] = 0;
		}
		item.cycleText();
		ShareScoreScreen.refreshScore(owner.game);
	}

}
