/*
 * Shows an info screen with a text block followed by three buttons: start a default-difficulty
 * game, open the unlocker store path, or go back to the mode menu. The text is chosen once, in the
 * constructor, from MainGame.useCompactLayout. When this screen is hidden, hide ends any active
 * game, turns the prompt back on and reapplies the difficulty, in that order, before the base
 * class hide runs. The back and space keys go to the mode menu.
 */
package com.pelmerel.futiletiles.menu;

import com.badlogic.gdx.Input.Keys;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;

public final class AboutMenu extends MenuScreen{
	/**
	 * Fixed at construction, so changing useCompactLayout later does not change the text of an
	 * already built menu.
	 */
	final private String message;
	
	public AboutMenu(MainGame g){
		super(g);
		// The compact layout gets the shorter text. The runs of newlines add blank lines inside
		// the single INFO button's label.
		if(MainGame.useCompactLayout)
			this.message = "Futile Difficulty Can Be Unlocked by\n\n\n\n\n\nAchieving 100 Points in Default Difficulty\n\n\n\n\n\n\n\n\n";
		else
			this.message = "I would like to thank\n\n\n\n\n\nGoogle,\n\n\n\n\n\nLibgdx,\n\n\n\n\n\nUniversal Tween Engine,\n\n\n\n\n\nSpine,\n\n\n\n\n\n\n\n\n\n\n\nand Kryo\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n";
	}
	
	@Override
	public final void buildMenu(){
		super.buildMenu();
		// The INFO item gets no listener, so it only shows the message.
		this.lastButton = new MenuButton(this.game, MenuButton.INFO, this.message);
		this.items.add(this.lastButton);
		this.lastButton = new MenuButton(this.game, MenuButton.SIMPLE, "Play Difficulty: Default");
		this.lastButton.root.addListener(new DefaultDifficultyListener(this, this.game));
		this.items.add(this.lastButton);
		this.lastButton = new MenuButton(this.game, MenuButton.SIMPLE, "Buy Unlocker on Play Store");
		this.lastButton.root.addListener(new BuyUnlockerListener(this, this.game));
		this.items.add(this.lastButton);
		this.lastButton = new MenuButton(this.game, "Back to Previous Menu");
		this.lastButton.root.addListener(new BackToPreviousListener(this, this.game));
		this.items.add(this.lastButton);
	}

	@Override
	public final void hide(){
		// These settings are reset on every hide, whichever button or key caused the screen to be
		// left.
		GameSettings.endActiveGame();
		GameSettings.setPromptEnabled(true);
		GameSettings.applyDifficulty();
		super.hide();
	}
	
	@Override
	public final boolean keyDown(int keycode){
		if (keycode == Keys.BACK || keycode == Keys.SPACE)
			this.game.setScreen(this.game.modeMenuScreen);
		// Returning false reports the key as unhandled, unlike GooglePlayMenu and PlayAgainMenu,
		// which return true.
		return false;
	}
}
