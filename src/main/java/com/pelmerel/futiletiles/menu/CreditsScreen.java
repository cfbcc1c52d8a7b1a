/*
 * Shows the credits as one centred info label, then a terms button and a back button, and leaves
 * the screen when a touch is released. The constructor fixes the credits text once from the layout
 * flag. The base show then calls buildMenu, which adds the three items in this order.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;

public final class CreditsScreen extends MenuScreen
{

	// ================================================================================
	//	CONSTRUCTORS
	// ================================================================================

	private final String creditsText;

	public CreditsScreen(final MainGame game)
	{
		super(game);
		// Compact layout puts several names on each line, while the wider layout gives each name
		// its own line. Runs of newlines space the lines apart inside the single label.
		if (MainGame.useCompactLayout)
		{
			creditsText = "I would like to thank Google, Libgdx, Objenesis,\n\n\n\n\n\nUniversal Tween Engine, Spine, Asm, Minlog,\n\n\n\n\n\nKryo and Reflectasm.\n\n\n\n\n\n\n\n\n";
		}
		else
		{
			creditsText = "I would like to thank\n\n\n\n\n\nGoogle,\n\n\n\n\n\nLibgdx,\n\n\n\n\n\nUniversal Tween Engine,\n\n\n\n\n\nSpine,\n\n\n\n\n\n\n\n\n\n\n\nand Kryo\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n";
		}
	}

	// ================================================================================
	//	PUBLIC METHODS
	// ================================================================================

	@Override
	public final boolean touchUp(
		final int screenX,
		final int screenY,
		final int pointer,
		final int button
	)
	{
		// Any touch release, anywhere on the screen, goes to the main menu. Returning false lets
		// the multiplexer pass the event on to the stage as well.
		game.setScreen(game.mainMenuScreen);
		return false;
	}

	@Override
	public final void buildMenu() {
		super.buildMenu();
		lastButton = new MenuButton(game, MenuButton.INFO, creditsText);
		items.add(lastButton);
		lastButton = new MenuButton(game, MenuButton.SIMPLE, "Terms of Service");
		lastButton.root.addListener(new OpenTermsListener(this, game));
		items.add(lastButton);
		lastButton = new MenuButton(game, "Back to Main Menu");
		lastButton.root.addListener(new BackFromCreditsListener(this, game));
		items.add(lastButton);
	}

}
