/*
 * Application entry point that builds shared rendering, UI-style, audio and settings resources
 * once in create(), then constructs the menu and game screens and registers them in screens for
 * later disposal. Screen changes use two steps. setScreen starts a flash transition and remembers
 * the target, and the switch happens only when showPendingScreen calls the base implementation.
 * showScreen switches directly. The first screen depends on the tutorialDone flag read from
 * preferences. dispose releases textures, fonts, sounds and each registered screen, then clears
 * the references.
 */
package com.pelmerel.futiletiles;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.pelmerel.futiletiles.effects.Halo;
import com.pelmerel.futiletiles.effects.LightRays;
import com.pelmerel.futiletiles.effects.flash.FlashEffect;
import com.pelmerel.futiletiles.menu.AboutMenu;
import com.pelmerel.futiletiles.menu.CreditsScreen;
import com.pelmerel.futiletiles.menu.GameOverScreen;
import com.pelmerel.futiletiles.menu.GooglePlayMenu;
import com.pelmerel.futiletiles.menu.LeaderboardsScreen;
import com.pelmerel.futiletiles.menu.MainMenuScreen;
import com.pelmerel.futiletiles.menu.ModeMenuScreen;
import com.pelmerel.futiletiles.menu.OptionsMenu;
import com.pelmerel.futiletiles.menu.PlayAgainMenu;
import com.pelmerel.futiletiles.menu.PracticeMenu;
import com.pelmerel.futiletiles.menu.RateGameScreen;
import com.pelmerel.futiletiles.menu.ShareScoreScreen;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;
import com.pelmerel.futiletiles.playgames.Font;
import com.pelmerel.futiletiles.sound.SoundPlayer;
import com.pelmerel.futiletiles.screens.SplashScreen;

public final class MainGame extends Game {
	public int shownScreenId;
	public SpriteBatch batch;
	private OrthographicCamera camera;
	public TextureAtlas menuAtlas;
	public TextureAtlas blocksAtlas;
	public InputMultiplexer inputMultiplexer;
	public NinePatch buttonBorderPatch;
	public NinePatch buttonCenterPatch;
	public TextButton.TextButtonStyle buttonStyle;
	public Label.LabelStyle labelStyle;
	public Slider.SliderStyle sliderStyle;
	public ScrollPane.ScrollPaneStyle scrollPaneStyle;

	public final Font platform;
	public BitmapFont font;

    public int nextScreenId = 0;
	
	public Stage stage;

	private NinePatch sliderBarPatch;

	private NinePatchDrawable sliderBarDrawable;
	
	private Pixmap pixmap;
	private Texture pixelTexture;
	
	public Drawable gamepadDrawable;
	public Drawable googlePlusDrawable;
	public Drawable crownDrawable;
	public Drawable medalDrawable;
	public Drawable twitterDrawable;
	public Drawable facebookDrawable;
	public static boolean useCompactLayout;
    /**
     * Created after the field initializers have run, so maxSlots is already 6 here.
     */
    public final int[] slotIds;
	
	private Texture fontTexture = null;

	public final int maxSlots = 6;

    public GameSettings settings;
	
	public FlashEffect flashEffect;
	/**
	 * Placeholder until create() sets it to three times the fitted text height.
	 */
	public float rowHeight = 100;
	/** Side padding of the menu tables, set in create() before the screens are built. */
	public float bigPadding;
	/**
	 * False during the first create(). That call shows the first screen directly instead of
	 * through the flash transition.
	 */
	private boolean created;
	/**
	 * Target of the running flash transition, shown by showPendingScreen.
	 */
	private Screen pendingScreen;
	public SoundPlayer soundPlayer;
	
	public MainMenuScreen mainMenuScreen;
	public ModeMenuScreen modeMenuScreen;
	public GooglePlayMenu googlePlayMenu;
	public OptionsMenu optionsMenu;
	public PracticeMenu practiceMenu;
	public GameScreen gameScreen;
	public GameOverScreen gameOverScreen;
	public ShareScoreScreen shareScoreScreen;
	public RateGameScreen rateGameScreen;
	public PlayAgainMenu playAgainMenu;
	public CreditsScreen creditsScreen;
	public AboutMenu aboutMenu;
	public LeaderboardsScreen leaderboardsScreen;
	public LightRays lightRays;
	public Halo halo;
	
	public static float fontScale = 0;
	
	public Array screens;
	/**
	 * Advances only for MenuScreen instances, so their ids run 0, 1, 2 without gaps.
	 */
	private int screenIdCounter = 0;
	public TweenManager tweenManager = null;

	/**
	 * Sizes an atlas region to the screen. Compact layout takes 30/320 of the height, otherwise
	 * 35/320 of the width, and the width keeps the region's aspect ratio. For example, a
	 * 640-pixel-high screen in compact layout gives a minimum height of 60, and a 64×32 region
	 * then gets a width of 120.
	 */
	private Drawable loadDrawable(String name) {
		TextureAtlas.AtlasRegion region = menuAtlas.findRegion(name);
		Drawable res = new TextureRegionDrawable(region);

		if (useCompactLayout) {
			res.setMinHeight(GameSettings.screenHeight / 320f * 30f);
		} else {
			res.setMinHeight(GameSettings.screenWidth / 320f * 35f);
		}
		res.setMinWidth(res.getMinHeight() * region.getRegionWidth()
				/ region.getRegionHeight());
		return res;
	}

    public MainGame(Font platform_) {
        slotIds = new int[maxSlots];
		platform = platform_;
	}

	public NinePatchDrawable scrollKnob;


	@Override
	public void create() {
		batch = platform.createBatch();

		useCompactLayout = true;

		soundPlayer = new SoundPlayer();

        // initGraphicsInfo captures the screen size. The camera, drawables and font sizing below
        // read that size, so these calls must come first.
        settings = new GameSettings(platform);

		GameSettings.initGraphicsInfo();

		halo = new Halo();
		lightRays = new LightRays(batch);
		tweenManager = new TweenManager();

		// Lets a single tween animate up to four values at once.
		Tween.setCombinedAttributesLimit(4);
		
		camera = new OrthographicCamera(GameSettings.screenWidth, GameSettings.screenHeight);
		
		menuAtlas = new TextureAtlas(Gdx.files.internal("data/mainmenu.atlas"));
		blocksAtlas = new TextureAtlas(Gdx.files.internal("data/blocks.atlas"));
		// Loaded with mipmaps so that the MipMapLinearLinear minification filter applies.
		fontTexture = new Texture(Gdx.files.internal("data/font.png"), true);
		fontTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"), false);

		stage = new Stage();

		buttonBorderPatch = menuAtlas.createPatch("buttonborder");
		buttonCenterPatch = menuAtlas.createPatch("buttoncenter");
		
		buttonStyle = new TextButton.TextButtonStyle();
		buttonStyle.font = font;
		buttonStyle.fontColor = Color.WHITE;
		buttonStyle.pressedOffsetX = 5f;
		buttonStyle.pressedOffsetY = 5f;
		buttonStyle.downFontColor = new Color(0.95f, 0.95f, 0.95f, 1f);
		
		sliderStyle = new Slider.SliderStyle();
		sliderBarPatch = menuAtlas.createPatch("sliderbar");
		sliderBarDrawable = new NinePatchDrawable(sliderBarPatch);
		sliderStyle.background = sliderBarDrawable;
		// The bar height scales with the window; an 800-pixel-high window gives 4.
		sliderStyle.background.setMinHeight(Gdx.graphics.getHeight() / 200.0f);
		sliderStyle.knob = new NinePatchDrawable(menuAtlas.createPatch("sliderknob"));
		sliderStyle.knob.setMinHeight(5);
		sliderStyle.knob.setMinWidth(8);

		pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.fill();
		pixelTexture = new Texture(pixmap);
		scrollKnob = new NinePatchDrawable(new NinePatch(pixelTexture, 0, 0, 0, 0));
		
		scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
		scrollPaneStyle.vScrollKnob = scrollKnob;
		// The knob width grows slowly with the screen: 6 at 480 pixels wide, about 7.4 at 960,
		// since 2^0.3 ≈ 1.23.
		scrollPaneStyle.vScrollKnob.setMinWidth((float) (6.0 * Math.pow(GameSettings.screenWidth / 480.0f, 0.3f) * 1.0));
		
		// Starting scale for the fitting loop below, for example 1.92 on a 480-pixel-wide screen.
		buttonStyle.font.setScale(GameSettings.screenWidth / 250.0f);

		gamepadDrawable = loadDrawable("gamepad");
		crownDrawable = loadDrawable("crown");
		medalDrawable = loadDrawable("medal");	
		googlePlusDrawable = loadDrawable("google_plus");
		twitterDrawable = loadDrawable("twitter");
		facebookDrawable = loadDrawable("facebook");

		// The sample text may take 10% of the width, or 20% in portrait, where width is less than
		// height.
		float maxWidth = 0.1f;
		if (GameSettings.screenWidth < GameSettings.screenHeight) {
			maxWidth = 0.2f;
		}

		// Shrink the font until the sample text fits into the allowed width.
		for (;;) {
			BitmapFont.TextBounds bounds = buttonStyle.font.getBounds("More5");
			if (bounds.width >= GameSettings.screenWidth * maxWidth) {
				// Each pass scales by 0.99. On a 480-wide portrait screen the text must end up
				// under 96 pixels.
				buttonStyle.font.setScale(buttonStyle.font.getScaleY() * 0.99f);
			} else {
				// Row height and knob height derive from the final font, so the menus follow the
				// fitted size.
				rowHeight = bounds.height * 3.0f;
				fontScale = buttonStyle.font.getScaleX();
				sliderStyle.knob.setMinHeight(rowHeight * 0.5f);
				break;
			}
		} 

		// A 480-pixel-wide screen gives 12 pixels of padding.
		bigPadding = GameSettings.screenWidth / 40f;

		labelStyle = new Label.LabelStyle();
		labelStyle.font = buttonStyle.font;
		labelStyle.fontColor = Color.WHITE;

		screenIdCounter = 0;

		screens = new Array();
		// The screens are built only after the styles and fonts exist. The second argument becomes
		// a MenuScreen's returnSlot, which is 2 only for the Google Play menu.
		addScreen(mainMenuScreen = new MainMenuScreen(this), 1);
		addScreen(optionsMenu = new OptionsMenu(this), 1);
		addScreen(creditsScreen = new CreditsScreen(this), 1);
		addScreen(gameOverScreen = new GameOverScreen(this), 1);
		addScreen(modeMenuScreen = new ModeMenuScreen(this), 1);
		addScreen(googlePlayMenu = new GooglePlayMenu(this), 2);
		addScreen(rateGameScreen = new RateGameScreen(this), 1);
		addScreen(playAgainMenu = new PlayAgainMenu(this), 1);
		addScreen(leaderboardsScreen = new LeaderboardsScreen(this), 1);
		addScreen(shareScoreScreen = new ShareScoreScreen(this), 1);
		addScreen(aboutMenu = new AboutMenu(this), 1);
		addScreen(practiceMenu = new PracticeMenu(this), 1);
		addScreen(gameScreen = new GameScreen(this, platform), 1);
		
		// Built after gameScreen because it needs that screen's screenLogic.
		flashEffect = new FlashEffect(tweenManager, gameScreen.screenLogic);

		soundPlayer.sounds[0] = Gdx.audio.newSound(Gdx.files.internal("data/Click.ogg"));
		soundPlayer.sounds[1] = Gdx.audio.newSound(Gdx.files.internal("data/Lose.ogg"));
		soundPlayer.sounds[2] = Gdx.audio.newSound(Gdx.files.internal("data/MenuClick.ogg"));
		soundPlayer.musics[0] = Gdx.audio.newMusic(Gdx.files.internal("data/menu.ogg"));
		soundPlayer.musics[0].setLooping(true);
		soundPlayer.musics[1] = Gdx.audio.newMusic(Gdx.files.internal("data/game.ogg"));
		soundPlayer.musics[1].setLooping(true);
		// Loaded before the first screen, whose show() may already play the game music.
		soundPlayer.play(3);

		// On a repeated create(), the remembered screen returns through the flash transition. The
		// first call uses super.setScreen, because the override would only flash and remember the
		// target.
		if (created) {
			setScreen(pendingScreen);
		} else {
			if (GameSettings.tutorialDone) {
				super.setScreen(gameScreen);
			} else {
				super.setScreen(new SplashScreen(this));
			}
		}
		
		created = true;
	}

	/**
	 * Keeps every screen for disposal; only MenuScreen instances also get a sequential id and
	 * their return slot.
	 */
	private void addScreen(Screen screen, int slotId) {
		screens.add(screen);

		if (screen instanceof MenuScreen) {
			MenuScreen menuScreen = (MenuScreen) screen;

			menuScreen.screenId = screenIdCounter;
			menuScreen.returnSlot = slotId;
			
			screenIdCounter += 1;
		}
	}

	@Override
	public void dispose() { 
		// The halo's frame buffer and quad are released only on backends other than desktop.
		if (Gdx.app.getType() != ApplicationType.Desktop) {
			halo.frameBuffer.dispose();
			halo.quad.dispose();
		}

		lightRays.dispose();
		flashEffect.dispose();
		for (Sound sound : soundPlayer.sounds) {
			sound.dispose();
		}
		for (Music music : soundPlayer.musics) {
			music.dispose();
		}

		batch.dispose();
		batch = null;
		menuAtlas.dispose();
		menuAtlas = null;
		blocksAtlas.dispose();
		blocksAtlas = null;

		fontTexture.dispose();
		fontTexture = null;
		font.dispose();
		font = null;
		stage.dispose();
		stage = null;
		
		pixmap.dispose();
		pixmap = null;
		pixelTexture.dispose();
		pixelTexture = null;
		camera = null;
		inputMultiplexer = null;
		buttonBorderPatch = null;
		buttonCenterPatch = null;
		buttonStyle = null;
		sliderBarPatch = null;
		sliderBarDrawable = null;
		sliderStyle = null;
		scrollKnob = null;
		scrollPaneStyle = null;

		// Disposes each registered screen in registration order.
		for (int i = 0; i < screens.size; ++i) {
			Screen s = (Screen) screens.get(i);
			s.dispose();
		}
		screens.clear();
		screens = null;
		mainMenuScreen = null;
		optionsMenu = null;
		gameScreen = null;

		super.dispose();
	}
	
	@Override
	public void resize(int width, int height) {
		// The camera uses the size captured at startup, not the new width and height, so the
		// projection keeps the original dimensions.
		super.resize(width, height);

		camera.setToOrtho(false, GameSettings.screenWidth,
				GameSettings.screenHeight);
		batch.setProjectionMatrix(camera.combined);
	}
	
	/**
	 * Flashes with 1.4 when leaving the game screen and 0.7 otherwise, and only records the
	 * target; the switch waits for showPendingScreen. A screen must already be shown, since
	 * getScreen() is compared with gameScreen.
	 */
	@Override
	public void setScreen(Screen s) {
		float effectSpeed;
		if (getScreen().equals(gameScreen)) {
			effectSpeed = 1.4f;
		} else {
			effectSpeed = 0.7f;
		}
		flashEffect.flash(effectSpeed);
		pendingScreen = s;
	}
	
	/**
	 * Switches at once, with no flash.
	 */
	public void showScreen(Screen s) {
		super.setScreen(s);
	}
	
	/**
	 * Completes the transition that setScreen started.
	 */
	public void showPendingScreen() {
		super.setScreen(pendingScreen);
	}
}
