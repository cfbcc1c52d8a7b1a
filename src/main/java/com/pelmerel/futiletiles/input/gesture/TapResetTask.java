/*
 * Long-press timer task for a TouchGestureDetector: when it fires it sets the owner's suppressed
 * flag, so the rest of that gesture's drags and its release are ignored.
 */
package com.pelmerel.futiletiles.input.gesture;

import com.badlogic.gdx.utils.Timer;

final class TapResetTask extends Timer.Task
{
       final TouchGestureDetector owner;

        TapResetTask(TouchGestureDetector owner)
        {
            this.owner = owner;
        }

        @Override
        public final void run()
        {
            if (!owner.suppressed)
            {
                owner.suppressed = true;
            }
        }
     
}
