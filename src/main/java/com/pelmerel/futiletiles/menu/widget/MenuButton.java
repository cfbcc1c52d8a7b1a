/*
 * Builds one menu entry as a scene2d Stack: a border image and a highlight image with a TextButton
 * or Label on top, or, for the table kind, a row of three tappable images. The kind constant
 * decides which layers stay and, through MenuScreen.show, how the entry is sized. Buttons made
 * with two or three texts can switch between them with cycleText, as the share-score option
 * buttons do.
 */
package com.pelmerel.futiletiles.menu.widget;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.esotericsoftware.tablelayout.Cell;
import com.esotericsoftware.tablelayout.Value;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.effects.Colors;

public final class MenuButton
{

	// ================================================================================
	//	PUBLIC CLASS FIELDS
	// ================================================================================

	public static final int SIMPLE = 0;
	public static final int HOLDABLE = 1;
	public static final int SLIDER = 2;
	public static final int PLAY_MODE_BUTTON = 4;
	public static final int CONTROL_BUTTON = 5;
	public static final int SPLASH = 6;
	public static final int IMAGE = 7;
	public static final int INFO = 8;
	public static final int PLAY_GAMES_BUTTON = 11;
	public static final int TABLE = 12;

	// ================================================================================
	//	INSTANCE FIELDS
	// ================================================================================

	public Stack root;
	public Slider slider;
	public TextButton button;
	public Label label;
	public String text;

	private String savedText;
	private Table table;
	private Image image;
	private Image background;
	private String altText;
	public String tempText;

    /**
     * Defaults to SIMPLE. MenuScreen.show reads it to size the cell, and cycleText reads it to
     * choose between swapping and rotating.
     */
    int kind = 0;

	// ================================================================================
	//	CONSTRUCTORS
	// ================================================================================

	public MenuButton(
		final Drawable imageA,
		final ButtonTouchListener listenerA,
		final Drawable imageB,
		final ButtonTouchListener listenerB,
		final Drawable imageC,
		final ButtonTouchListener listenerC
	)
	{
		kind = TABLE;
		root = new Stack();
		table = new Table();
		// Each image is drawn screenWidth / 10 wide, with its height scaled by its own aspect
		// ratio. With a width of 720, a 200 by 100 image becomes 72 by 36, padded by 5 inside a
		// cell that prefers 72 square.
		final float imageWidth = GameSettings.screenWidth / 10.0f;
		image = new Image(imageA);
		Table imageTableA = new Table();
        imageTableA.add(image).pad(5.0f).size(imageWidth, image.getHeight() * imageWidth / image.getWidth());
        table.add(imageTableA).prefWidth(imageWidth).prefHeight(imageWidth);
        // The listeners go on the images themselves, so each image reacts on its own. The image
        // field ends up holding the third image.
        image.addListener(listenerA);
		image = new Image(imageB);
		Table imageTableB = new Table();
        imageTableB.add(image).pad(5.0f).size(imageWidth, image.getHeight() * imageWidth / image.getWidth());
        table.add(imageTableB).prefWidth(imageWidth).prefHeight(imageWidth);
        image.addListener(listenerB);
		image = new Image(imageC);
		Table imageTableC = new Table();
        imageTableC.add(image).pad(5.0f).size(imageWidth, image.getHeight() * imageWidth / image.getWidth());
        table.add(imageTableC).prefWidth(imageWidth).prefHeight(imageWidth);
        image.addListener(listenerC);
        root.add(table);
	}

	public MenuButton(final MainGame game, final int type, final String withText)
	{
		text = withText;
		savedText = text;
		kind = type;
		root = new Stack();
		background = new Image(game.buttonBorderPatch);
		background.setColor(Colors.border);
		root.add(background);
		Image highlight = new Image(game.buttonCenterPatch);
		highlight.setColor(Colors.highlight);
		root.add(highlight);
		// INFO gets a centred Label instead of a TextButton, so button stays null for INFO and
		// label stays null for every other kind.
		if (type != MenuButton.INFO)
		{
			button = new TextButton(withText, game.buttonStyle);
		}
		else
		{
			label = new Label(withText, game.labelStyle);
			label.setAlignment(Align.center, Align.center);
		}
		if (type == MenuButton.SLIDER)
		{
			table = new Table();
			// The slider spans 0 to 1 in steps of 1/256, and the text button sits beside it in the
			// same row.
			slider = new Slider(0.0f, 1.0f, 1.0f / 256.0f, false, game.sliderStyle);
			table.add(button);
			table.add(slider).prefWidth(5999.0f).padLeft(new Value.FixedValue(5.0f));
			Table sliderTable = new Table();
			sliderTable.add(table).pad(15.0f);
			root.add(sliderTable);
		}
		else if (type == MenuButton.INFO)
		{
			root.add(label);
		}
		else
		{
			root.add(button);
		}
		// HOLDABLE and INFO drop both decoration images after adding them, leaving only the text,
		// and then pack the stack to that content.
		if (type == MenuButton.HOLDABLE || type == MenuButton.INFO)
		{
			highlight.remove();
			background.remove();
			root.pack();
		}
		if (type == MenuButton.IMAGE)
		{
			highlight.remove();
		}
		// For these kinds the text button ignores touches, so on a slider row only the slider
		// responds.
		if (type == MenuButton.HOLDABLE || type == MenuButton.SLIDER)
		{
			button.setTouchable(Touchable.disabled);
		}
	}

	public MenuButton(
		final MainGame game,
		final int type,
		final String withText,
		final Drawable withImage
	)
	{
		text = withText;
		savedText = text;
		kind = type;
		root = new Stack();
		background = new Image(game.buttonBorderPatch);
		background.setColor(Colors.border);
		root.add(background);
		button = new TextButton(withText, game.buttonStyle);
		Image highlight = new Image(game.buttonCenterPatch);
		highlight.setColor(Colors.highlight);
		if (type == MenuButton.PLAY_GAMES_BUTTON)
		{
			// PLAY_GAMES_BUTTON keeps the border in the stack but hides it, rather than removing
			// it.
			background.setVisible(false);
		}
		root.add(highlight);
		image = new Image(withImage);
		table = new Table();
		Stack stack = new Stack();
		Table youTubeTable = new Table();
		Cell imageCell = youTubeTable.add(image);
		// With a width of 720 the image gets 36 of right padding, and the whole row prefers 720 by
		// 144.
		float buttonPadding = GameSettings.screenWidth / 20.0f;
		imageCell.padTop(new Value.FixedValue(10.0f));
		imageCell.padLeft(new Value.FixedValue(5.0f));
		imageCell.padBottom(new Value.FixedValue(5.0f));
		imageCell.padRight(new Value.FixedValue(buttonPadding));
		youTubeTable.add(button);
		stack.add(youTubeTable);
		table.add(stack).prefWidth(GameSettings.screenWidth).prefHeight(GameSettings.screenWidth / 5.0f);
		root.add(table);
	}

	public MenuButton(final MainGame game, final String btnText)
	{
		text = btnText;
		savedText = text;
		kind = MenuButton.SIMPLE;
		root = new Stack();
		background = new Image(game.buttonBorderPatch);
		background.setColor(Colors.border);
		root.add(background);
		Image highlight = new Image(game.buttonCenterPatch);
		highlight.setColor(Colors.salmon);
		root.add(highlight);
		button = new TextButton(btnText, game.buttonStyle);
		root.add(button);
	}

	public MenuButton(final MainGame game, final String btnText, final String savedText)
	{
		// Two-text button of kind PLAY_MODE_BUTTON, for which cycleText swaps text and savedText.
		this(game, MenuButton.PLAY_MODE_BUTTON, btnText);
		this.savedText = savedText;
	}

	public MenuButton(
		final MainGame game,
		final String btnText,
		final String savedText, 
		final String altText
	)
	{
		// Three-text button of kind CONTROL_BUTTON, for which cycleText rotates text, savedText
		// and altText.
		this(game, MenuButton.CONTROL_BUTTON, btnText);
		this.savedText = savedText;
		this.altText = altText;
	}

    // ================================================================================
    //	PUBLIC METHODS
    // ================================================================================

	// Substitutes saved text into the menu button.
	public final void cycleText()
	{
		// Trace for texts A, B, C: the first call shows B and leaves text B, saved C, alt A, and
		// the next calls show C and then A. A two-text button with A and B shows B, then A. button
		// must be non-null, so INFO entries cannot cycle.
		if (kind == MenuButton.PLAY_MODE_BUTTON)
		{
			button.setText(savedText);
			tempText = savedText;
			savedText = text;
			text = tempText;
		}
		else
		{
			button.setText(savedText);
			tempText = text;
			text = savedText;
			savedText = altText;
			altText = tempText;
		}
	}

}
