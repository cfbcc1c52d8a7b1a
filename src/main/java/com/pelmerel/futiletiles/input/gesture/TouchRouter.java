/*
 * Routes raw touch events to two TouchGestureDetectors: in mode three every touch goes to detector
 * 0, otherwise the left half of the screen goes to detector 0 and the right half to detector 1.
 * slotByPointer remembers each raw pointer's side, so drag and release events follow the side
 * where the finger went down. Each detector receives the finger's ordinal among the touched
 * pointers on that side.
 */
package com.pelmerel.futiletiles.input.gesture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.sound.SoundPlayer;

public final class TouchRouter extends InputMultiplexer
{
    private TouchGestureDetector[] gestures;
	private final GameScreen game;
    int fingerOrdinal;
    /**
     * Side per raw pointer index, shared statically with the detectors; -1 after resetSlots.
     * Pointer indices must stay below its length of 10.
     */
    static int[] slotByPointer = new int[10];
    
    public TouchRouter(final GameScreen game)
	{
	    this.gestures = new TouchGestureDetector[2];
	    this.game = game;

	    gestures[0] = new TouchGestureDetector(new GameGestureListener(game, true));

	    gestures[1] = new TouchGestureDetector(new GameGestureListener(game, false));

	}

	// index of the second pointer currently held on the given side, or -1
	static int findSecondPointer(final int side)
    {
        int index = 0;
        int found = -1;

        // Counts touched pointers on the side in index order and returns the second one: with
        // pointers 0 and 3 held on side 0, it returns 3.
        for(; index < slotByPointer.length; ++index)
        {
            if (slotByPointer[index] == side && Gdx.input.isTouched(index) && ++found == 1)
            {
                return index;
            }
        }

        return -1;
    }
	
	/**
	 * Counts touched pointers on the slot with a lower index, which gives this pointer's ordinal:
	 * pointer 2 going down on the left while 0 (left) and 1 (right) are held gets ordinal 1.
	 */
	private static int countPointers(final int limit, final int slot)
    {
        int count = 0;

        for(int i = 0; i < limit; ++i)
        {
            if (slotByPointer[i] == slot && Gdx.input.isTouched(i))
            {
                ++count;
            }
        }

        return count;
    }
	
	public static void resetSlots()
    {
        for(int i = 0; i < slotByPointer.length; ++i)
        {
            slotByPointer[i] = -1;
        }
    }
	
	@Override
	public final boolean keyDown(final int keycode)
	{
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.SPACE) // Back or Space
		{
			GameScreen.paused = false;
			game.pause();
		}
		
		return true;
	}

	@Override
	public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button)
	{
		SoundPlayer.vibrate();
		
		if (GameScreen.paused)
			GameScreen.paused = false;
		else if (GameSettings.isModeThree())
		{
			// Mode three passes the raw pointer index, so only pointers 0 and 1 reach the
			// detector's finger handling.
			slotByPointer[pointer] = 0;
	        gestures[0].handleDown(screenX, screenY, pointer, 0);
		}
		else
		{
			// An x of exactly half the width falls on the right side.
			if (screenX < GameSettings.screenWidth / 2)
			{
		        slotByPointer[pointer] = 0;
		        fingerOrdinal = countPointers(pointer, 0);
		    }
		    else
		    {
		        slotByPointer[pointer] = 1;
		        fingerOrdinal = countPointers(pointer, 1);
		    }

		    gestures[slotByPointer[pointer]].handleDown(screenX, screenY, fingerOrdinal, slotByPointer[pointer]);
		}
	    
	    return true;
	}

	@Override
	public final boolean touchDragged(final int screenX, final int screenY, final int pointer)
	{
	    if (GameSettings.isModeThree())
	    {
		    	if (slotByPointer[pointer] == 0)
		    		gestures[0].touchDragged(screenX, screenY, pointer);
	    }
	    else
	    {
	    	if (slotByPointer[pointer] == 0 || slotByPointer[pointer] == 1)
	    	{
	    		// The ordinal is recomputed on each event, so once an earlier finger on the side
	    		// lifts, a remaining finger can drop from ordinal 1 to 0.
	    		gestures[slotByPointer[pointer]].touchDragged(screenX, screenY, countPointers(pointer, slotByPointer[pointer]));
		    }
	    }
	    
	    return true;
    }

    @Override
    public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button)
    {
    	if (GameSettings.isModeThree())
	    {
		    	if (slotByPointer[pointer] == 0)
		            gestures[0].touchUp(screenX, screenY, pointer, button);
	    }
	    else
	    {
	    	if (slotByPointer[pointer] == 0 || slotByPointer[pointer] == 1)
	            gestures[slotByPointer[pointer]].touchUp(screenX, screenY, countPointers(pointer, slotByPointer[pointer]), button);
	    }
            return true;
    }
}
