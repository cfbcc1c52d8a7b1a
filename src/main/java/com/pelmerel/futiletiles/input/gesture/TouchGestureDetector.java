/*
 * Recognises gestures for one screen side from down, drag and up events that TouchRouter feeds it
 * with per-side finger ordinals instead of raw pointer indices. A first finger starts a pending
 * tap and a 1.1 s long-press timer, moving beyond the slop turns it into a drag, and a second
 * finger switches to zooming. A release then reports a tap, ends a zoom, or, for a drag whose last
 * movement is recent, reports a fling whose velocity comes from the VelocityTracker samples. Once
 * the long-press timer fires, drags and the release are ignored until the next first-finger down.
 */
package com.pelmerel.futiletiles.input.gesture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;

/** Gesture detector for one side of the screen; reports touch-down, tap, fling and two-finger zoom to its listener. */
public final class TouchGestureDetector extends InputAdapter
{
    private boolean dragging;
    private long lastTapTime;
    private float lastTapX;
    private float lastTapY;
    private int lastSide;
    private int lastPointer;
    private int tapCount;
    private long lastEventTime;
    private final Timer.Task longPressTask = new TapResetTask(this);
    
    /**
     * Distance in pixels a finger may move on each axis and still count as staying put.
     */
    private float tapSlop = 20.0F;
    /**
     * Both intervals are in nanoseconds: 400 ms between taps, and 150 ms since the last drag
     * sample for a release to count as a fling.
     */
    private long doubleTapInterval = 400000000L;
    private float longPressSeconds = 1.1F;
    private long flingInterval = 150000000L;
    private float downX;
    private float downY;
    private boolean tapPending;
    private boolean zooming;
    private final VelocityTracker velocity = new VelocityTracker();
    Vector2 touchPos = new Vector2();
    private final Vector2 secondPos = new Vector2();
    private final Vector2 firstStart = new Vector2();
    private final Vector2 secondStart = new Vector2();
    final GestureListener listener;
    /**
     * Set by TapResetTask when the long press elapses; cleared only by a first-finger down that
     * starts a new pending tap.
     */
    boolean suppressed;
    
    private TouchGestureDetector(final GestureListener listener)
    {
        this.listener = listener;
    }

    public TouchGestureDetector(final GameGestureListener listener)
    {
        this((GestureListener) listener);
    }
	
	private boolean withinSlop(final float x1, final float y1, final float x2, final float y2)
	{
        return Math.abs(x1 - x2) < tapSlop && Math.abs(y1 - y2) < tapSlop;
    }
    
	/**
	 * Pointer is the finger's ordinal on this side, so only the first two fingers are handled.
	 * Button carries the side index that findSecondPointer looks up.
	 */
	public final boolean handleDown(float x, float y, int pointer, int button)
	{
        boolean handled = false;
        if (pointer <= 1)
        {
            if (pointer == 0)
            {
                touchPos.set(x, y);
                lastEventTime = Gdx.input.getCurrentEventTime();
                velocity.reset(x, y, lastEventTime);
                // A second touched pointer on this side means another finger is already down, so
                // the zoom starts at once instead of a pending tap.
                int secondPointer = TouchRouter.findSecondPointer(button);
                if (secondPointer >= 0)
                {
                    if (Gdx.input.isTouched(secondPointer))
                    {
                        tapPending = false;
                        zooming = true;
                        firstStart.set(touchPos);
                        secondStart.set(secondPos);
                        longPressTask.cancel();
                    }
                }
                else
                {
                    tapPending = true;
                    zooming = false;
                    suppressed = false;
                    downX = x;
                    downY = y;
                    // Scheduling only when idle leaves a running long-press timer at its original
                    // deadline.
                    if (!longPressTask.isScheduled())
                    {
                        Timer.schedule(longPressTask, longPressSeconds);
                    }
                }
            }
            else
            {
            	// A second finger fixes the zoom baseline: firstStart and secondStart keep the span at
            	// this moment for onZoom to compare against.
            	secondPos.set(x, y);
            	
                tapPending = false;
                zooming = true;
                firstStart.set(touchPos);
                secondStart.set(secondPos);
                longPressTask.cancel();
            }

            // Both first and second fingers report a touch-down; a third or later finger on this
            // side returns false without any callback.
            handled = listener.onTouchDown();
        }

        return handled;
    }
	
	@Override
	public final boolean touchDragged(final int screenX, final int screenY, final int pointer)
	{
        float x = screenX;
        float y = screenY;
        boolean handled = false;
        // After a long press no movement is tracked, so neither a zoom nor a fling can follow in
        // that gesture.
        if (pointer <= 1 && !suppressed)
        {
            if (pointer == 0)
            {
                touchPos.set(x, y);
            }
            else
            {
                secondPos.set(x, y);
            }
            
            if (zooming)
            {
                if (listener != null)
                {
                    // Compares the span when the second finger went down with the current span
                    // between the two fingers.
                    listener.onZoom(firstStart.dst(secondStart), touchPos.dst(secondPos));
                    handled = true;
                }
            }
            else
            {
                velocity.addSample(x, y, Gdx.input.getCurrentEventTime());
                // Leaving the slop square around the down position cancels both the tap and the
                // long press, so a drag that starts before 1.1 s is never suppressed.
                if (tapPending && !withinSlop(x, y, downX, downY))
                {
                    longPressTask.cancel();
                    tapPending = false;
                }

                if (!tapPending)
                {
                    dragging = true;
                    handled = true;
                }
            }
        }

        return handled;
    }
	
	@Override
	public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button)
	{
        float x = screenX;
        float y = screenY;
        boolean handled = false;
        if (pointer <= 1)
        {
            if (tapPending && !withinSlop(x, y, downX, downY))
            {
                tapPending = false;
            }
            
            boolean wasDragging = dragging;
            dragging = false;
            longPressTask.cancel();
            // A long press consumes the whole gesture: its release reports nothing.
            if (suppressed)
            {
                handled = false;
            }
            else if (tapPending)
            {
                if (lastSide != button || lastPointer != pointer || TimeUtils.nanoTime() - lastTapTime > doubleTapInterval || !withinSlop(x, y, lastTapX, lastTapY))
                {
                    tapCount = 0;
                }

                ++tapCount;
                lastTapTime = TimeUtils.nanoTime();
                lastTapX = x;
                lastTapY = y;
                lastSide = button;
                lastPointer = pointer;
                lastEventTime = 0L;
                // A release that stayed within the slop before the long press fired reports a tap.
                handled = listener.onTap();
            }
            else if (zooming)
            {
                // Lifting either zoom finger ends the zoom and restarts velocity tracking from the
                // finger still down, so that finger's later release can still end as a drag or a
                // fling.
                zooming = false;
                dragging = true;
                
                if (pointer == 0)
                	velocity.reset(secondPos.x, secondPos.y, Gdx.input.getCurrentEventTime());
                else velocity.reset(touchPos.x, touchPos.y, Gdx.input.getCurrentEventTime());
            }
            else
            {
                // a finished drag counts as handled
                if (wasDragging && !dragging)
                {
                    handled = true;
                }

                lastEventTime = 0L;
                long now = Gdx.input.getCurrentEventTime();
                // A fling needs the last drag sample within 150 ms of release, so a finger that
                // stops and then lifts reports no fling.
                if (now - velocity.lastTime < flingInterval)
                {
                    // Adding the release point guarantees at least one sample, so the averages
                    // never divide by a zero count. Velocity is the mean per-sample displacement
                    // over the mean gap: deltas of 10, 20 and 30 px with 10 ms gaps give 20 px /
                    // 0.01 s = 2000 px/s.
                    velocity.addSample(x, y, now);
                    float deltaX = velocity.averageFloats(velocity.xHistory, velocity.count);
                    float secondsX = velocity.averageLongs(velocity.timeHistory, velocity.count) / 1E09F;
                    float velocityX = secondsX == 0.0F ? 0.0F : deltaX / secondsX;
                    float deltaY = velocity.averageFloats(velocity.yHistory, velocity.count);
                    float secondsY = velocity.averageLongs(velocity.timeHistory, velocity.count) / 1E09F;
                    listener.onFling(velocityX, secondsY == 0.0F ? 0.0F : deltaY / secondsY);
                    handled = true;
                }
            }
        }
        
        return handled;
    }
}
