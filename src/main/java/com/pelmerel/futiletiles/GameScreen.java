/*
 * Runs a round of play. show() resets the static round state, picks the tick rate from the speed,
 * controls and rules settings, builds the ripple set and overlays on the first call, and routes
 * input. render() then advances time each frame, turns shouts and shakes into tile moves in mode
 * six, updates the board and tweens, and draws everything inside one sprite batch begin/end pair.
 * pause() and hide() notify the platform unless half speed is on, and hide() saves preferences.
 * The public statics carry timing, score and pause state that other classes read.
 */
package com.pelmerel.futiletiles;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.pelmerel.futiletiles.effects.Colors;
import com.pelmerel.futiletiles.effects.ScoreText;
import com.pelmerel.futiletiles.effects.TextLayout;
import com.pelmerel.futiletiles.effects.TutorialHints;
import com.pelmerel.futiletiles.effects.TutorialText;
import com.pelmerel.futiletiles.effects.ripple.Ripple;
import com.pelmerel.futiletiles.effects.ripple.RippleMath;
import com.pelmerel.futiletiles.effects.ripple.RippleSet;
import com.pelmerel.futiletiles.effects.tiles.TileBoard;
import com.pelmerel.futiletiles.effects.tiles.TileHighlight;
import com.pelmerel.futiletiles.input.GameInputProcessor;
import com.pelmerel.futiletiles.input.gesture.TouchRouter;
import com.pelmerel.futiletiles.logic.TimeStamp;
import com.pelmerel.futiletiles.logic.TutorialController;
import com.pelmerel.futiletiles.playgames.Font;
import com.pelmerel.futiletiles.scores.ScoreValue;
import com.pelmerel.futiletiles.tween.ColorAccessor;

public final class GameScreen extends BaseScreen {
   private TutorialHints menuOverlay;
   private TutorialText tutorialText;
   /**
    * Stays null until the first show(). dispose() checks for null, but render() reads it without a
    * check when high-end graphics are on, so show() must run before the first render().
    */
   private RippleSet ripples = null;
   public final TileBoard tileBoard;
   private final TextLayout tapHint;
   public final TileHighlight flashOverlay;
   /**
    * Its startTime holds the moment of the last accepted shake, which render() uses as the start
    * of the 0.25 s lockout.
    */
   private TimeStamp shakeDetector;
   public static int state = 0;
   /**
    * Reset to zero in show() and advanced by the frame delta in render(), after the tile board has
    * updated.
    */
   public static float elapsedTime = 0.0F;
   public static float totalTime;
   public static int points;
   public static int practicePoints = 0;
   /**
    * Set in pause() and never cleared in this class; while it is true, render() treats every frame
    * as zero seconds long.
    */
   public static boolean paused = false;
   /**
    * Holds the delta after the fixed-step and pause adjustments, so the ripple and highlight code
    * below scroll and fade at the same rate as everything else.
    */
   public static float frameDelta = 0.0F;

   public GameScreen(MainGame game, Font platform) {
      super(game, platform);
      // Registers the tween accessor for Color on every construction, so tweens of Color objects
      // go through ColorAccessor.
      Tween.registerAccessor(Color.class, new ColorAccessor());
      this.spriteBatch = game.batch;
      this.tileBoard = new TileBoard(this);
      this.screenLogic = new TutorialController(this);
      this.scoreText = new ScoreText(this);
      this.tapHint = new TextLayout(this);
      this.flashOverlay = new TileHighlight(this);
      this.inputProcessor = new GameInputProcessor(this);
      this.touchRouter = new TouchRouter(this);
      // Depth testing and depth writes are turned off, so overlap is decided only by the order of
      // the draw calls in render().
      Gdx.gl.glDisable(GL10.GL_DEPTH_TEST);
      Gdx.gl.glDepthMask(false);
      this.shakeDetector = new TimeStamp(game);
   }

   @Override
   public void dispose() {
      super.dispose();
      TileBoard.noOp();
      // The ripple textures exist only after show() has built the ripple set, so a screen that was
      // never shown has nothing to free here.
      if(this.ripples != null) {
         Ripple[] rippleArray;
         int count = (rippleArray = this.ripples.ripples).length;

         for(int index = 0; index < count; ++index) {
            Ripple ripple = rippleArray[index];
            if(ripple.texture != null) {
               ripple.texture.dispose();
            }
         }
      }

   }

   @Override
   public void hide() {
      GameSettings.inGame = false;
      if(GameSettings.isModeSix()) {
         this.platform.stopShoutDetection();
      }

      // The round score is stored as bytes and decoded before it updates the star rating.
      GameSettings.updateStarRating(ScoreValue.fromBytes(this.settings.roundScore.bytes));
      if(this.game.font != null) {
         this.game.font.setScale(MainGame.fontScale);
      }

      // In half-speed play, neither the platform notification nor the top-score store happens.
      if(!GameSettings.halfSpeed) {
         if(!GameSettings.isModeSix()) {
            this.platform.onGameLeft();
         } else {
            GameSettings.storeTopScoreIfHigher();
         }
      }

      // Preferences are flushed before the base class hides the screen, so all the settings
      // changed above are written out.
      GameSettings.flushPrefs();
      super.hide();
   }

   @Override
   public void pause() {
      super.pause();
      if(!GameSettings.halfSpeed) {
         this.platform.onGameLeft();
      }

      paused = true;
   }

   @Override
   public void render(float delta) {
      if(GameSettings.fixedTimeStep) {
         // Forces 1/60 s per frame whatever the real delta, so each frame advances by the same
         // amount.
         delta = 0.016666668F;
      }

      if(paused) {
         // A zero flash alpha makes the draw near the end of render() skip the flash, and a zero
         // delta freezes the clocks, the tweens, the ripple scroll and the highlight fade.
         this.game.flashEffect.tint.a = 0.0F;
         delta = 0.0F;
      }

      frameDelta = delta;
      totalTime += delta;
      Gdx.gl.glClearColor(Colors.background.r, Colors.background.g, Colors.background.b, 1.0F);
      Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
      if(GameSettings.isModeSix()) {
         TimeStamp detector = this.shakeDetector;
         // A shout from the platform moves the front tiles forward once per frame at most.
         if(detector.game.platform.consumeShout()) {
            detector.game.gameScreen.tileBoard.advanceFrontTiles();
         }

         // nanoTime is converted to seconds so it can be compared with the 0.25 s lockout.
         detector.currentTime = TimeUtils.nanoTime() / 1.0E9F;
         // shake detection: more than 1.5 g, at most once every 0.25 s
         if(GameSettings.isControlsOne() && detector.currentTime - detector.startTime > 0.25F) {
            float accelX = Gdx.input.getAccelerometerX() / 9.81F;
            float accelY = Gdx.input.getAccelerometerY() / 9.81F;
            float accelZ = Gdx.input.getAccelerometerZ() / 9.81F;
            // Each axis is divided by 9.81 to give g. At rest (0, 0, 9.81) gives 1.0 g and does
            // not trigger, while (12, 5, 9.81) gives about 1.22, 0.51 and 1.0, a magnitude of
            // about 1.66 g, which steps the tiles.
            if((float)Math.sqrt((double)(accelX * accelX + accelY * accelY + accelZ * accelZ)) > 1.5F) {
               // Resetting startTime starts a new 0.25 s window in which further shakes are
               // ignored.
               detector.startTime = detector.currentTime;
               detector.game.gameScreen.tileBoard.stepFrontTiles();
            }
         }
      }

      this.tileBoard.update();
      elapsedTime += delta;
      // The tween manager advances by the adjusted delta, so running tweens stand still while the
      // game is paused.
      this.tweenManager.update(delta);
      this.spriteBatch.begin();
      if(GameSettings.highEndGraphics) {
         // Walks the ripples from last to first, so lower-index ripples are drawn later and cover
         // the ones behind them.
         for(int index = this.ripples.ripples.length - 1; index >= 0; --index) {
            Ripple ripple = this.ripples.ripples[index];
            // The scroll speed scales with the ripple level, the tick rate and the screen width,
            // so faster settings scroll the background faster.
            ripple.progress -= RippleMath.scaleByLevel(ripple.level, frameDelta * TutorialController.timeStep) * GameSettings.screenWidth;
            // keep the scroll position inside one wrap length
            if(ripple.progress > 0.0F) {
               // One wrap is applied per frame, keeping the position in [-cellSize, 0] as long
               // as a frame scrolls less than one wrap length.
               ripple.progress -= (float)ripple.cellSize;
            } else if(ripple.progress < -ripple.cellSize) {
               // Example: with cellSize 64, a position of -70 becomes -6.
               ripple.progress += (float)ripple.cellSize;
            }

            if(!GameSettings.isModeThree() && !GameSettings.isModeSix()) {
               // In two-sided modes there are four vertical strips, two rotated 90 degrees and
               // drawn from the bottom, and two rotated 270 degrees and drawn down from the top
               // edge. All their y positions are multiplied by the aspect.
               ripple.sprite.setRotation(90.0F);
               ripple.sprite.setPosition(GameSettings.screenWidth / 2.0F, ripple.progress * Ripple.aspect);
               ripple.sprite.draw(ripple.game.batch);
               int repeats = 0;
               // the number of extra copies depends on the layer
               switch(ripple.level) {
               case -1:
                  repeats = 7;
                  break;
               case 0:
                  repeats = 3;
                  break;
               case 1:
                  repeats = 1;
                  break;
               default:
                  break;
               }

               // Each extra copy is offset * scale further along the strip. For level 0 with
               // offset 32 and scale 2, the copies sit 64, 128 and 192 units past the first one,
               // before the aspect is applied.
               for(int step = 1; step <= repeats; ++step) {
                  ripple.sprite.setPosition(GameSettings.screenWidth / 2.0F, (ripple.progress + step * ripple.offset * ripple.scale) * Ripple.aspect);
                  ripple.sprite.draw(ripple.game.batch);
               }

               // The mirrored strip uses -cellSize - position, so it scrolls opposite to the
               // first one.
               ripple.sprite.setPosition(GameSettings.screenWidth, (-ripple.cellSize - ripple.progress) * Ripple.aspect);
               ripple.sprite.draw(ripple.game.batch);

               for(int step = 1; step <= repeats; ++step) {
                  ripple.sprite.setPosition(GameSettings.screenWidth, (-ripple.cellSize - ripple.progress + step * ripple.offset * ripple.scale) * Ripple.aspect);
                  ripple.sprite.draw(ripple.game.batch);
               }

               // After rotating 270 degrees, the strip is anchored at the top of the screen and
               // its copies are placed by subtracting steps, so they extend downward.
               ripple.sprite.setRotation(270.0F);
               ripple.sprite.setPosition(0.0F, GameSettings.screenHeight + (ripple.cellSize + ripple.progress) * Ripple.aspect);
               ripple.sprite.draw(ripple.game.batch);

               for(int step = 1; step <= repeats; ++step) {
                  ripple.sprite.setPosition(0.0F, GameSettings.screenHeight + (ripple.cellSize + ripple.progress - step * ripple.offset * ripple.scale) * Ripple.aspect);
                  ripple.sprite.draw(ripple.game.batch);
               }

               // Using cellSize - progress here makes this strip scroll the opposite way to the
               // one at x = 0.
               ripple.sprite.setPosition(GameSettings.screenWidth / 2.0F, GameSettings.screenHeight + (ripple.cellSize - ripple.progress) * Ripple.aspect);
               ripple.sprite.draw(ripple.game.batch);

               for(int step = 1; step <= repeats; ++step) {
                  ripple.sprite.setPosition(GameSettings.screenWidth / 2.0F, GameSettings.screenHeight + (ripple.cellSize - ripple.progress - step * ripple.offset * ripple.scale) * Ripple.aspect);
                  ripple.sprite.draw(ripple.game.batch);
               }
            } else {
               // In modes three and six there are two horizontal strips: one unrotated along the
               // bottom, and one turned 180 degrees along the top.
               ripple.sprite.setRotation(0.0F);
               ripple.sprite.setPosition(ripple.progress, 0.0F);
               ripple.sprite.draw(ripple.game.batch);
               int repeats = 0;
               switch(ripple.level) {
               case -1:
                  repeats = 7;
                  break;
               case 0:
                  repeats = 3;
                  break;
               case 1:
                  repeats = 1;
                  break;
               default:
                  break;
               }

               for(int step = 1; step <= repeats; ++step) {
                  ripple.sprite.setPosition(ripple.progress + step * ripple.offset * ripple.scale, 0.0F);
                  ripple.sprite.draw(ripple.game.batch);
               }

               ripple.sprite.setRotation(180.0F);
               // The 180-degree copy is shifted right by the screen width plus one cell, and its
               // repeats are subtracted, so they tile leftward across the top edge.
               ripple.sprite.setPosition(ripple.progress + GameSettings.screenWidth + ripple.cellSize, GameSettings.screenHeight);
               ripple.sprite.draw(ripple.game.batch);

               for(int step = 1; step <= repeats; ++step) {
                  ripple.sprite.setPosition(ripple.progress + GameSettings.screenWidth + ripple.cellSize - step * ripple.offset * ripple.scale, GameSettings.screenHeight);
                  ripple.sprite.draw(ripple.game.batch);
               }
            }
         }
      }

      TileHighlight highlight = this.flashOverlay;
      // The fade runs at 1.1 per second and is clamped to [0, 1], so the sine-in curve takes
      // intensity from 1 to 0 in about 0.91 s. Starting fadeTime at 100 in show() clamps to 1 and
      // leaves the highlights invisible.
      highlight.fadeTime += frameDelta * 1.1F;
      highlight.fadeTime = MathUtils.clamp(highlight.fadeTime, 0.0F, 1.0F);
      highlight.intensity = Interpolation.sineIn.apply(1.0F, 0.0F, highlight.fadeTime);
      // The square shrinks with the intensity, and its colour channels and alpha are multiplied by
      // the same value, so it fades and contracts at once.
      highlight.sprite.setSize(TileBoard.spacing * highlight.intensity, TileBoard.spacing * highlight.intensity);
      if(highlight.active[0]) {
         highlight.sprite.setColor(highlight.colors[0].r * highlight.intensity, highlight.colors[0].g * highlight.intensity, highlight.colors[0].b * highlight.intensity, highlight.intensity);
         // Two-sided modes centre the first highlight on the left quarter of the screen and the
         // others on the screen centre. The width serves for both axes because the sprite is
         // square.
         if(!GameSettings.isModeThree() && !GameSettings.isModeSix()) {
            highlight.sprite.setPosition(GameSettings.screenWidth / 4.0F - highlight.sprite.getWidth() / 2.0F, GameSettings.screenHeight / 2.0F - highlight.sprite.getWidth() / 2.0F);
         } else {
            highlight.sprite.setPosition(GameSettings.screenWidth / 2.0F - highlight.sprite.getWidth() / 2.0F, GameSettings.screenHeight / 2.0F - highlight.sprite.getWidth() / 2.0F);
         }

         highlight.sprite.draw(highlight.world.spriteBatch);
      }

      // The second highlight sits on the right quarter and is never drawn in mode three.
      if(!GameSettings.isModeThree() && highlight.active[1]) {
         highlight.sprite.setColor(highlight.colors[1].r * highlight.intensity, highlight.colors[1].g * highlight.intensity, highlight.colors[1].b * highlight.intensity, highlight.intensity);
         highlight.sprite.setPosition(GameSettings.screenWidth * 3.0F / 4.0F - highlight.sprite.getWidth() / 2.0F, GameSettings.screenHeight / 2.0F - highlight.sprite.getWidth() / 2.0F);
         highlight.sprite.draw(highlight.world.spriteBatch);
      }

      this.tileBoard.draw();
      // With a fixed time step, neither overlay is drawn. Controls two shows the tutorial text,
      // and the other controls show the menu overlay.
      if(!GameSettings.fixedTimeStep) {
         if(!GameSettings.isControlsTwo()) {
            this.menuOverlay.draw();
         } else {
            this.tutorialText.draw();
         }
      }

      this.game.halo.draw(this.game.batch);
      this.scoreText.draw();
      if(paused) {
         TextLayout hint = this.tapHint;
         // The hint text is measured once per show(), because show() sets needsMeasure, and the
         // bounds are then reused to centre it.
         if(hint.needsMeasure) {
            hint.needsMeasure = false;
            TextLayout.screen.game.font.getBounds("Tap to Continue", hint.bounds);
         }

         TextLayout.screen.game.font.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         TextLayout.screen.game.font.draw(TextLayout.screen.spriteBatch, "Tap to Continue", GameSettings.screenWidth * 0.5F - hint.bounds.width / 2.0F, GameSettings.screenHeight * 0.5F - hint.bounds.height / 2.0F);
      }

      // Drawn last, so the flash covers everything else in the batch.
      if(this.game.flashEffect.tint.a != 0.0F) {
         this.game.flashEffect.draw(this.spriteBatch);
      }

      // Ending the batch flushes every draw call queued since begin().
      this.spriteBatch.end();
   }

   @Override
   public void show() {
      GameSettings.inGame = true;
      if(GameSettings.isModeSix()) {
         this.platform.startShoutDetection();
      }

      // Clears the flags of the previous round and zeroes the practice points before the new round
      // starts.
      GameSettings.roundFinished = false;
      GameSettings.roundAbandoned = false;
      TutorialController.sessionCount = 0;
      practicePoints = 0;
      GameSettings.scoreSubmitted = false;
      GameSettings.achievementsSaved.getModeAndSaveAchievementsToMemory();
      byte threshold;
      // The threshold is 8 only when alternate rules and controls two are both on, and 4
      // otherwise.
      if(!GameSettings.isAlternateRules() || !GameSettings.isControlsTwo()) {
         threshold = 4;
      } else {
         threshold = 8;
      }

      // The last score stored for the current (x, y, z) slot counts as low when it is at most the
      // threshold. For example, a score of 6 is low against 8 but not against 4.
      if(threshold < ScoreValue.fromBytes(GameSettings.achievementsSaved.lastScores[GameSettings.achievementsSaved.x][GameSettings.achievementsSaved.y][GameSettings.achievementsSaved.z])) {
         GameSettings.lowLastScore = false;
      } else {
         GameSettings.lowLastScore = true;
      }

      TouchRouter.resetSlots();
      elapsedTime = 0.0F;
      totalTime = 0.0F;
      this.flashOverlay.fadeTime = 100.0F;
      Gdx.gl.glClearColor(Colors.background.r, Colors.background.g, Colors.background.b, 1.0F);
      float speedFactor;
      if(!GameSettings.halfSpeed) {
         speedFactor = 1.0F;
      } else {
         speedFactor = 0.5F;
      }

      // Each controls and rules setting has its own tick rate. Half speed halves it, and mode six
      // halves it again, so controls one with standard rules at half speed in mode six gives 0.01
      // * 0.5 * 0.5 = 0.0025.
      if(GameSettings.isControlsZero()) {
         if(!GameSettings.isAlternateRules()) {
            TutorialController.timeStep = speedFactor * 0.01948F;
         } else {
            TutorialController.timeStep = speedFactor * 0.0143F;
         }
      } else if(GameSettings.isControlsOne()) {
         if(!GameSettings.isAlternateRules()) {
            TutorialController.timeStep = 0.01F * speedFactor;
         } else {
            TutorialController.timeStep = 0.0055F * speedFactor;
         }
      } else {
         TutorialController.timeStep = speedFactor * 0.018F;
      }

      if(GameSettings.isModeSix()) {
         TutorialController.timeStep *= 0.5F;
      }

      GameSettings.markGameRun();
      this.tileBoard.reset();
      this.settings.roundScore.setValue(0);
      ScoreText.showPoints();
      Gdx.gl.glClearColor(Colors.background.r, Colors.background.g, Colors.background.b, 1.0F);
      // The first show() creates the ripples and overlays and adopts the game's tween manager.
      // Later calls instead kill every tween on that shared manager.
      if(this.ripples == null) {
         this.ripples = new RippleSet(this.game);
         this.tweenManager = this.game.tweenManager;
         this.menuOverlay = new TutorialHints(this.game);
         this.tutorialText = new TutorialText(this.game);
      } else {
         this.tweenManager.killAll();
      }

      this.game.flashEffect.flashWith(1, false, 0.7F);
      this.menuOverlay.reset();
      this.tutorialText.reset();
      this.tapHint.needsMeasure = true;
      // Controls two sends touches through the touch router, and the other controls use the game
      // input processor.
      if(GameSettings.isControlsTwo()) {
         Gdx.input.setInputProcessor(this.touchRouter);
      } else {
         Gdx.input.setInputProcessor(this.inputProcessor);
      }

      // Catching the back key keeps the back button inside the game instead of passing it to the
      // system.
      Gdx.input.setCatchBackKey(true);
      Ripple[] rippleArray;
      int count = (rippleArray = this.ripples.ripples).length;

      for(int index = 0; index < count; ++index) {
         Ripple ripple = rippleArray[index];
         // The offset is stored unscaled, and render() multiplies it by the scale to space the
         // copies.
         ripple.offset = ripple.sprite.getWidth();
         if(!GameSettings.isModeThree() && !GameSettings.isModeSix()) {
            // Modes other than three and six also scale by aspect, matching the aspect
            // applied to positions in render.
            float scaleX = Ripple.aspect * ripple.scale;
            float scaleY = Ripple.aspect * ripple.scale;
            ripple.sprite.setScale(scaleX, scaleY);
         } else {
            ripple.sprite.setScale(ripple.scale, ripple.scale);
         }
      }

      // Sound changes are skipped with a fixed time step. Mode six stops the music, and the other
      // modes play sound 4.
      if(!GameSettings.fixedTimeStep) {
         if(!GameSettings.isModeSix()) {
            this.game.soundPlayer.play(4);
         } else {
            this.game.soundPlayer.stopMusic();
         }
      }

      // Setting the alpha to 1 here makes render() draw the flash on the next frame, unless a
      // pause zeroes it first.
      this.game.flashEffect.tint.a = 1.0F;
      ScoreText.resetScore();
      GameSettings.flushPrefs();
   }
}
