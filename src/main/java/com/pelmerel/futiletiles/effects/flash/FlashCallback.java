/*
 * Bridges the tween engine to screen switching: FlashEffect attaches one instance to its flash
 * tweens, and the MainGame it calls is resolved once, through the tutorial controller, at
 * construction.
 */
package com.pelmerel.futiletiles.effects.flash;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.logic.TutorialController;

/**
 * Shows the game's pending screen when the flash tween completes.
 */
final class FlashCallback implements TweenCallback {
   private final MainGame game;

   public FlashCallback(TutorialController tutorial) {
      this.game = tutorial.game.game;
   }

   @Override
   public final void onEvent(int type, BaseTween<?> source) {
      this.game.showPendingScreen();
   }
}
