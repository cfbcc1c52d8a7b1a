package com.pelmerel.futiletiles.effects.flash;

import a.a.h;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.logic.TutorialController;

/**
 * Shows the game's pending screen when a() is invoked.
 */
final class FlashCallback implements h {
   private final MainGame game;

   public FlashCallback(TutorialController tutorial) {
      this.game = tutorial.game.game;
   }

   @Override
   public final void a() {
      this.game.showPendingScreen();
   }
}
