package com.pelmerel.futiletiles.input;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.sound.SoundPlayer;

/**
 * Keys for the four corners become synthetic touches, so keyboard play reuses the same zone logic
 * as touchDown.
 */
public final class GameInputProcessor implements InputProcessor
{
    private final GameScreen game;
	
	public GameInputProcessor(final GameScreen gameScreen)
	{
		this.game = gameScreen;
	}

	@Override
	public final boolean keyTyped(final char character)
	{
		return false;
	}

	@Override
	public final boolean keyUp(final int keycode)
	{
		return false;
	}

	@Override
	public final boolean keyDown(final int keycode)
	{
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.SPACE) // Back or Space
		{
			GameScreen.paused = false;
			game.pause();
		}
		
		if (keycode == Input.Keys.Z || keycode == Input.Keys.SHIFT_LEFT) // top-left corner
			touchDown(1, 1, 0, 0);
		
		if (keycode == Input.Keys.Q) // bottom-left corner
			touchDown(1, (int) (GameSettings.screenHeight - 10), 0, 0);
		
		if (keycode == Input.Keys.M || keycode == Input.Keys.CONTROL_RIGHT) // top-right corner
			touchDown((int) (GameSettings.screenWidth - 10), 1, 0, 0);
		
		if (keycode == Input.Keys.I) // bottom-right corner
			touchDown((int) (GameSettings.screenWidth - 10), (int) (GameSettings.screenHeight - 10), 0, 0);

		return true;
	}
	
	@Override
	public final boolean mouseMoved(final int screenX, final int screenY)
	{
		return false;
	}
	
	@Override
	public final boolean scrolled(final int amount)
	{
		return false;
	}
	
	@Override
	public final boolean touchDown(final int x, final int y, final int pointer, final int button)
	{
		SoundPlayer.vibrate();
		
		// A touch while paused only unpauses and reaches no tileBoard call. Mode six ignores
		// touches here entirely.
		if (GameScreen.paused)
			GameScreen.paused = false;
		else if (!GameSettings.isModeSix())
		{
			if (GameSettings.isModeThree())
			{
				if (GameSettings.isControlsOne())
				{
					// An x of exactly half the width gives stepFrontTiles here, but advanceBackTiles in the
					// split-screen branch below.
					if (x > GameSettings.screenWidth / 2)
						game.tileBoard.advanceFrontTiles();
					else game.tileBoard.stepFrontTiles();
				}
				else game.tileBoard.advanceFrontTiles();
			}
			else
			{
				if (GameSettings.isControlsOne())
				{
					// Screen y grows downwards, so the quadrants are: bottom-left advanceFrontTiles,
					// top-left stepFrontTiles, top-right advanceBackTiles, bottom-right stepBackTiles.
					if (x < GameSettings.screenWidth / 2)
					{
						if (y > GameSettings.screenHeight / 2)
							game.tileBoard.advanceFrontTiles();
						else game.tileBoard.stepFrontTiles();
					}
					else
					{
						if (y < GameSettings.screenHeight / 2)
							game.tileBoard.advanceBackTiles();
						else game.tileBoard.stepBackTiles();
					}
				}
				else
				{
					if (x < GameSettings.screenWidth / 2)
						game.tileBoard.advanceFrontTiles();
					else game.tileBoard.advanceBackTiles();
				}
			}
		}
			
		return true;
	}
	
	@Override
	public final boolean touchDragged(final int screenX, final int screenY, final int pointer)
	{
		return false;
	}
	
	@Override
	public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button)
	{
		return false;
	}

}
