/*
 * Turns a press and release on a scene2d actor into one onSelect call with a click sound, and
 * cancels the press if the finger drifts vertically. touchDown arms the press and returns true, so
 * the same listener receives the drag and the release for that touch. touchDragged disarms it
 * after more than 10 units of vertical travel, and touchUp fires only while it is still armed.
 */
package com.pelmerel.futiletiles.menu.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.pelmerel.futiletiles.MainGame;

public abstract class ButtonTouchListener extends InputListener
{

    // ================================================================================
    //  INSTANCE FIELDS
    // ================================================================================

    private float downY;
    private boolean pressed = false;
    private int button;
    protected MenuButton item;
    private final MainGame game;

    // ================================================================================
    //  CONSTRUCTORS
    // ================================================================================

    public ButtonTouchListener(final MainGame game) {
        this.game = game;
    }

    /**
     * Only this constructor sets item. Listeners built with the one-argument form keep it null, so
     * subclasses that call item methods need this form.
     */
    public ButtonTouchListener(final MainGame game, final MenuButton menuButton) {
        this(game);
        item = menuButton;
    }

    // ================================================================================
    //  PUBLIC METHODS
    // ================================================================================

    public void onSelect() {}

    @Override
    public boolean touchDown(
        final InputEvent event,
        final float x,
        final float y,
        final int pointer,
        final int button
    )
    {
        this.button = button;
        downY = y;
        pressed = true;
        return true;
    }

    @Override
    public void touchDragged(
        final InputEvent event,
        final float x,
        final float y,
        final int pointer
    )
    {
        // Example: after a press at y = 100, a drag to y = 111 cancels but a drag to y = 110 does
        // not. The forced touchUp then finds pressed false and does nothing.
        if (pressed && Math.abs(downY - y) > 10)
        {
            pressed = false;
            touchUp(event, x, y, pointer, this.button);
        }
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public void touchUp(
        final InputEvent event,
        final float x,
        final float y,
        final int pointer,
        final int button
    )
    {
        if (pressed)
        {
    		game.soundPlayer.play(2);
            onSelect();
        }
    }

}
