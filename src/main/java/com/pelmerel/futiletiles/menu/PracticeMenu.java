/*
 * Asks whether to practice and draws the game screen's score text on top of the menu on every
 * frame. On show, it clears the request flag, ends any active game, clears signedIn and the pause
 * flag, and refreshes the score texts. The Yes listener sets the static request flag before
 * switching to the game screen. hide then always ends practice and begins a new one only when that
 * flag is set. No, the back key and the space key go to the main menu without setting it.
 */
package com.pelmerel.futiletiles.menu;

import com.badlogic.gdx.Input.Keys;
import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;

public final class PracticeMenu extends MenuScreen{
	private final String[] labels = {"Would You Like to Practice?", "Yes", "No"};
	/**
	 * A static flag shared with PracticeYesListener. It is set there, and read and cleared in hide
	 * and show.
	 */
	static boolean practiceRequested = false;
	public PracticeMenu(MainGame g){
		super(g);
	}
	
	@Override
	public final void buildMenu(){
		super.buildMenu();
		// The score text is refreshed before building because render draws it on every frame.
		this.game.gameScreen.scoreText.refresh();
		this.lastButton = new MenuButton(this.game, MenuButton.HOLDABLE, labels[this.nextLabelIndex++]);
		this.items.add(this.lastButton);
		
		this.lastButton = new MenuButton(this.game, MenuButton.SIMPLE, labels[this.nextLabelIndex++]);
		this.lastButton.root.addListener(new PracticeYesListener(this, this.game));
		this.items.add(this.lastButton);
		this.lastButton = new MenuButton(this.game, MenuButton.SIMPLE, labels[this.nextLabelIndex++]);
		this.lastButton.root.addListener(new PracticeNoListener(this, this.game));
		this.items.add(this.lastButton);
	}
	
	@Override
	public final boolean keyDown(int keycode){
		if (keycode == Keys.BACK || keycode == Keys.SPACE)
			this.game.setScreen(this.game.mainMenuScreen);
		// Returns false, so the key is reported as unhandled even when it causes a screen change.
		return false;
	}
	
	@Override
	public final void render(float delta){
		super.render(delta);
		// The score text is drawn after this screen's own render.
		this.game.batch.begin();
        this.game.gameScreen.scoreText.draw();
		this.game.batch.end();
	}
	
	@Override
	public final void show(){
		// Cleared on each show, so a request left over from an earlier visit cannot start
		// practice.
		practiceRequested = false;
		if(GameSettings.hasActiveGame()){
			GameSettings.endActiveGame();
		}
		// signedIn is cleared on every show. GooglePlayMenu reads this flag to decide its layout.
		GameSettings.signedIn = false;
		GameScreen.paused = false;
		this.game.gameScreen.scoreText.refresh();
		GameOverScreen.updateScoreText(this.game);
		super.show();
	}
	
	@Override
	public final void hide(){
		// Practice is always ended first. A new one begins only if Yes set the flag, and the flag
		// is cleared before beginPractice so that it cannot trigger twice.
		super.hide();
		GameSettings.endPractice();
		if(practiceRequested){
			practiceRequested = false;
			GameSettings.beginPractice();
		}
	}
}
