package com.pelmerel.futiletiles.menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.math.MathUtils;
import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;
import com.pelmerel.futiletiles.scores.ScoreValue;

/**
 * The screen shown after a game ends
 */
public final class GameOverScreen extends MenuScreen {
	// The labels for menu items in this menu
	private final String[] labels = {
			"Share Score",
			"Top Scores",
			"Play Again",
			"Exit",
	};

	// Whether practice difficulty was passed; hides the score texts
	public static boolean practicePassed = false;
	// Whether to show the hint on unlocking Futile Mode
	static boolean showUnlockHint = false;
	
	// The text shown on this screen
	static String topScoreText;
	/**
	 * This is static and set by updateScoreText(), which RateGameScreen.show() also calls.
	 */
	private static String scoreText;

	protected boolean tipShown = false;

	// How many games have ended
	int playCount = 0;
	// Low-score games since the last reset, used for the rating prompt
	private int failStreak = 0;
	
	/**
	 * Sets up the game over screen
	 * @param game the game
	 */
	public GameOverScreen( final MainGame game ) {
		super( game );
	}

	/**
	 * Updates the Game Over score text
	 */
	public static void updateScoreText( MainGame game )
	{
		// In practice mode show the practice points instead of the score
		if(GameSettings.practiceMode)
			scoreText = "Score: " + GameScreen.practicePoints;
		else
		if(GameSettings.newRecord)
			scoreText = "New Top Score: " +
					ScoreValue.fromBytes(game.settings.roundScore.bytes);
		else
			scoreText = "Score: " +
			ScoreValue.fromBytes(game.settings.roundScore.bytes);
	}

	// Show the tip on the second and fifth game
	private void showTip()
	{
		// playCount is incremented in onGameEnd() before this check, so the tip appears after the
		// second and fifth finished games. It is skipped under controls two or mode six.
		if(!GameSettings.isControlsTwo()
		&& !GameSettings.isModeSix() &&
		(playCount == 2 || playCount == 5))
		{
			game.platform.showToast("TIP: Two fingers at the same time rotates twice!");
		}
	}
	
	/**
	 * Build the menu of the game over screen.
	 */
	@Override
	public final void buildMenu() {
		super.buildMenu();

		// A skipped button still uses up its label index so later buttons keep their labels. For
		// example, in practice mode both Share and Top are skipped, and the last button still gets
		// "Exit".
		if(!GameSettings.practiceMode)
		{
			lastButton = new MenuButton( game, labels[nextLabelIndex++] );
			lastButton.root.addListener( new ShareScoreListener(this, game) );
			items.add(lastButton);
		} else
			nextLabelIndex++;
		
		if( !GameSettings.practiceMode && !GameSettings.isModeSix() )
		{
			lastButton = new MenuButton( game, MenuButton.SIMPLE, labels[nextLabelIndex++] );
			lastButton.root.addListener( new TopScoresListener(this, game) );
			items.add( lastButton );
		} else
			nextLabelIndex++;
		
		// The replacement label also advances the index, so the last button still reads "Exit".
		if( GameSettings.practiceMode && GameSettings.inDefaultDifficulty )
		{
			lastButton = new MenuButton( game, "Play in Default Difficulty" );
			lastButton.root.addListener( new PracticeDifficultyListener(this, game) );
			++nextLabelIndex;
		}
		else
		{
			lastButton = new MenuButton( game, labels[nextLabelIndex++] );
			lastButton.root.addListener( new PlayAgainListener(this, game) );
		}
		items.add( lastButton );
	
		// This button is labelled "Exit" but its listener opens the mode menu.
		lastButton = new MenuButton( game, MenuButton.SIMPLE, labels[nextLabelIndex++] );
		lastButton.root.addListener( new ReturnToMainMenuListener(this, game) );
		items.add( lastButton );
	}

	/**
	 * Draws the score texts of this screen
	 */
	public final void drawScoreTexts()
	{
		// Practice passed prompt
		if(practicePassed);
		else
		// Check practice state, do not render score
		if(GameSettings.practiceMode && GameSettings.inDefaultDifficulty)
		{
			// This is reached only while practicePassed is false; once it is set, drawScoreTexts()
			// draws nothing.
			game.font.setColor(1, 1, 1, 1);
			// The scale is saved because the font is shared, and it is restored afterwards.
			// cosDeg(elapsedTime * 400) repeats every 0.9 s and moves the scale by ±1%. With
			// screenWidth 4800, the scale swings between 0.99 and 1.01.
			float srcScaleX = game.font.getScaleX();
			
			// Pulsate the text scale
			game.font.setScale((1f + 0.01f * MathUtils.cosDeg(GameScreen.elapsedTime * 400f))*GameSettings.screenWidth/4800);
			
			TextBounds
				tb = game.font.getBounds( "Congratulations! You passed Practice Difficulty!" );

			// The text is centred horizontally. x is half the screen width minus half the text
			// width, and y is 96% of the height plus a quarter of the text height.
			game.font.draw( game.batch,
					"Congratulations! You passed Practice Difficulty!",
					(GameSettings.screenWidth * 0.5f - tb.width / 2f),
					GameSettings.screenHeight * 0.96f + tb.height / 4f);
			
			game.font.setScale( srcScaleX );
		}
		else
		{
			game.font.setColor(1, 1, 1, 1);
			// The scale is saved before drawing and restored at the end of this branch.
			float srcScaleX = game.font.getScaleX();
			// Render the score or tile size
			if(GameSettings.practiceMode)
			{
				// In practice mode the HUD is refreshed instead of drawing the score texts.
				game.gameScreen.scoreText.refresh();
			}
			else
			{
				// Pulsate the text scale
				game.font.setScale((1f + 0.01f * MathUtils.cosDeg(GameScreen.elapsedTime * 400f))*GameSettings.screenWidth/3600);
				
				// Draw the score
				TextBounds
					tb = game.font.getBounds( scoreText );

				// The score divisor is 3600, which gives larger text than the 4800 used for the
				// practice message.
				game.font.draw( game.batch,
						scoreText,
						(GameSettings.screenWidth * 0.5f - tb.width / 2f),
						GameSettings.screenHeight * 0.96f + tb.height / 4f);
				
				// Shrink it once
				game.font.setScale(GameSettings.screenWidth/5000f);
				
				// Draw the top score
				tb = game.font.getBounds( topScoreText );

				// The top score is drawn at a 1% left margin with scale screenWidth/5000.
				// drawMultiLine is used so the text may span lines.
				game.font.drawMultiLine( game.batch,
						topScoreText,
						GameSettings.screenWidth * 0.01f,
						GameSettings.screenHeight * 0.98f + tb.height / 4f);
				
				// Notify user on how to unlock Futile Mode
				if( showUnlockHint )
				{
					// The hint is right-aligned: x is 99% of the width minus the text width.
					tb = game.font.getBounds("100 Unlocks Futile");
					
					game.font.drawMultiLine(game.batch,
							"100 Unlocks Futile",
							GameSettings.screenWidth * 0.99f - tb.width,
							GameSettings.screenHeight * 0.98f + tb.height / 4f);
					
				}
			}
			
			game.font.setScale( srcScaleX );
		}
	}
	
	/**
	 * Updates the top score text
	 */
	final void updateTopScore()
	{
		// Get high-scores
		if( !GameSettings.isModeSix() )
			topScoreText= "Top Score: " + game.settings.getBestScore();
		// Display Mode Six high-score
		else
			topScoreText = "Top Score: " +
					GameSettings.getStoredTopScore();
	}
	
	/**
	 * Handles the end of a game by choosing the next screen
	 */
	public final void onGameEnd() {
		// Reset game state
		game.gameScreen.screenLogic.reset();
		
		// Update game play count for displaying tips
		++playCount;
		
		// The rating path runs only while the game is not yet rated and futile mode is off. Timed
		// and practice games never prompt.
		if(!GameSettings.getPrefBoolean("rated", false) && !GameSettings.isDifficultyHard())
		{
			// Do not prompt rating
			if(GameSettings.isModeSix() || GameSettings.practiceMode)
			{
				showTip();
				game.setScreen( game.gameOverScreen );
			} 
			else 
			{
				// Get the final score
				int score = ScoreValue.fromBytes(
						game.settings.roundScore.bytes);
				// Prompt social share
				if(score > 10)
				{
					// Scores above 10 go to the share screen and reset the low-score streak.
					game.setScreen(game.shareScoreScreen);
					failStreak = 0;
				}
				// Prompt top scores listing
				else if(score > 10)
				{
					showTip();
					game.setScreen( game.gameOverScreen );
					failStreak = 0;
				}
				// Prompt move on
				else
				{
					showTip();
					// Example: after four games in a row scoring 10 or less, the fourth opens the
					// rating screen if shouldPromptRate() allows it, and the streak resets to 0.
					++failStreak;
					
					// Prompt rating
					if(failStreak >= 4 &&
					// Verify that rating is not ignored
					GameSettings.shouldPromptRate() )
					{
						failStreak = 0;
						game.setScreen( game.rateGameScreen );
					}
					else
						game.setScreen( game.gameOverScreen );
				}
			}
		} else
		{
			// Check whether scores should be ignored
			if(GameSettings.isModeSix() || GameSettings.practiceMode)
				game.setScreen( game.gameOverScreen );
			else
			// Check for effort
			if(ScoreValue.fromBytes(
					game.settings.roundScore.bytes) < 10 )
			{
				// In this branch only scores below 10 count toward the streak.
				++failStreak;
				
				// Check for rating fail-safe
				if(failStreak >= 4 &&
					// Verify that rating is not ignored
					GameSettings.shouldPromptRate() )
				{
					failStreak = 0;
					// Prompt for rating the game
					game.setScreen( game.rateGameScreen );
				}
				else
					// Continue to play
					game.setScreen( game.gameOverScreen );
			}
			else
			{
				// Reset the fail counter
				failStreak = 0;
				
				game.setScreen( game.gameOverScreen );
			}
		}
	}
	
	@Override
	public final void hide()
	{
		// Dismisses any message shown by showTip() or show() before leaving.
		game.platform.dismissMessage();
		super.hide();
	}
	
	/**
	 * Draw everything. delta is time since last render in seconds.
	 */
	@Override
	public final void render(float delta) {
		super.render(delta);
		
		// Start drawing the text for the context
		game.batch.begin();
		
		// drawScoreTexts() draws with the batch, so it must stay between begin() and end().
		drawScoreTexts();
		
		// Finish
		game.batch.end();
	}

	@Override
	public final void show()
	{
		if(GameSettings.isDifficultyHard())
			game.platform.showToast("Futile Difficulty Activated");
		
		// Ensure there is no saved state
		if (GameSettings.hasSavedGame())
			GameSettings.clearSavedGame();
		
		// With this flag false, the back key on LeaderboardsScreen returns here.
		GameSettings.fromMainMenu = false;
		
		GameScreen.paused = false;
		
		// Texts are refreshed before super.show() so the first frame shows the current scores.
		updateTopScore();
		updateScoreText( game );
		
		if( game.platform.hasPendingMessage() )
			game.platform.clearPendingMessage();
		
		super.show();
	}
}
