/*
 * Fills the four ripples from index 3 down, since each lower level copies ripples[3]'s sprite and
 * cell size.
 */
package com.pelmerel.futiletiles.effects.ripple;

import com.pelmerel.futiletiles.MainGame;

public final class RippleSet {
   public final Ripple[] ripples = new Ripple[4];

   public RippleSet(MainGame game) {
      for(int index = this.ripples.length - 1; index >= 0; --index) {
         this.ripples[index] = new Ripple(game, index, this);
      }

   }
}
