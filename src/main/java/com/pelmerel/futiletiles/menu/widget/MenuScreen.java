/*
 * Base for menu screens. It lays a subclass's MenuButton list into one padded table inside a
 * non-scrolling scroll pane on the shared stage. Input goes through a multiplexer with the screen
 * ahead of the stage, and rendering uses a fixed step. Each show clears the stage and table and
 * calls buildMenu before layout, so entries are rebuilt every time the screen appears. Screens
 * record themselves in game.slotIds, which the back key uses to step back one slot.
 */
package com.pelmerel.futiletiles.menu.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.tablelayout.Cell;
import com.esotericsoftware.tablelayout.Value;
import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.effects.Colors;

public abstract class MenuScreen implements InputProcessor, Screen
{

	// ================================================================================
	//  INSTANCE FIELDS
	// ================================================================================

	public final MainGame game;
	public int screenId;
	public int returnSlot = 1;
	protected MenuButton lastButton;
	private final Table table;
	private final ScrollPane scrollPane;
	protected int nextLabelIndex = 0;
	public boolean backEnabled = false;
	protected final Array items = new Array();
	protected boolean ready = false;

	// ================================================================================
	//	CONSTRUCTORS
	// ================================================================================

	public MenuScreen(final MainGame game)
	{
		this.game = game;
		// Each screen takes the next value of the game's shared counter, and this id is what
		// slotIds and shownScreenId store.
		screenId = game.nextScreenId++;
		table = new Table();
		table.padRight(game.bigPadding);
		table.padLeft(game.bigPadding);
		scrollPane = new ScrollPane(table, game.scrollPaneStyle);
		// With scrolling and flicking turned off, the pane only holds the table, and it never
		// cancels its children's touch focus.
		scrollPane.setCancelTouchFocus(false);
		scrollPane.setScrollingDisabled(true, true);
		scrollPane.setWidth(GameSettings.screenWidth);
		scrollPane.setHeight(GameSettings.screenHeight);
		scrollPane.setFadeScrollBars(false);
		scrollPane.setVelocityY(100.0f);
		scrollPane.setFlickScroll(false);
		nextLabelIndex = 0;
		items.clear();
	}

	// ================================================================================
	//  PRIVATE METHODS
	// ================================================================================

	private void installInput()
	{
		// A new multiplexer replaces the old one on every call. This screen is added before the
		// stage, so its handlers see each event first, and a false return passes the event on.
		game.inputMultiplexer = new InputMultiplexer();
		// When back is enabled the back key is left to the system; otherwise it is caught so that
		// keyDown can handle it.
		if (backEnabled)
		{
			Gdx.input.setCatchBackKey(false);
		}
		else
		{
			Gdx.input.setCatchBackKey(true);
		}
		game.inputMultiplexer.addProcessor(this);
		game.inputMultiplexer.addProcessor(game.stage);
		Gdx.input.setInputProcessor(game.inputMultiplexer);
	}

	// ================================================================================
	//  PUBLIC METHODS
	// ================================================================================

	// Subclasses override this method to add their menu items.
	public void buildMenu()
	{
		nextLabelIndex = 0;
		items.clear();
	}

	// DON'T FUCKING DISPOSE THIS
	@Override
	public void dispose(){}

	// Nothing goes here, pretty please with sugar on top
	@Override
	public void hide(){}

	@Override
	public boolean keyDown(final int keycode)
	{
		// A screen with returnSlot n records itself in slotIds[n] during show. Back or Space
		// therefore goes to whichever screen last recorded itself one slot lower, looked up by id
		// in game.screens.
		if (!backEnabled && (keycode == Keys.BACK || keycode == Keys.SPACE))
		{
			// returnSlot must be at least 1. The default of 1 returns to the screen recorded in
			// slotIds[0].
			game.setScreen(((Screen) game.screens.get(game.slotIds[returnSlot - 1])));
		}
		return false;
	}

	@Override
	public boolean keyTyped(final char character)
	{
		return false;
	}

	@Override
	public boolean keyUp(final int keycode)
	{
		return false;
	}

	@Override
	public boolean mouseMoved(final int x, final int y)
	{
		return false;
	}

	@Override
	public void pause(){}

	@Override
	public void render(final float delta)
	{
		// delta is ignored: every frame advances time, tweens, the rays and the stage by exactly
		// 1/60 s, so slower frames slow the animations down.
		GameScreen.frameDelta = 1 / 60f;
		GameScreen.elapsedTime += 1 / 60f;

		game.tweenManager.update(1 / 60f);

		// Nothing is drawn while show is rebuilding, because show sets ready only at its end.
		if (ready)
		{
			Gdx.gl.glClearColor(
				Colors.background.r,
				Colors.background.g,
				Colors.background.b,
				1.0f
			);
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			game.batch.begin();
			game.lightRays.advance(1 / 60f);
			// The game batch is closed around stage.draw, and the flash and halo are drawn after
			// the stage, over the menu.
			game.batch.end();
			game.stage.act(1 / 60f);
			game.stage.draw();
			game.batch.begin();
			game.flashEffect.draw(game.batch);
			GameScreen.frameDelta = 1 / 60f;
			game.halo.draw(game.batch);
			game.batch.end();
		}
	}

	@Override
	public void resize(final int width, final int height)
	{
		installInput();
	}

	@Override
	public void resume()
	{
		installInput();
	}

	@Override
	public boolean scrolled(final int delta)
	{
		return false;
	}

	@Override
	public void show()
	{
		Gdx.input.setInputProcessor(game.inputMultiplexer);
		game.tweenManager.killAll();
		game.flashEffect.flashWith(1, false, 0.7f);
		ready = false;
		game.stage.clear();
		table.clear();
		buildMenu();
		for (int index = 0; index < items.size; index++)
		{
			// Sizes depend on kind, shown here for a width of 720 and a bigPadding of 20. SPLASH
			// is 640 square, and a default entry is 400 wide by rowHeight. HOLDABLE is 400 wide
			// with its height fixed at rowHeight / 1.3, and TABLE keeps its natural size.
			if (((MenuButton) items.get(index)).kind == MenuButton.SPLASH)
			{
				table.add(((MenuButton) items.get(index)).root)
					.size(GameSettings.screenWidth - game.bigPadding * 4).fill();
			}
			else if (((MenuButton) items.get(index)).kind == MenuButton.TABLE)
			{
				table.add(((MenuButton) items.get(index)).root)
					.fill();
			}
			else if (((MenuButton) items.get(index)).kind == MenuButton.HOLDABLE)
			{
				Cell holdableCell = table.add(((MenuButton) items.get(index)).root)
					.size(GameSettings.screenWidth / 1.5f - game.bigPadding * 4);
				float menuButtonHoldablePadding = game.rowHeight / 1.3f;
				Value holdablePadding = new Value.FixedValue(menuButtonHoldablePadding);
				holdableCell.minHeight(holdablePadding);
				holdableCell.prefHeight(holdablePadding);
				holdableCell.maxHeight(holdablePadding);
				holdableCell.fill();
			}
			else
			{
				table.add(((MenuButton) items.get(index)).root)
					.size(GameSettings.screenWidth / 1.5f - game.bigPadding * 4, game.rowHeight).fill();
			}
			// A row break follows every item except the last, and none comes between two
			// consecutive TABLE items, which share a row. For example, SIMPLE, TABLE, TABLE,
			// SIMPLE gives three rows. The last-item test compares by identity, because MenuButton
			// does not override equals.
			if (!((MenuButton) items.peek()).equals(items.get(index)))
			{
				if (((MenuButton) items.get(index + 1)).kind == MenuButton.TABLE)
				{
					if (((MenuButton) items.get(index)).kind != MenuButton.TABLE)
					{
						table.row();
					}
				}
				else
				{
					table.row();
				}
			}
		}
		game.stage.addActor(scrollPane);
		installInput();
		// Records this screen in its slot, which a later screen's back key reads through
		// returnSlot - 1.
		game.slotIds[returnSlot] = screenId;
		ready = true;
		game.shownScreenId = screenId;
	}

	@Override
	public boolean touchDown(
		final int x,
		final int y,
		final int pointer,
		final int button
	)
	{
		return false;
	}

	@Override
	public boolean touchDragged(final int x, final int y, final int pointer)
	{
		return false;
	}

	@Override
	public boolean touchUp(
		final int x,
		final int y,
		final int pointer,
		final int button
	)
	{
		return false;
	}

}
