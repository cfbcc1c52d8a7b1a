/*
 * Holds one piece on the board: a sprite whose image and colour follow its frame, a rotation taken
 * from its variant outside controls two or from its frame under controls two, and a hole sprite
 * drawn beneath non-mirrored pieces. TileBoard builds the tiles, sizes the shared sprites they
 * copy from, and calls drawAt each frame with a slot offset that places the piece along one screen
 * axis. setFrame must run after any resize of those shared sprites, since it copies their size and
 * origin. Every constructor rewrites the static aspect, which TileBoard's layout reads.
 */
package com.pelmerel.futiletiles.effects.tiles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.effects.Colors;
import com.pelmerel.futiletiles.effects.HintSprites;

public final class Tile {
   private final Sprite sprite;
   public int variant;
   private final SpriteBatch batch;
   private boolean mirrored;
   private boolean backLayer;
   public float width;
   public float height;
   public int frame;
   final Sprite shadow;
   static float aspect;

   /**
    * Sets backLayer, so drawAt places the tile on the right half and flips it vertically.
    */
   Tile(int frame, boolean mirrored, SpriteBatch spriteBatch, TileBoard board) {
      this(frame, mirrored, spriteBatch, board, (byte)0);
      this.backLayer = true;
   }

   /**
    * marker only selects this overload. The field mirrored is overwritten by the parameter.
    */
   Tile(int frame, boolean mirrored, SpriteBatch spriteBatch, TileBoard board, byte marker) {
      this.backLayer = false;
      this.mirrored = true;
      this.sprite = new Sprite();
      this.shadow = new Sprite(board.holeSprite);
      this.batch = spriteBatch;
      this.mirrored = mirrored;
      this.setFrame(frame);
      if (GameSettings.isDifficultyHard()) {
         // Hard difficulty allows any of 8 variants; otherwise random(0, 3) * 2 + 1 yields only
         // the odd ones, 1, 3, 5 or 7.
         this.variant = MathUtils.random(0, 7);
      } else {
         this.variant = MathUtils.random(0, 3) * 2 + 1;
      }

      aspect = GameSettings.screenHeight / GameSettings.screenWidth;
   }

   public static int randomFrame() {
      return GameSettings.isDifficultyHard() ? MathUtils.random(0, 7) : MathUtils.random(0, 3);
   }

   final void drawAt(float offset) {
      if (!GameSettings.isControlsTwo()) {
         // Variant picks a clockwise turn in 45-degree steps, e.g. variant 3 gives -135 degrees.
         this.sprite.setRotation((float)(-this.variant) * 45.0F);
      } else if (!GameSettings.isModeThree() && !GameSettings.isModeSix()) {
         switch(this.frame) {
         case 0:
         case 1:
            this.sprite.setRotation(45.0F);
            break;
         case 2:
            this.sprite.setRotation(135.0F);
            break;
         case 3:
            this.sprite.setRotation(315.0F);
            break;
         case 4:
            this.sprite.setRotation(45.0F);
            break;
         case 5:
            this.sprite.setRotation(225.0F);
            break;
         // Frames 6 and 7, reachable on hard difficulty, take the default angle.
         default:
            this.sprite.setRotation(0.0F);
         }
      } else {
         switch(this.frame) {
         case 0:
         case 1:
            this.sprite.setRotation(135.0F);
            break;
         case 2:
            this.sprite.setRotation(225.0F);
            break;
         case 3:
            this.sprite.setRotation(45.0F);
            break;
         case 4:
            this.sprite.setRotation(135.0F);
            break;
         case 5:
            this.sprite.setRotation(315.0F);
            break;
         default:
            this.sprite.setRotation(90.0F);
         }
      }

      if (this.mirrored) {
         // Mirrored tiles approach from the opposite side because their offset is negated.
         offset *= -1.0F;
      }

      float x;
      float y;
      if (!GameSettings.isModeThree() && !GameSettings.isModeSix()) {
         x = GameSettings.screenWidth / 4.0F;
         // Offset 1 maps to y = 0, offset 0 to the vertical centre and offset -1 to the top edge,
         // so a mirrored tile with offset 1 starts at the top.
         y = -(offset - 1.0F) * GameSettings.screenHeight / 2.0F;
         if (!this.backLayer) {
            if (!this.mirrored) {
               this.shadow.setPosition(x - TileBoard.spacing / 2.0F, y - TileBoard.spacing / 2.0F);
            }

            if (!GameSettings.isControlsTwo()) {
               // Subtracting the origin point puts the rotation origin set in setFrame, three
               // quarters across and halfway up, exactly on (x, y).
               this.sprite.setPosition(x - this.width * 3.0F / 4.0F, y - this.height / 2.0F);
            } else {
               this.sprite.setPosition(x - this.width * 0.5F, y - this.height * 0.5F);
            }
         } else {
            if (!GameSettings.isControlsTwo()) {
               this.sprite.setPosition(x - this.width * 3.0F / 4.0F + GameSettings.screenWidth / 2.0F, GameSettings.screenHeight - y - this.height / 2.0F);
            } else {
               this.sprite.setPosition(x - this.width * 0.5F + GameSettings.screenWidth / 2.0F, GameSettings.screenHeight - y - this.height * 0.5F);
            }

            if (!this.mirrored) {
               this.shadow.setPosition(x + GameSettings.screenWidth / 2.0F - TileBoard.spacing / 2.0F, GameSettings.screenHeight - y - TileBoard.spacing / 2.0F);
            }
         }

         // Only non-mirrored tiles draw their hole, and it goes before the sprite so the sprite
         // covers it.
         if (!this.mirrored) {
            this.shadow.draw(this.batch);
         }

         this.sprite.draw(this.batch);
      } else {
         // In modes three and six tiles move horizontally along the centre line: offset -1 is the
         // left edge and 1 the right.
         x = (1.0F + offset) / 2.0F * GameSettings.screenWidth;
         y = GameSettings.screenHeight / 2.0F;
         if (!this.mirrored) {
            this.shadow.setPosition(x - TileBoard.spacing / 2.0F, y - TileBoard.spacing / 2.0F);
            this.shadow.draw(this.batch);
         }

         if (!GameSettings.isControlsTwo()) {
            this.sprite.setPosition(x - this.width * 3.0F / 4.0F, y - this.height / 2.0F);
         } else {
            this.sprite.setPosition(x - this.width * 0.5F, y - this.height * 0.5F);
         }

         this.sprite.draw(this.batch);
      }

   }

   final void setFrame(int frame) {
      this.frame = frame;
      if (!GameSettings.isControlsTwo()) {
         // Sprite.set copies the shared sprite's region, size, colour and origin, so the overrides
         // that follow must come after it.
         this.sprite.set(TileBoard.blockSprites[frame]);
      } else {
         this.sprite.set(HintSprites.sprites[frame]);
      }

      if (!this.mirrored) {
         // Non-mirrored tiles show cream over a tile-coloured hole; mirrored ones take the tile
         // colour themselves.
         this.sprite.setColor(Colors.cream);
      } else {
         this.sprite.setColor(this.currentColor());
      }

      this.shadow.setColor(this.currentColor());
      // Cached here because drawAt offsets the sprite by these values.
      this.width = this.sprite.getWidth();
      this.height = this.sprite.getHeight();
      if (!GameSettings.isControlsTwo()) {
         this.sprite.setOrigin(this.width * 0.75F, this.height / 2.0F);
      } else {
         this.sprite.setOrigin(this.width * 0.5F, this.height * 0.5F);
      }

   }

   public final Color currentColor() {
      return Colors.getTileColor(this.frame, this.mirrored);
   }

   public final void setNextFrame(int currentFrame) {
      int frame = currentFrame + 1;
      if (GameSettings.isDifficultyHard()) {
         // Wraps by repeated subtraction into 0 to 7, or 0 to 3 on normal difficulty, e.g. frame 3
         // on normal becomes 4 and then 0.
         for(; frame > 7; frame -= 8) {
         }
      } else {
         for(; frame > 3; frame -= 4) {
         }
      }

      this.setFrame(frame);
   }

   public final void cycleVariant() {
      if (GameSettings.isDifficultyHard()) {
         ++this.variant;
      } else {
         this.variant += 2;
      }

      // Normal mode adds 2 and subtracts 8 past 7, so odd variants stay odd: 7 becomes 1.
      if (this.variant > 7) {
         this.variant -= 8;
      }

   }

   public final void randomizeFrame() {
      if (GameSettings.isDifficultyHard()) {
         this.setFrame(MathUtils.random(0, 7));
      } else {
         this.setFrame(MathUtils.random(0, 3));
      }

   }

   public final void randomizeVariant() {
      if (GameSettings.isDifficultyHard()) {
         this.variant = MathUtils.random(0, 7);
      } else {
         this.variant = MathUtils.random(0, 3) * 2 + 1;
      }

   }
}
