/*
 * Lets the player pick a play mode, control scheme and difficulty, and shows the matching text
 * from game.settings.describeScores. show seeds the static optionIndices from GameSettings and
 * computes scoreText before the base show runs buildMenu. buildMenu uses scoreText for the info
 * label and stores that label in the static scoreLabel. The cycle listeners then change
 * optionIndices and call refreshScore to rewrite that label, so refreshScore only works after
 * buildMenu has run.
 */
package com.pelmerel.futiletiles.menu;

import com.badlogic.gdx.Input.Keys;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuLabels;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;

public final class ShareScoreScreen extends MenuScreen
{

	// ================================================================================
	//	CONSTRUCTORS
	// ================================================================================

	private final String[] buttonLabels;
	/**
	 * It is static so that the static refreshScore can reach it, and each buildMenu replaces it
	 * with the newest label.
	 */
	private static MenuButton scoreLabel;
    /**
     * Index 0 is play mode, 1 is controls and 2 is difficulty, and each holds 0 to 2.
     */
    public static int[] optionIndices = new int[3];
    String scoreText;

	public ShareScoreScreen(final MainGame game)
	{
		super(game);
		buttonLabels = new String[] {"Share Top Score", "Back to Scores Menu"};
	}

	// ================================================================================
	//	PUBLIC METHODS
	// ================================================================================

    protected static void refreshScore(final MainGame game)
    {
    	scoreLabel.label.setText(game.settings.describeScores(
    		optionIndices[0],
    		optionIndices[1],
    		optionIndices[2]
    	));
    }

	@Override
	public final void buildMenu() {
		super.buildMenu();
		if (GameSettings.isModeThree())
		{
			// Each ordering starts from a different entry and then follows the array's cyclic
			// order, so the three-text button moves one entry per press. With mode three, index 0
			// shows playModeLabels[0], and a press moves both to 1.
			lastButton = new MenuButton(
				game,
				MenuLabels.playModeLabels[0],
				MenuLabels.playModeLabels[1],
				MenuLabels.playModeLabels[2]
			);
		}
		else if (GameSettings.isModeFour())
		{
			lastButton = new MenuButton(
				game,
				MenuLabels.playModeLabels[1],
				MenuLabels.playModeLabels[2],
				MenuLabels.playModeLabels[0]
			);
		}
		else
		{
			lastButton = new MenuButton(
				game,
				MenuLabels.playModeLabels[2],
				MenuLabels.playModeLabels[0],
				MenuLabels.playModeLabels[1]
			);
		}
		lastButton.root.addListener(new CyclePlayModeListener(this, game, lastButton));
		items.add(lastButton);
		if (GameSettings.isControlsZero())
		{
			lastButton = new MenuButton(
				game,
				MenuLabels.tapControlLabels[1],
				MenuLabels.tapControlLabels[2],
				MenuLabels.tapControlLabels[0]
			);
		}
		else if (GameSettings.isControlsOne())
		{
			lastButton = new MenuButton(
				game,
				MenuLabels.tapControlLabels[2],
				MenuLabels.tapControlLabels[0],
				MenuLabels.tapControlLabels[1]
			);
		}
		else
		{
			lastButton = new MenuButton(
				game,
				MenuLabels.tapControlLabels[0],
				MenuLabels.tapControlLabels[1],
				MenuLabels.tapControlLabels[2]
			);
		}
		lastButton.root.addListener(new CycleControlsListener(this, game, lastButton));
		items.add(lastButton);
		// Only difficultyLabels[1] and [2] ever appear on this two-text button, which swaps them
		// on each press.
		if (!GameSettings.isDifficultyHard())
		{
			lastButton = new MenuButton(
				game,
				MenuLabels.difficultyLabels[1],
				MenuLabels.difficultyLabels[2]
			);
		}
		else
		{
			lastButton = new MenuButton(
				game,
				MenuLabels.difficultyLabels[2],
				MenuLabels.difficultyLabels[1]
			);
		}
		lastButton.root.addListener(new CycleDifficultyListener(this, game, lastButton));
		items.add(lastButton);
		scoreLabel = new MenuButton(game, MenuButton.INFO, scoreText);
		items.add(scoreLabel);
		// super.buildMenu resets nextLabelIndex to 0, so these two reads take buttonLabels[0] and
		// then [1] on every rebuild.
		lastButton = new MenuButton(game, buttonLabels[nextLabelIndex++]);
		lastButton.root.addListener(new ShuffleListener(this, game));
		items.add(lastButton);
		lastButton = new MenuButton(game, buttonLabels[nextLabelIndex++]);
		lastButton.root.addListener(new BackToMainListener(this, game));
		items.add(lastButton);
	}

	@Override
	public final boolean keyDown(final int keycode)
	{
		// Replaces the base back handling: Back or Space always goes to the leaderboards screen,
		// whatever backEnabled and returnSlot hold.
		if (keycode == Keys.BACK || keycode == Keys.SPACE)
		{
			game.setScreen(game.leaderboardsScreen);
		}
		return false;
	}

	@Override
	public final void show()
	{
		optionIndices[0] = GameSettings.isModeThree() ?
			0 :
			GameSettings.isModeFour() ?
				1 :
				2;
		optionIndices[1] = GameSettings.isControlsZero() ?
			0 :
			GameSettings.isControlsOne() ?
				1 :
				2;
		optionIndices[2] = GameSettings.practiceMode ?
			0 :
			!GameSettings.isDifficultyHard() ?
				1 :
				2;
        // Must run before super.show, because show calls buildMenu, and buildMenu reads scoreText
        // for the info label.
        scoreText = game.settings.describeScores(
        	optionIndices[0],
        	optionIndices[1],
        	optionIndices[2]
        );
		super.show();
	}

}
