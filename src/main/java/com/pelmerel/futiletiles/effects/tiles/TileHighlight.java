/*
 * Keeps two highlight slots, indexed by type 0 or 1, each with its own colour and on flag;
 * setHighlight fills one and restarts the fade by zeroing fadeTime, which starts at 100.
 */
package com.pelmerel.futiletiles.effects.tiles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.pelmerel.futiletiles.GameScreen;

public final class TileHighlight {
   public final boolean[] active = new boolean[2];
   public final Color[] colors = new Color[2];
   public float fadeTime = 100.0F;
   public final GameScreen world;
   public final Sprite sprite;
   public float intensity;

   public TileHighlight(GameScreen world) {
      this.world = world;
      // Holds the tileBoard's hole sprite itself, so any change to it shows in both places.
      this.sprite = world.tileBoard.holeSprite;

      for(int i = 0; i < 2; ++i) {
         this.colors[i] = new Color(Color.WHITE);
      }

   }

   public final void setHighlight(Color color, int type, boolean enabled) {
      // Copies the colour's components, so later changes to the caller's Color are not seen here.
      this.colors[type].set(color);
      this.active[type] = enabled;
      this.fadeTime = 0.0F;
   }
}
