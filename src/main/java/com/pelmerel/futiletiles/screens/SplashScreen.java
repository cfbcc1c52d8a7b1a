package com.pelmerel.futiletiles.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Animation.Timeline;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.effects.Colors;
import com.pelmerel.futiletiles.effects.GameRef;

/**
 * Plays the skeleton's clip named "animation" and fades the view in and out with the background
 * colour. It moves on to game.gameScreen either 0.7 s after the clip has ended or once the
 * fade that follows a tap is complete.
 */
public final class SplashScreen implements InputProcessor, Screen {

	private final MainGame game;

	/**
	 * Created with the screen, because SplashAtlas looks up every region not starting with 'N'
	 * here. It must therefore exist before show() reads the skeleton.
	 */
	final TextureAtlas linearAtlas = new TextureAtlas(Gdx.files.internal("data/linear.atlas"));
	private TextureAtlas spineAtlas;
	private SkeletonRenderer skeletonRenderer;
	private Skeleton skeleton;
	private Animation animation;
	private float elapsed;
	private final Array spineEvents = new Array();

	private GameRef gameRef;

	private Sprite fadeSprite;

	private final Color fadeColor = new Color(0, 0, 0, 1);

	private float fadeAlpha = 0;

	private boolean awaitingTap = true;

	private float tapTime;

	private static final float FADE_DURATION = 0.5f;

	public SplashScreen(final MainGame game) {
		this.game = game;
	}

	@Override
	public final void dispose() {
		linearAtlas.dispose();
		spineAtlas.dispose();
		fadeSprite.getTexture().dispose();
	}

	@Override
	public final void hide() {
		dispose();
	}

	@Override
	public final boolean keyDown(final int keycode) {
		return false;
	}

	@Override
	public final boolean keyTyped(final char character) {
		return false;
	}

	@Override
	public final boolean keyUp(final int keycode) {
		return false;
	}

	@Override
	public final boolean mouseMoved(final int screenX, final int screenY) {
		return false;
	}

	@Override
	public final void pause() {

	}

	@Override
	public final void render(float delta) {
		// fixed time step
		if (GameSettings.fixedTimeStep) {
			// Replaces the real delta so the clip, the fades and the GameScreen timers all advance
			// by exactly 1/60 s per frame.
			delta = 1.0f / 60.0f;
		}
		// update elapsed frame time and total elapsed time
		GameScreen.frameDelta = delta;
		GameScreen.elapsedTime += delta;

		// Each timeline is applied over the window from last to elapsed, so events fired between
		// the two frames end up in spineEvents.
		final float last = elapsed;
		elapsed += delta;

		Gdx.gl.glClearColor(Colors.background.r, Colors.background.g, Colors.background.b, 1.0f);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// Cleared every frame so spineEvents only holds events from this frame's window.
		this.spineEvents.clear();

		// update animation
		// Fails immediately if show() has not built the skeleton.
		if (skeleton == null) {
			throw new IllegalArgumentException("skeleton cannot be null.");
		}
		final Array<Timeline> timelines = animation.getTimelines();

		// Every timeline is applied at full weight (1.0), so the pose comes entirely from the
		// clip.
		for (int i = 0, n = timelines.size; i < n; i++) {

			timelines.get(i).apply(skeleton, last, elapsed, spineEvents, 1.0f);
		}

		skeleton.updateWorldTransform();
		skeleton.update(Gdx.graphics.getDeltaTime());

		game.batch.begin();

		game.tweenManager.update(delta);

		skeletonRenderer.draw(game.batch, skeleton);

		game.halo.draw(game.batch);

		game.batch.end();

		// Leaves 0.7 s after the clip ends, the same length as the closing fade below, so the switch
		// happens once that fade is complete.
		if (animation.getDuration() + 0.7f < elapsed) {
			game.showScreen(game.gameScreen);
		}

		// fade animation

		Gdx.gl20.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		// Three fade phases, checked in this order: a tap fades out over FADE_DURATION, passing
		// the clip's end fades out over 0.7 s, and the first 0.7 s fade in. Between phases fadeAlpha
		// keeps its last value.
		if (!awaitingTap) {

			final float totalTime = elapsed - tapTime;

			// scale position to be a number between 0 and 1
			fadeAlpha = MathUtils.clamp(totalTime / FADE_DURATION, 0.0f, 1.0f);
			// Sine easing keeps the values 0 and 1 but softens both ends. For example, with a tap
			// at 2.0 s the raw value at 2.125 s is 0.25, which eases to about 0.15.
			fadeAlpha = Interpolation.sine.apply(0, 1, fadeAlpha);

		}
		else if (animation.getDuration() < elapsed) {
			// scale position to be a number between 0 and 1
			float progress = MathUtils.clamp((elapsed - animation.getDuration()) / 0.7f, 0.0f, 1.0f);
			// Goes from 0 at the clip's end to 1 at 0.7 s after it.
			progress = Interpolation.sine.apply(0, 1, progress);

			fadeAlpha = progress;

		}
		else if (0.7f > elapsed) {
			// scale position to be a number between 0 and 1
			float progress = MathUtils.clamp((0.7f - elapsed) / 0.7f, 0.0f, 1.0f);
			// Fade-in: alpha is 1 at time 0 and 0 at 0.7 s. At 0.175 s the raw value is 0.75,
			// which eases to about 0.85.
			progress = Interpolation.sine.apply(0, 1, progress);

			fadeAlpha = progress;

		}

		// The fade sprite covers the whole screen in the background colour, so alpha 1 hides
		// everything drawn before it.
		fadeColor.a = fadeAlpha;

		fadeSprite.setColor(fadeColor);

		game.batch.begin();

		final GameRef ref = gameRef;
		if (GameSettings.showLabel) {
			// pulsing label near the top of the screen
			final String text = GameSettings.popupNotice;
			ref.game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			final float previousScale = ref.game.font.getScaleX();
			// The scale pulses by ±1% around screenWidth/6400, with a period of 0.9 s. At width
			// 1280 it swings between 0.198 and 0.202.
			ref.game.font.setScale((0.01f * MathUtils.cosDeg(GameScreen.elapsedTime * 400.0f) + 1.0f)
					* GameSettings.screenWidth / 6400.0f);
			final TextBounds bounds = ref.game.font.getBounds(text);
			final BitmapFont font = ref.game.font;
			final SpriteBatch batch = ref.game.batch;
			// Centred horizontally, with the baseline at 90% of the height plus a quarter of the
			// text height.
			final float x = GameSettings.screenWidth * 0.5f - bounds.width / 2.0f;
			final float y = GameSettings.screenHeight * 0.9f;
			font.draw(batch, text, x, bounds.height / 4.0f + y);
			// Restores the shared font's scale so other screens drawing with it are unaffected.
			ref.game.font.setScale(previousScale);
		}

		// Drawn after the label so the fade covers it too.
		fadeSprite.draw(game.batch);

		game.batch.end();

		// disable blending
		Gdx.gl20.glDisable(GL20.GL_BLEND);

		// leave once the fade after a tap is complete
		if (fadeAlpha >= 1.0f && !awaitingTap) {
			game.showScreen(game.gameScreen);
		}
	}

	@Override
	public final void resize(final int width, final int height) {

	}

	@Override
	public final void resume() {

	}

	@Override
	public final boolean scrolled(final int amount) {
		return false;
	}

	@Override
	public final void show() {

		gameRef = new GameRef(game);

		// The back key is left to the system while the splash is showing.
		Gdx.input.setCatchBackKey(false);

		// A 1×1 texture stretched to the screen size is enough for a solid fill. The pixmap is
		// freed once the texture has been made from it.
		final Pixmap pixmap = new Pixmap(1, 1, Format.RGB888);
		pixmap.setColor(Colors.background);
		pixmap.fill();

		final Texture texture = new Texture(pixmap);
		pixmap.dispose();

		fadeSprite = new Sprite(texture);

		fadeSprite.setColor(fadeColor);

		fadeSprite.setSize(GameSettings.screenWidth, GameSettings.screenHeight);

		skeletonRenderer = new SkeletonRenderer();

		final FileHandle atlasFile = Gdx.files.internal("data/nearest.atlas");
		// Loaded through SplashAtlas, so the skeleton's 'N' regions come from this atlas and all
		// others from linearAtlas.
		final TextureAtlasData data = new TextureAtlasData(atlasFile, atlasFile.parent(), false);
		spineAtlas = new SplashAtlas(this, data);
		final SkeletonBinary skeletonBinary = new SkeletonBinary(spineAtlas);
		final SkeletonData skeletonData = skeletonBinary.readSkeletonData(Gdx.files.internal("data/skeleton.skel"));

		Array<Animation> animations = skeletonData.getAnimations();
		String name = "animation";

		// render() needs a clip named "animation"; without one, this field stays null.
		this.animation = null;
		for (int i = 0, n = animations.size; i < n; i++) {
			Animation animation = animations.get(i);
			if (animation.getName().equals(name)) {
				this.animation = animation;
				break;
			}
		}

		skeleton = new Skeleton(skeletonData);

		{
			// reset bones and slots to the setup pose
			final Skeleton skel = skeleton;
			final Array<Bone> bones = skel.getBones();
			for (int i = 0, n = bones.size; i < n; i++) {
				bones.get(i).setToSetupPose();
			}
			final Array<Slot> slots = skel.getSlots();
			System.arraycopy(slots.items, 0, skel.getDrawOrder().items, 0, slots.size);
			for (int i = 0, n = slots.size; i < n; i++) {
				slots.get(i).setToSetupPose(i);
			}
		}

		skeleton = new Skeleton(skeleton);

		skeleton.updateWorldTransform();

		// Scales with the shorter screen side. At 720×1280 this gives 720 / 320 / 7.5 = 0.3.
		final float skeletonScale = Math.min(GameSettings.screenWidth, GameSettings.screenHeight) / 320.0f / 7.5f;

		skeleton.getRootBone().setScaleX(skeletonScale);
		skeleton.getRootBone().setScaleY(skeletonScale);

		// Places the skeleton at the horizontal centre, 42% of the way up the screen.
		skeleton.setX(GameSettings.screenWidth / 2.0f);
		skeleton.setY(GameSettings.screenHeight * 0.42f);

		// Registered so that touchUp can start the tap fade.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
		return false;
	}

	@Override
	public final boolean touchDragged(final int screenX, final int screenY, final int pointer) {
		return false;
	}

	@Override
	public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {
		// Only the first tap counts; later taps do not restart the fade.
		if (awaitingTap) {

			awaitingTap = false;
			tapTime = elapsed;
		}
		return false;
	}

}
