package com.pelmerel.futiletiles.input.gesture;

/** Receives the gestures recognised by {@link TouchGestureDetector}. */
public interface GestureListener
{
    /**
     * The results of onTap and onTouchDown become the detector's handled flag. The other two
     * results are not read.
     */
    boolean onTap();
    
    boolean onFling(float velocityX, float velocityY);
    
    boolean onTouchDown();
    
    boolean onZoom(float initialDistance, float distance);
}
