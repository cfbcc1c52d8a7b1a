package com.pelmerel.futiletiles.menu;

import com.badlogic.gdx.Gdx;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

/**
 * {@link ButtonTouchListener} for exiting the game.
 */
final class ExitGameListener extends ButtonTouchListener {
	// The screen that owns this button
	final MainMenuScreen screen;
	
	/**
	 * The default constructor
	 * @param screen the screen that owns this button
	 * @param game the game
	 */
	ExitGameListener( MainMenuScreen screen, final MainGame game ) {
		super( game );
		this.screen = screen;
	}
	
	/**
	 * Simply shutdown the application
	 */
	@Override
	public final void onSelect() {
		// libGDX queues the exit, so the application shuts down after the current frame rather
		// than inside this call.
		Gdx.app.exit();
	}
	
}
