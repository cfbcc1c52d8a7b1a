/*
 * Builds one level of a band sprite with a serrated top edge: level 3 paints its own white
 * texture, and lower levels copy that sprite and record their scale relative to it. Each level is
 * tinted from the palette.
 */
package com.pelmerel.futiletiles.effects.ripple;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.effects.Colors;

public final class Ripple {
   public static float aspect;
   static int textureWidth;
   static int textureHeight;
   public float progress = 0.0F;
   public float offset;
   public final int level;
   public final MainGame game;
   public final Sprite sprite;
   public final int cellSize;
   public final Texture texture;
   public final float scale;

   public Ripple(MainGame game, int level, RippleSet set) {
      this.level = level - 1;
      this.game = game;
      // For level 3 RippleMath's count is 20, giving (20 - 2) / 2 = 9 cells; level 0's count of
      // 132 gives 65.
      int cellCount = (RippleMath.getCount(level) - 2) / 2;
      // Rounded up so the cells span at least the screen width, e.g. 720 / 9 gives 80.
      this.cellSize = (int)Math.ceil((double)(GameSettings.screenWidth / (float)cellCount));
      textureWidth = this.cellSize * (cellCount + 1);
      textureHeight = (int)((double)this.cellSize * 1.2D);
      int index;
      // Only the top level owns a texture; lower levels share its sprite.
      if (level == 3) {
         // Power-of-two sides allow mipmaps; the region below covers only the painted area.
         Pixmap pixels = new Pixmap(MathUtils.nextPowerOfTwo(textureWidth), MathUtils.nextPowerOfTwo(textureHeight), Pixmap.Format.RGBA8888);
         pixels.setColor(Color.WHITE);
         pixels.fillRectangle(0, this.cellSize / 2, textureWidth, textureHeight * 2 / 3);

         // Each triangle's base lies on the band's top at cellSize / 2 with its apex at y = 0,
         // forming the teeth.
         for(index = 0; index < cellCount + 1; ++index) {
            pixels.fillTriangle(index * this.cellSize, this.cellSize / 2, index * this.cellSize + this.cellSize / 2, 0, this.cellSize * (index + 1), this.cellSize / 2);
         }

         this.texture = new Texture(pixels, true);
         this.texture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
         TextureRegion region = new TextureRegion(this.texture, textureWidth, textureHeight);
         this.sprite = new Sprite(region);
         pixels.dispose();
      } else {
         this.texture = null;
         // Needs ripples[3] built first, which RippleSet's descending construction order ensures.
         this.sprite = new Sprite(set.ripples[3].sprite);
      }

      this.sprite.setOrigin(0.0F, 0.0F);
      this.sprite.setColor(Colors.getPaletteColor(level - 1));
      aspect = GameSettings.screenHeight / GameSettings.screenWidth;
      if (level != 3) {
         // With a 720 width, level 0's ceil(720 / 65) = 12 gives 12 / 80 = 0.15.
         this.scale = (float)this.cellSize / (float)set.ripples[3].cellSize;
      } else {
         this.scale = 1.0F;
      }

   }
}
