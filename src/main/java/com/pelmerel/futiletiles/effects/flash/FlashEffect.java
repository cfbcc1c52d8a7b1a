/*
 * Fades a full-screen rectangle of the shadow colour in or out by tweening a tint Color, and can
 * switch screens once a fade ends. The sprite is a 1x1 texture stretched to screen size, and draw
 * applies the current tint while the tween manager changes it as it runs. The tint starts white,
 * so the rectangle is fully opaque until the first flash.
 */
package com.pelmerel.futiletiles.effects.flash;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.effects.Colors;
import com.pelmerel.futiletiles.logic.TutorialController;

public final class FlashEffect {
   public static final float[] TRANSPARENT_TINT = new float[]{1.0F, 1.0F, 1.0F, 0.0F};
   public static final float[] OPAQUE_TINT = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
   private final TweenManager tweenManager;
   private final Sprite sprite;
   private final Texture texture;
   public final Color tint;
   private final FlashCallback callback;

   public FlashEffect(TweenManager tweenManager, TutorialController tutorial) {
      this.tweenManager = tweenManager;
      Pixmap pixels = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
      pixels.setColor(Colors.shadow);
      pixels.fill();
      this.texture = new Texture(pixels);
      // The texture holds its own copy of the pixels, so the pixmap can be freed here.
      pixels.dispose();
      this.sprite = new Sprite(this.texture);
      this.sprite.setSize(GameSettings.screenWidth, GameSettings.screenHeight);
      this.tint = new Color(Color.WHITE);
      this.callback = new FlashCallback(tutorial);
   }

   public final void dispose() {
      this.texture.dispose();
   }

   public final void flash(float durationScale) {
      this.flashWith(0, true, durationScale);
   }

   public final void flashWith(int index, boolean useCallback, float durationScale) {
      // Cancels any tween still running on tint so two fades never fight over it.
      this.tweenManager.killTarget(this.tint);
      // Index 0 fades to opaque and any other index to transparent; duration is 0.4 times the
      // scale, e.g. 2 gives 0.8.
      float[] targetValues = index == 0 ? OPAQUE_TINT : TRANSPARENT_TINT;
      Tween tween = Tween.to(this.tint, 2, 0.4F * durationScale).target(targetValues).ease(GameSettings.getDefaultEase());
      if (useCallback) {
         tween = tween.setCallback(this.callback);
      }

      tween.start(this.tweenManager);
   }

   public final void draw(SpriteBatch spriteBatch) {
      this.sprite.setColor(this.tint);
      this.sprite.draw(spriteBatch);
   }
}
