/*
 * Asks whether to play another game, with a heading item and Yes and No buttons. No, the back key
 * and the space key all go to the main menu.
 */
package com.pelmerel.futiletiles.menu;

import com.badlogic.gdx.Input.Keys;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;

public final class PlayAgainMenu extends MenuScreen{
	private final String[] labels = {"Would You Like to Try Another Game?", "Yes", "No"};
	
	public PlayAgainMenu(MainGame g){
		super(g);
	}
	
	@Override
	public final void buildMenu(){
		super.buildMenu();
		// The question is a HOLDABLE item with no listener, so it only shows the text.
		this.lastButton = new MenuButton(this.game, MenuButton.HOLDABLE, labels[this.nextLabelIndex++]);
		this.items.add(this.lastButton);
		this.lastButton = new MenuButton(this.game, MenuButton.SIMPLE, labels[this.nextLabelIndex++]);
		this.lastButton.root.addListener(new PlayAgainYesListener(this, this.game));
		this.items.add(this.lastButton);
		this.lastButton = new MenuButton(this.game, MenuButton.SIMPLE, labels[this.nextLabelIndex++]);
		this.lastButton.root.addListener(new PlayAgainNoListener(this, this.game));
		this.items.add(this.lastButton);
	}
	
	@Override
	public final boolean keyDown(int keycode){
		if (keycode == Keys.BACK || keycode == Keys.SPACE)
			this.game.setScreen(this.game.mainMenuScreen);
		// Returns true for every key, including keys that cause no screen change.
		return true;
	}
}
