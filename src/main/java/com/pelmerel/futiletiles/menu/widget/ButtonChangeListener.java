/*
 * Base for change listeners tied to one MenuButton. The button is fixed at construction and
 * exposed as item, and changed does nothing until a subclass overrides it.
 */
package com.pelmerel.futiletiles.menu.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

public abstract class ButtonChangeListener extends ChangeListener
{

	// ================================================================================
    //	INSTANCE FIELDS
    // ================================================================================

    public final MenuButton item;

    // ================================================================================
    //	CONSTRUCTORS
    // ================================================================================

    public ButtonChangeListener(final MenuButton menuButton)
    {
		// item is final, so the listener stays bound to this button. The constructor does not
		// attach the listener to the button.
		item = menuButton;
	}

	// ================================================================================
	//  PUBLIC METHODS
	// ================================================================================

	@Override
	public void changed(final ChangeEvent event, final Actor actor){}

}
