/*
 * Moves four slots per layer toward the screen centre: a front layer and, outside modes three and
 * six, a back layer, each with parallel arrays of mirrored tiles and non-mirrored shadow tiles.
 * update counts timer down; once it falls below zero it runs the screen logic, rotates every array
 * by one slot and adds the slot spacing of 0.6 back, while draw places slot i at offset timer +
 * 0.6 * i. reset must run before the first update or draw, as it sizes the shared static sprites
 * and assigns every slot's frame. The static fields are shared by every board.
 */
package com.pelmerel.futiletiles.effects.tiles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.effects.HintSprites;
import com.pelmerel.futiletiles.logic.TutorialController;

public final class TileBoard {
   static float tileSize;
   public static float spacing;
   public final Sprite holeSprite;
   static final Sprite[] blockSprites = new Sprite[8];
   float timer;
   public final Tile[] frontTiles = new Tile[4];
   public final Tile[] frontShadows = new Tile[4];
   public final Tile[] backTiles = new Tile[4];
   public final Tile[] backShadows = new Tile[4];
   private final GameScreen screen;
   static int loopIndex;
   private boolean dropping = false;
   private static float fallSpeed = 0.6F;
   private HintSprites hintSprites;
   private int visibleCount;
   float delta;
   private static int dropIndex;

   public TileBoard(GameScreen world) {
      this.hintSprites = new HintSprites(world.game.blocksAtlas);
      this.holeSprite = world.game.menuAtlas.createSprite("hole");

      for(int i = 0; i < blockSprites.length; ++i) {
         blockSprites[i] = world.game.blocksAtlas.createSprite("block" + i);
         blockSprites[i].setOrigin(blockSprites[i].getWidth() * 0.75F, blockSprites[i].getHeight() / 2.0F);
      }

      this.screen = world;

      for(int i = 0; i < this.frontTiles.length; ++i) {
         // Front tiles use the front-layer constructor. Back tiles below use the four-argument one,
         // which draws them mirrored on the other half.
         this.frontTiles[i] = new Tile(i, true, world.spriteBatch, this, (byte)0);
         int shadowFrame;
         if (!GameSettings.isControlsOne()) {
            shadowFrame = i;
         } else {
            // Under controls one the shadow tiles start with random frames; otherwise slot i shows
            // frame i.
            shadowFrame = Tile.randomFrame();
         }

         this.frontShadows[i] = new Tile(shadowFrame, false, world.spriteBatch, this, (byte)0);
      }

      for(int i = 0; i < this.frontTiles.length; ++i) {
         this.backTiles[i] = new Tile(i, true, world.spriteBatch, this);
         int shadowFrame;
         if (!GameSettings.isControlsOne()) {
            shadowFrame = i;
         } else {
            shadowFrame = Tile.randomFrame();
         }

         this.backShadows[i] = new Tile(shadowFrame, false, world.spriteBatch, this);
      }

   }

   private static void stepTiles(Tile[] tileArray) {
      for(loopIndex = 0; loopIndex < tileArray.length; ++loopIndex) {
         tileArray[loopIndex].setNextFrame(tileArray[loopIndex].frame);
      }

   }

   private static void layoutTiles(Tile[] tiles, Tile[] shadows) {
      if (!GameSettings.isModeThree() && !GameSettings.isModeSix()) {
         // Outside modes three and six the size is scaled by the height-to-width ratio, e.g. 720
         // by 1280 gives 720 / 10 / 1.1 * 1.778, about 116, and a spacing of about 288.
         tileSize = GameSettings.screenWidth / 10.0F / 1.1F * Tile.aspect;
      } else {
         tileSize = GameSettings.screenWidth / 10.0F / 1.1F;
      }

      spacing = tileSize * 1.5F * 1.5F * 1.1F;

      int i;
      for(loopIndex = 0; loopIndex < blockSprites.length; ++loopIndex) {
         // Resizing the shared sprites must precede the setFrame calls below, which copy their
         // size.
         blockSprites[loopIndex].setSize(tileSize, tileSize * 1.5F);
      }

      for(i = 0; i < HintSprites.sprites.length; ++i) {
         if (i != 0 && i != 1) {
            HintSprites.sprites[i].setSize(tileSize * 1.5F, tileSize * 1.5F);
         } else {
            HintSprites.sprites[i].setSize(tileSize, tileSize * 1.5F);
         }
      }

      for(i = 0; i < tiles.length; ++i) {
         shadows[i].width = shadows[i].shadow.getWidth();
         shadows[i].height = shadows[i].shadow.getHeight();
         tiles[i].width = tiles[i].shadow.getWidth();
         tiles[i].height = tiles[i].shadow.getHeight();
         shadows[i].shadow.setSize(spacing, spacing);
         shadows[i].shadow.setOrigin(spacing / 2.0F, spacing / 2.0F);
         int shadowFrame;
         if (GameSettings.isControlsTwo()) {
            shadowFrame = i;
         } else if (GameSettings.isDifficultyHard()) {
            shadowFrame = MathUtils.random(0, 7);
         } else {
            shadowFrame = MathUtils.random(0, 3);
         }

         // Shadow tiles get frame i under controls two and a random frame otherwise; the paired
         // tile copies that frame under controls zero and draws its own random frame otherwise.
         shadows[i].setFrame(shadowFrame);
         shadows[i].randomizeVariant();
         if (!GameSettings.isControlsZero()) {
            shadowFrame = Tile.randomFrame();
         }

         tiles[i].setFrame(shadowFrame);
         tiles[i].variant = 1;
      }

      dropIndex = 0;
   }

   private static void shiftColumn(Tile[] tiles, Tile[] shadows) {
      // The first slot's tile is recycled as the new last slot; outside controls two it takes the
      // frame after the current last one, e.g. a last frame of 3 on normal difficulty gives 0.
      Tile lastTile = tiles[0];
      if (!GameSettings.isControlsTwo()) {
         lastTile.setNextFrame(tiles[tiles.length - 1].frame);
      } else {
         lastTile.randomizeFrame();
      }

      // System.arraycopy handles the overlapping ranges, shifting slots 1..3 down to 0..2 before
      // the recycled tile fills slot 3.
      System.arraycopy(tiles, 1, tiles, 0, tiles.length - 1);
      tiles[tiles.length - 1] = lastTile;
      Tile lastShadow = shadows[0];
      lastShadow.randomizeVariant();
      if (GameSettings.isControlsOne()) {
         lastShadow.randomizeFrame();
      } else if (GameSettings.isControlsTwo()) {
         // update increments dropIndex before shifting, so on hard difficulty under controls two
         // the first four drops give the recycled shadow frames 4, 5, 6 and 7; later drops pick
         // randomly.
         if (dropIndex > 4 || !GameSettings.isDifficultyHard()) {
            lastShadow.randomizeFrame();
         } else {
            lastShadow.setNextFrame(dropIndex + 2);
         }
      } else {
         // Otherwise the recycled shadow matches the new last tile's frame.
         lastShadow.setFrame(tiles[tiles.length - 1].frame);
      }

      System.arraycopy(shadows, 1, shadows, 0, shadows.length - 1);
      shadows[shadows.length - 1] = lastShadow;
   }

   public static void noOp() {
   }

   public final void reset() {
      // Controls one falls faster, 0.85 instead of 0.6, and timer restarts at 1 so slot 0 begins
      // at offset 1.
      fallSpeed = GameSettings.isControlsOne() ? 0.85F : 0.6F;
      this.dropping = false;
      this.timer = 1.0F;
      layoutTiles(this.frontTiles, this.frontShadows);
      if (!GameSettings.isModeThree() && !GameSettings.isModeSix()) {
         layoutTiles(this.backTiles, this.backShadows);
      }

   }

   public final void setFrame(int frame, boolean frontLayer) {
      Tile[] tiles = frontLayer ? this.frontTiles : this.backTiles;
      // Under controls two every slot of the layer takes the frame; otherwise only slot 0, the
      // slot recycled at the next drop.
      if (GameSettings.isControlsTwo()) {
         for(loopIndex = 0; loopIndex < tiles.length; ++loopIndex) {
            tiles[loopIndex].setFrame(frame);
         }
      } else {
         tiles[0].setFrame(frame);
      }

   }

   public final void update() {
      // Eight slots only with eight-way controls two, otherwise four. This count is compared with
      // GameScreen.points.
      this.visibleCount = !GameSettings.isDifficultyHard() || !GameSettings.isControlsTwo() ? 4 : 8;
      if (!this.dropping) {
         // Before the first drop the step eases in: alpha is timer - 1 and sine interpolation is
         // symmetric, so timer 1 gives 0.005844, timer 0.5 the midpoint and timer 0 the full
         // timeStep * fallSpeed.
         this.delta = Interpolation.sine.apply(0.005844F, TutorialController.timeStep * fallSpeed, this.timer - 1.0F);
         // Every branch scales by frameDelta * 30 and by elapsedTime / 150 + 1, so speed doubles
         // once elapsedTime reaches 150.
         this.timer -= this.delta * GameScreen.frameDelta * 30.0F * (GameScreen.elapsedTime / 150.0F + 1.0F);
      } else if (GameScreen.points < this.visibleCount && GameScreen.points != 0 && GameSettings.easeDrops) {
         // Points above zero but fewer than the slot count, so a constant eased speed applies.
         this.timer -= TutorialController.timeStep * fallSpeed * GameScreen.frameDelta * 30.0F * (GameScreen.elapsedTime / 150.0F + 1.0F);
      } else if ((GameScreen.points == this.visibleCount || GameScreen.points == this.visibleCount + 1 || GameScreen.points == this.visibleCount + 2) && GameSettings.easeDrops) {
         // With points between the slot count and the slot count + 2, the factor blends from
         // fallSpeed toward 1.
         this.timer -= TutorialController.timeStep * Interpolation.sine.apply(fallSpeed, 1.0F, this.timer / 3.0F + (float)(this.visibleCount - GameScreen.points) * 0.6F / 3.0F - 0.6F) * GameScreen.frameDelta * 30.0F * (GameScreen.elapsedTime / 150.0F + 1.0F);
      } else {
         // Outside the eased cases the step is the plain timeStep, the same value the blend
         // reaches at factor 1.
         this.timer -= TutorialController.timeStep * GameScreen.frameDelta * 30.0F * (GameScreen.elapsedTime / 150.0F + 1.0F);
      }

      if (this.timer < 0.0F) {
         // dropping is only cleared by reset, so after the first drop the easing-in branch no
         // longer runs.
         this.dropping = true;
         // Screen logic runs before the arrays shift, so it still sees the slot that has just
         // passed zero at index 0.
         this.screen.screenLogic.update();
         ++dropIndex;
         shiftColumn(this.frontTiles, this.frontShadows);
         if (!GameSettings.isModeThree() && !GameSettings.isModeSix()) {
            shiftColumn(this.backTiles, this.backShadows);
         }

         // Adding rather than setting keeps the overshoot, e.g. -0.02 becomes 0.58; at most one
         // drop happens per update.
         this.timer += 0.6F;
      }

   }

   public final void draw() {
      int slot;
      for(slot = 0; slot < this.frontShadows.length; ++slot) {
         // Shadows go first so the tiles draw over them; at timer 0, slot 0 sits at the centre for
         // both mirrored and plain tiles.
         this.frontShadows[slot].drawAt(this.timer + (float)slot * 0.6F);
      }

      for(slot = 0; slot < this.frontTiles.length; ++slot) {
         this.frontTiles[slot].drawAt(this.timer + (float)slot * 0.6F);
      }

      if (!GameSettings.isModeThree() && !GameSettings.isModeSix()) {
         for(slot = 0; slot < this.frontShadows.length; ++slot) {
            this.backShadows[slot].drawAt(this.timer + (float)slot * 0.6F);
         }

         for(slot = 0; slot < this.frontTiles.length; ++slot) {
            this.backTiles[slot].drawAt(this.timer + (float)slot * 0.6F);
         }

      }
   }

   public final void advanceFrontTiles() {
      for(loopIndex = 0; loopIndex < this.frontTiles.length; ++loopIndex) {
         this.frontTiles[loopIndex].cycleVariant();
      }

   }

   public final void stepFrontTiles() {
      stepTiles(this.frontTiles);
   }

   public final void advanceBackTiles() {
      for(loopIndex = 0; loopIndex < this.backTiles.length; ++loopIndex) {
         this.backTiles[loopIndex].cycleVariant();
      }

   }

   public final void stepBackTiles() {
      stepTiles(this.backTiles);
   }
}
