/*
 * Lazily fills per-level tables of scale, spacing and count on the first getCount call; each
 * level's scale doubles the one before, from 0.015625 up to 0.125.
 */
package com.pelmerel.futiletiles.effects.ripple;

import com.badlogic.gdx.math.Vector2;
import com.pelmerel.futiletiles.GameSettings;

public final class RippleMath {
   static final Vector2 scratch = new Vector2();
   static final float[] scales = new float[4];
   static final float[] spacings = new float[4];
   private static boolean initialized = false;
   private static final int[] counts = new int[4];

   public static float scaleByLevel(int power, float base) {
      return (float)Math.pow(2.0D, (double)power) * base;
   }

   public static int getCount(int level) {
      int index;
      // Tables are filled lazily on first use, each level doubling the base scale.
      if (!initialized) {
         scales[0] = 0.015625F;
         counts[0] = computeCount(0);
         spacings[0] = computeWidth(0) * scales[0] * GameSettings.screenWidth / GameSettings.screenHeight;

         for(index = 1; index < scales.length; ++index) {
            scales[index] = (float)((double)scales[0] * Math.pow(2.0D, (double)index));
            spacings[index] = computeWidth(index) * scales[0] * GameSettings.screenWidth / GameSettings.screenHeight;
            counts[index] = computeCount(index);
         }

         initialized = true;
      }

      // level indexes the four-entry tables, so only 0 to 3 are valid.
      return counts[level];
   }

   private static float computeWidth(int level) {
      int value = 0;

      // Each pass sets value to 2 * value + 1, so levels 0 to 3 give 0, 1, 3, 7 and widths 0, 1.2,
      // 3.6, 8.4.
      for(int i = 1; i < level + 1; ++i) {
         value += value + 1;
      }

      return 1.2F * (float)value;
   }

   private static int computeCount(int level) {
      // Levels 0 to 3 give ceil(2 / scale) + 4 = 132, 68, 36 and 20.
      return (int)Math.ceil((double)(2.0F / scales[level])) + 4;
   }
}
