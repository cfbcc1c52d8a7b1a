/*
 * Base for the game's screens, holding the shared game, its settings and the platform handle, plus
 * slots that subclasses fill in for a sprite batch, tween manager, touch routing, score text,
 * tutorial logic and input. Hiding stops every running tween and then plays a sound. Pausing hides
 * the ad, and resuming restarts shout detection only in player mode six.
 */
package com.pelmerel.futiletiles;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pelmerel.futiletiles.effects.ScoreText;
import com.pelmerel.futiletiles.input.GameInputProcessor;
import com.pelmerel.futiletiles.input.gesture.TouchRouter;
import com.pelmerel.futiletiles.logic.TutorialController;
import com.pelmerel.futiletiles.playgames.Font;

abstract public class BaseScreen implements Screen {
	public final MainGame game;
	public final GameSettings settings;
	public final Font platform;

	public SpriteBatch spriteBatch = null;

	public TweenManager tweenManager;

	public TouchRouter touchRouter;

	public ScoreText scoreText;
	public TutorialController screenLogic;

	public GameInputProcessor inputProcessor;

	public BaseScreen(MainGame game_, Font platform_) {
		settings = game_.settings;
		game = game_;
		platform = platform_;
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void dispose() {
		tweenManager = null;
	}

	@Override
	public void hide() {        
		if (tweenManager != null) {
			// Null-checked because the field is null until a subclass sets it, and again after
			// dispose.
			tweenManager.killAll();
		}

        game.soundPlayer.play(3);
	}

	@Override
	public void pause() {
		platform.hideAd();
	}

	@Override
	public void resume() {
		if (GameSettings.isModeSix()) {
			platform.startShoutDetection();
		}
	}
}
