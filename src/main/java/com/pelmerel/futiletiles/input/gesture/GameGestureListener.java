/*
 * Turns recognised gestures into tileBoard.setFrame calls, tagged with whether this listener
 * serves the primary or the secondary detector: a tap gives frame 0, a touch-down 1, flings 2 to 5
 * and pinches 6 or 7. Pinches count only on hard difficulty, and each one stamps lastZoomTime so
 * that any fling arriving within the next 100 ms is dropped.
 */
package com.pelmerel.futiletiles.input.gesture;

import com.badlogic.gdx.utils.TimeUtils;
import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;

public final class GameGestureListener implements GestureListener
{
    private long lastZoomTime;
    private boolean primary;
    private GameScreen game;

    public GameGestureListener(final GameScreen game, final boolean primary)
    {
        this.game = game;
        this.primary = primary;
        // Starting the clock at construction also drops flings in the first 100 ms after this
        // listener is built.
        this.lastZoomTime = TimeUtils.millis();
    }

	@Override
	public final boolean onTap()
	{
		game.tileBoard.setFrame(0, primary);
        return true;
	}
	
	@Override
	public final boolean onTouchDown()
	{
		game.tileBoard.setFrame(1, primary);
		
        return true;
	}
	
	@Override
	public final boolean onFling(final float velocityX, final float velocityY)
	{
        // flings right after a zoom are ignored
        if (this.lastZoomTime + 100L < TimeUtils.millis()) {
        	float mainAxis = velocityX;
        	float crossAxis = velocityY;
        
        	if (!GameSettings.isModeThree())
        	{
        		// rotate the axes by a quarter turn
        		// For example, (vx, vy) = (300, -50) becomes main -50 and cross -300.
        		mainAxis = velocityY;
        		crossAxis = -velocityX;
        	}
   
        	// Outside hard difficulty only the main axis matters: a positive value gives frame 2,
        	// and zero or negative gives 3.
        	if (!GameSettings.isDifficultyHard())
        	{
        		if (mainAxis > 0.0F)
        		{
        			game.tileBoard.setFrame(2, primary);
        		}
        		else
        		{
        			game.tileBoard.setFrame(3, primary);
        		}
        	}
        	else if (Math.abs(mainAxis) > Math.abs(crossAxis))
        	{
        		if (mainAxis > 0.0F)
        		{
        			game.tileBoard.setFrame(2, primary);
        		}
        		else
        		{
        			game.tileBoard.setFrame(3, primary);
        		}
        	}
        	else if (crossAxis > 0.0F)
        	{
        		game.tileBoard.setFrame(4, primary);
        	}
        	else
        	{
        		game.tileBoard.setFrame(5, primary);
        	}
        }

        return true;
	}

	@Override
	public final boolean onZoom(final float initialDistance, final float distance)
	{
		if (GameSettings.isDifficultyHard())
        {
			// Shrinking spans (fingers closing) give frame 7; growing or equal spans give 6.
			if (initialDistance > distance)
        	{
				game.tileBoard.setFrame(7, primary);
        	}
        	else
        	{
        		game.tileBoard.setFrame(6, primary);
        	}
			
			lastZoomTime = TimeUtils.millis();
        }
        
        return true;
	}

}
