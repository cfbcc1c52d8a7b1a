/*
 * Judges each drop. update compares the front tile, and in some modes the back tile too, with its
 * shadow, flashes each side's result, then awards a point or ends the game. Practice ends once
 * twelve practice points are reached. endGame stores the record before notifying the game-over
 * screen, and the static match flags expose the last result to other code.
 */
package com.pelmerel.futiletiles.logic;

import com.pelmerel.futiletiles.GameScreen;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.sound.SoundPlayer;
import com.pelmerel.futiletiles.effects.ScoreText;
import com.pelmerel.futiletiles.effects.tiles.Tile;
import com.pelmerel.futiletiles.effects.tiles.TileBoard;
import com.pelmerel.futiletiles.scores.ScoreValue;

public final class TutorialController {
	private final TileBoard tiles;
	public final GameScreen game;
	public static float timeStep = 0.01f;
	public static int sessionCount;
	
	public static boolean leftMatched = false; 
	public static boolean rightMatched = false;
	
	Tile tile;
	Tile shadow;
	
	
	public TutorialController(GameScreen game) {
		this.game = game;
		tiles = game.tileBoard;	
	}

	
	/**
	 * Only slot 0 of each array is checked. Control scheme two needs equal frames, and the other
	 * schemes also need equal variants. For example, variant 1 frame 2 against variant 0 frame 2
	 * matches only under scheme two.
	 */
	private boolean checkPair(boolean front) {
		
		boolean matched = true;
		
		if (front) {
			tile = tiles.frontTiles[0];			
			shadow = tiles.frontShadows[0];
		}
		
		else {
			tile = tiles.backTiles[0];			
			shadow = tiles.backShadows[0];
		}
		
		if (GameSettings.isControlsTwo()) 
			matched = tile.frame == shadow.frame;
		else 	
			matched = (tile.variant == shadow.variant && tile.frame == shadow.frame);
		
		return matched;
	}
	
	
	private void endGame() {
		
		// Runs first so that newRecord is already set when onGameEnd runs.
		updateRecord();
		game.game.gameOverScreen.onGameEnd();
	
		game.game.soundPlayer.play(1);
		
		
	
		return;
		
	}
	
	
	private void awardPoint() {
		
		game.game.soundPlayer.play(0);

		if (!GameSettings.practiceMode) {
				
			ScoreValue achievements = game.settings.roundScore;
			// The stored score is read, raised by one and written back. The achievement unlocks
			// only on the step from 99 to 100.
			int newValue = ScoreValue.fromBytes(achievements.bytes);
			newValue += 1;
			if (newValue == 100) 
				GameSettings.unlockAchievement();
			
			achievements.setValue(newValue);
			GameScreen.points = newValue;
			
			ScoreText.showPoints();
			
		} else {
			
			ScoreText.showPracticeText();
		}
		
	}
	
	public final void update() {
		
		SoundPlayer.vibrate();
				
		// This check runs before any tile comparison, so once practicePoints reaches 12 the next
		// drop ends practice whatever the tiles show.
		if (GameSettings.practiceMode && GameScreen.practicePoints == 12) {
			GameSettings.endPractice();
			GameSettings.resetRound();
			
			awardPoint();
			endGame();
			
			return;
		}
		
		else if (GameSettings.isModeThree() || GameSettings.isModeSix()) {
			if (checkPair(true)) {	
				game.flashOverlay.setHighlight(tiles.frontShadows[0].currentColor(), 0, false);				
				awardPoint();
			}
			
			else {
				
				// The third highlight argument is true on a miss, and the second picks the side: 0
				// for front, 1 for back.
				game.flashOverlay.setHighlight(tiles.frontShadows[0].currentColor(), 0, true);
				
				endGame();
			}

		}
		
		else if (GameSettings.isModeFour()) {
			// The flags are cleared first so that a match from the previous drop cannot count.
			leftMatched = false;
			rightMatched = false;
							
			if (checkPair(true)) {
				leftMatched = true;
				game.flashOverlay.setHighlight(tiles.frontShadows[0].currentColor(), 0, false);				
			}
		
			else {
				
				game.flashOverlay.setHighlight(tiles.frontShadows[0].currentColor(), 0, true);
			}
			
			
			
			if (checkPair(false)) {
				rightMatched = true;
				game.flashOverlay.setHighlight(tiles.backShadows[0].currentColor(), 1, false);				
			}
		
			else {
				
				game.flashOverlay.setHighlight(tiles.backShadows[0].currentColor(), 1, true);
			}	
			
			
			// Mode four awards a point when either side matches; only a double miss ends the game.
			if (!leftMatched && !rightMatched) {
				endGame(); 
				return;}
			
			
			awardPoint();
			
		}
			
		else {
			
			leftMatched = false;
			rightMatched = false;
							
			if (checkPair(true)) {
				leftMatched = true;
				game.flashOverlay.setHighlight(tiles.frontShadows[0].currentColor(), 0, false);				
			}
		
			else {
				
				game.flashOverlay.setHighlight(tiles.frontShadows[0].currentColor(), 0, true);
			}
			
			
			
			if (checkPair(false)) {
				rightMatched = true;
				game.flashOverlay.setHighlight(tiles.backShadows[0].currentColor(), 1, false);				
			}
		
			else {
				
				game.flashOverlay.setHighlight(tiles.backShadows[0].currentColor(), 1, true);
			}	
			
			
			// Here both sides must match; a single miss ends the game.
			if (leftMatched && rightMatched) {
				awardPoint();
				return;
			}
			
			
			endGame(); 
			return;
		
		}
		
		}
		
	
	
	/** Clears the match results of the last drop. */
	public final void reset() {
		leftMatched = false;
		rightMatched = false;
	}

	public final void updateRecord() {
		if (GameSettings.practiceMode) {
			// The comparison is strictly greater, so tying the best score is not a new record.
			GameSettings.newRecord = GameScreen.practicePoints > game.settings.getBestScore();
		}
		else {
			int score = ScoreValue.fromBytes(game.settings.roundScore.bytes);
			GameSettings.newRecord = score > game.settings.getBestScore(); 
		}
		
		game.settings.commitScore();
		GameSettings.flushPrefs();
	}

}
