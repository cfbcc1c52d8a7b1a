/*
 * Keeps game-wide settings and saved records, mostly in static fields, backed by one libGDX
 * Preferences store. The constructor opens the store and loads four records: achievements, the
 * high-score table, the star rating and the high-score flags. Each is a Kryo-serialized object,
 * Base64-encoded into a string preference, and a default is created and staged when one is absent.
 * Menus change player mode, controls and difficulty through the cycle and set methods, and
 * saveModes and loadModes carry those choices across runs. The put helpers only stage values:
 * nothing reaches storage until flushPrefs runs, which some save methods call themselves.
 */
package com.pelmerel.futiletiles;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.pelmerel.futiletiles.playgames.Font;
import com.pelmerel.futiletiles.scores.AchievementsSaved;
import com.pelmerel.futiletiles.scores.HighScoreFlags;
import com.pelmerel.futiletiles.scores.HighScoreTable;
import com.pelmerel.futiletiles.scores.ScoreValue;
import com.pelmerel.futiletiles.scores.StarRating;

public final class GameSettings {

	public static float screenWidth;
	public static float screenHeight;
	public static boolean unusedFlag = false;
	public static ApplicationType appType;
	public static Font platform;

	/**
	 * Player mode, one of 3 to 6. The constructor resets it to 3 and loadModes restores the saved
	 * value.
	 */
	private static int playerMode = 3;
	private static int controlsMode = 0;
	public static boolean tutorialDone = false;
	/**
	 * With both this and difficultyEasy false, the difficulty is Default (index 1).
	 */
	private static boolean difficultyHard = false;

    static final Kryo kryo;
	HighScoreTable highScoreTable;
	public static StarRating starRating;
    private static HighScoreFlags highScoreFlags;

	/**
	 * Shared serialization buffer, replaced by each constructor call and cleared before every
	 * save. A record must fit in its 1000 bytes, because a Kryo Output over a fixed array cannot
	 * grow.
	 */
	static Output output;

	public static boolean highEndGraphics = true;
    public static boolean flagJ = false;
	public static boolean difficultyEasy = false;
	public static boolean flagK = true;
	public static boolean flagL = false;
	public static boolean flagM = false;
	private static boolean promptEnabled = false;
	public static boolean flagN = false;
	public static boolean flagP = false;
	public static boolean flagT = false;
	/**
	 * Cached copy of the last status given to saveRateStatus; shouldPromptRate reads the stored
	 * preference instead.
	 */
	private static int rateStatus = -100;
	public static boolean flagW = false;
	public static boolean flagX = false;

	public static String congratsText = "Congrats! Futile Difficulty for FREE!!!";

	/** Shown on the intro once Futile has been unlocked; an offer may bring its own notice. */
	public static String popupNotice = congratsText;
	public static boolean showLabel = false;

	/** Set by the practice prompt; the practice round scores by practicePoints. */
	public static boolean practiceMode = false;
	/** Set when a practice round is passed and the difficulty is back at Default. */
	public static boolean inDefaultDifficulty = false;
	public static boolean newRecord = false;
	public static boolean inGame = false;
	public static boolean fixedTimeStep = false;
	public static boolean halfSpeed = false;
	public static boolean easeDrops = true;
	public static boolean tutorialEnabled = true;
	/** Experimental mode plays no sounds, which the microphone would hear. */
	public static boolean soundMuted = true;
	public static boolean lowLastScore = false;
	public static boolean roundFinished = false;
	public static boolean roundAbandoned = false;
	public static boolean scoreSubmitted = false;
	public static boolean pendingSignIn = false;
	public static boolean signedIn = false;
	public static boolean fromMainMenu = false;
	public static boolean menuActive = false;
	public static boolean soundPending = false;
	public static boolean startupFlag = false;

	public static AchievementsSaved achievementsSaved = null;

	public final ScoreValue roundScore;

	private static String starRatingKey;

	/**
	 * These initial 8s are replaced when the constructor reads the stored volumes, which default
	 * to 7.
	 */
	private static int soundVolume = 8;
	private static int musicVolume = 8;
	private static int vibrationVolume = 8;

	/**
	 * Opened by the constructor or by getPrefBoolean. The other get and put helpers dereference it
	 * directly, so one of those two must have run first.
	 */
	private static Preferences prefs = null;

    static {
        starRatingKey = "ksdfsdgsdg";
        kryo = new Kryo();
    }

	/**
	 * Serializes starRating, Base64-encodes the bytes and stages the result without flushing, so
	 * it reaches storage only at the next flushPrefs.
	 */
	private static void saveStarRating() {
		output.clear();
		kryo.writeObject(output, starRating);
		putPrefString(starRatingKey, String.valueOf(Base64Coder.encode(output.toBytes())));
		output.close();
	}

	/**
	 * After loading the records it reads the volumes, then resets to player mode 3, controls 0 and
	 * Default difficulty, so loadModes must be called afterwards to restore saved choices.
	 */
	public GameSettings(Font platform) {
		output = new Output(new byte[1000]);
		GameSettings.platform = platform;
		roundScore = new ScoreValue(platform);

		kryo.setAsmEnabled(true);
		kryo.register(AchievementsSaved.class);

		if (prefs == null) {
			prefs = Gdx.app.getPreferences(".prefs");
		}

		// achievementsSaved is static and is read only while it is still null, so a later
		// constructor call keeps the in-memory copy; the other three records are reread each time.
		if (achievementsSaved == null) {
			String prefString = getPrefString("saavu");
			if (prefString != null) {
				Input input = new Input(Base64Coder.decode(prefString)); 
				achievementsSaved = kryo.readObject(input, AchievementsSaved.class);
				input.close();
			} else {
				achievementsSaved = new AchievementsSaved();
			}
		}

		String prefString = getPrefString("dsmdsfs");
		if (prefString != null) {
			Input input = new Input(Base64Coder.decode(prefString)); 
			highScoreTable = kryo.readObject(input, HighScoreTable.class);
			input.close();				
		} else {
			// With no stored table, records hasSavedGame as false and stores a fresh table;
			// neither is flushed here.
			putPrefBoolean("fsdfsdgsdfgvvsd", false); 
			highScoreTable = new HighScoreTable();

			saveHighScoreTable();
		}

		prefString = getPrefString(starRatingKey);
		if (prefString != null) {
			Input input = new Input(Base64Coder.decode(prefString)); 
			starRating = kryo.readObject(input, StarRating.class);
			input.close();				
		} else {
			starRating = new StarRating();

			saveStarRating();
		}

		prefString = getPrefString("gouuydfggbdc");
		if (prefString != null) {
			Input input = new Input(Base64Coder.decode(prefString)); 
			highScoreFlags = kryo.readObject(input, HighScoreFlags.class);
			input.close();				
		} else {
			highScoreFlags = new HighScoreFlags();
			output.clear();
			kryo.writeObject(output, highScoreFlags);
			putPrefString("gouuydfggbdc", String.valueOf(Base64Coder.encode(output.toBytes())));
			// This flush also commits every default staged above it. When stored flags already
			// exist, those defaults stay staged until a later flush.
			flushPrefs();
			output.close();
		}

		soundVolume = getPrefInt("sound_volume", 7);
		musicVolume = getPrefInt("music_volume", 7);
		vibrationVolume = getPrefInt("vibration_volume", 7);

		setDifficultyHard(false);
		difficultyEasy = false;
		controlsMode = 0;
		playerMode  = 3;
	}

	private void saveHighScoreTable() {
		output.clear();
		kryo.writeObject(output, highScoreTable);
		putPrefString("dsmdsfs", String.valueOf(Base64Coder.encode(output.toBytes())));
		output.close();
	}

	private static String getPrefString(String key) {
		return prefs.getString(key, null);
	}

	/**
	 * Must run once the libGDX application is up, since it reads the backbuffer size and
	 * application type. The screen size is captured only here.
	 */
	public static void initGraphicsInfo() {
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		appType = Gdx.app.getType();

		highEndGraphics = getPrefBoolean("high_end_graphics", true);
		// markGameRun records the first round; later starts skip the intro.
		tutorialDone = getPrefBoolean("has_game_been_run", false);
	}

	/**
	 * The only helper that opens the preferences itself, so it works even before the constructor
	 * has run.
	 */
	public static boolean getPrefBoolean(String key, boolean defaultValue) {
		if (prefs == null) {
			prefs = Gdx.app.getPreferences(".prefs");
		}
		return prefs.getBoolean(key, defaultValue);
	}

	/**
	 * Flips the flag and stages it; the value is stored only once flushPrefs runs.
	 */
	public static void toggleHighEndGraphics() {
		highEndGraphics = !highEndGraphics;
		putPrefBoolean("high_end_graphics", highEndGraphics);
	}

	/**
	 * addScore receives this settings object to read the round's data. The updated table is staged
	 * but not flushed.
	 */
	public void addCurrentScore() {
		highScoreTable.addScore(this);
		saveHighScoreTable();
	}

	public String describeScores(int mode, int controls, int difficulty) {
		return highScoreTable.describeScores(mode, controls, difficulty);
	}

	public void saveAchievements() {
		achievementsSaved.makeAchievementsAndScores(roundScore);
		saveAchievementsStore();
	}

	/**
	 * Unlike the table and star-rating saves, this one flushes, which also commits anything else
	 * staged.
	 */
	public static void saveAchievementsStore() {
		output.clear();
		kryo.writeObject(output, achievementsSaved);
		putPrefString("saavu", String.valueOf(Base64Coder.encode(output.toBytes())));
		flushPrefs();
		output.close();		
	}

	public int getScore(int mode, int controls, int difficulty) {
		return highScoreTable.getScore(mode, controls, difficulty, 0);
	}

	/**
	 * A missing key reads as false. The constructor stages false when it creates a fresh table,
	 * and clearSavedGame stores false.
	 */
	public static boolean hasSavedGame() {
		return getPrefBoolean("fsdfsdgsdfgvvsd", false);
	}

	public static boolean isControlsOne() {
		return controlsMode == 1;
	}

	public static boolean isControlsTwo() {
		return controlsMode == 2;
	}

	public static boolean isControlsZero() {
		return controlsMode == 0;
	}

	public static boolean isEnabled() {
		return true;
	}

	/**
	 * Maps controls 2 to label 0, controls 0 to label 1, and anything else to label 2.
	 */
	public static int getControlsLabelIndex() {
		int retIndex = 0; 
		if (isControlsTwo()) {
			retIndex = 0;
		} else if (isControlsZero()) {
			retIndex = 1;
		} else {
			retIndex = 2;
		}
		return retIndex;
	}

	/**
	 * Cycles 2 to 0, 0 to 1 and 1 to 2, except that in player mode six 1 goes back to 0, so that
	 * mode only alternates between 0 and 1.
	 */
	public static void cycleControls() {
		if (isControlsTwo()) {
			controlsMode = 0;
		} else if (isControlsZero()) {
			controlsMode = 1;
		} else if (isModeSix()) {
			controlsMode = 0;
		} else {
			controlsMode = 2;
		}
	}

	public static void enableFlagW() {
		flagW = true;
	}

	/**
	 * Any player mode other than 3, 4 or 5 is stored as 6, and any controls other than 0 or 1 as
	 * 2. Difficulty is stored as 0 easy, 1 Default or 2 hard, and easy wins if both flags are set.
	 * There is one flush, at the end.
	 */
	public static void saveModes() {
		if (isModeThree()) {
			putPrefInt("PLAYER_MODE_SAVED_STRING", 3);
		} else if (isModeFour()) {
			putPrefInt("PLAYER_MODE_SAVED_STRING", 4);
		} else if (isModeFive()) {
			putPrefInt("PLAYER_MODE_SAVED_STRING", 5);
		} else {
			putPrefInt("PLAYER_MODE_SAVED_STRING", 6);
		}

		if (isControlsZero()) {
			putPrefInt("CONTROLS_MODE_SAVED_STRING", 0);
		} else if (isControlsOne()) {
			putPrefInt("CONTROLS_MODE_SAVED_STRING", 1);
		} else {
			putPrefInt("CONTROLS_MODE_SAVED_STRING", 2);
		}

		if (difficultyEasy) {
			putPrefInt("DIFFICULTY_MODE_SAVED_STRING", 0);
		} else if (!difficultyHard) {
			putPrefInt("DIFFICULTY_MODE_SAVED_STRING", 1);
		} else {
			putPrefInt("DIFFICULTY_MODE_SAVED_STRING", 2);
		}

		flushPrefs();
	}

	private static void putPrefInt(String key, int value) {
		prefs.putInteger(key, value);
	}

	/**
	 * Passes the platform to its own ensureSignedIn and returns true whatever that does.
	 */
	public static boolean platformReady() {
		platform.ensureSignedIn(platform);
		return true;
	}

	/**
	 * Defaults are mode 3, controls 0 and Default. A stored value outside the listed cases leaves
	 * the current field as it was.
	 */
	public static void loadModes() {
		int saved = getPrefInt("PLAYER_MODE_SAVED_STRING", 3);
		switch (saved) {
		case 3:
			playerMode = 3;
			break;
		case 4:
			playerMode = 4;
			break;
		case 5:
			playerMode = 5;
			break;
		case 6:
			playerMode = 6;
			break;
		}

		saved = getPrefInt("CONTROLS_MODE_SAVED_STRING", 0);
		switch (saved) {
		case 0:
			controlsMode = 0;
			break;
		case 1:
			controlsMode = 1;
			break;
		case 2:
			controlsMode = 2;
			break;
		}

		saved = getPrefInt("DIFFICULTY_MODE_SAVED_STRING", 1);
		switch (saved) {
		case 0: 
			difficultyEasy = true;
			setDifficultyHard(false);
			break;
		case 1:
			difficultyEasy = false;
			setDifficultyHard(false);
			break;
		case 2:
			difficultyEasy = false;
			setDifficultyHard(true);
			break;
		}
	}

	public static void resetControls() {
		controlsMode = 0;
	}

	/**
	 * Easy is checked first, so it wins if both flags are true; only the case where neither flag
	 * is set gives 1.
	 */
	public static int getDifficulty() {
		return difficultyEasy ? 0 : (!difficultyHard ? 1 : 2);
	}

	public static void cycleDifficulty() {
		if (difficultyEasy) {
			setDifficultyHard(false);
			difficultyEasy = false;
		} else if (!difficultyHard){
			setDifficultyHard(true);
			difficultyEasy = false;
		} else {
			setDifficultyHard(false);
			difficultyEasy = true;
		}
	}

	/**
	 * The marker saved here is what isUnlocked later compares against.
	 */
	public static void setupPlatform(Font p) {
		flagM = true;
		p.saveMarker();
	}

	public static boolean matchesCode654(Font p) {
		return p.getGraphicsSetting() == 654;
	}

	public static boolean matchesCode3523(Font p) {
		return p.getSavedMarker() == 3523;
	}

	public static void setDifficultyEasy() {
		difficultyEasy = true;
		setDifficultyHard(false);

	}

	/**
	 * Stores and flushes before caching. Any nonzero status stops shouldPromptRate from asking
	 * again.
	 */
	public static void saveRateStatus(int status) {
		putPrefInt("pref_string", status);
		flushPrefs();
		rateStatus = status;
	}

	public static void updateStarRating(int score) {
		starRating.updateStars(score);
		saveStarRating();
	}

	public static boolean isDifficultyHard() {
		return difficultyHard;
	}

	/**
	 * Turning hard on clears easy; turning it off leaves easy as it was.
	 */
	public static void setDifficultyHard(boolean hard) {
		difficultyHard = hard;
		if (difficultyHard) {
			difficultyEasy = false;
		}
	}

	public int getBestScore() {
		return highScoreTable.getBestScore();
	}

	private static boolean isModeFive() {
		return playerMode == 5; 
	}

	public static boolean isModeSix() {
		return playerMode == 6;
	}

	public static boolean isModeThree() {
		return playerMode == 3; 
	}

	public static boolean isModeFour() {
		return playerMode == 4;
	}

	/**
	 * Writes only when GameScreen.points is strictly greater than the stored value, so a tie is
	 * not rewritten. The write is staged, not flushed.
	 */
	public static void storeTopScoreIfHigher() {
		if (getPrefInt(getModeKey(), 0) < GameScreen.points) {
			putPrefInt(getModeKey(), GameScreen.points);
		}
	}

	/**
	 * Every branch falls through to the same return, so all controls and difficulty combinations
	 * share one stored top score.
	 */
	private static String getModeKey() {
		if (isControlsZero()) {
			if (difficultyHard) {
			} else {
			}
		} else {
			if (difficultyHard) {
			} else {
			}
		}

		return "ndsn332";		
	}

	/**
	 * Maps player modes 3 to 6 onto indexes 0 to 3; any other value gives 0.
	 */
	public static int getModeIndex() {
		int retIndex = 0; 
		if (isModeThree()) {
			retIndex = 0;
		} else if (isModeFour()) {
			retIndex = 1;
		} else if (isModeFive()) {
			retIndex = 2;
		} else if (isModeSix()) {
			retIndex = 3;
		}
		return retIndex;
	}

	/**
	 * Cycles 3, 4, 5, 6 and back to 3; any unknown mode also goes to 3.
	 */
	public static void cyclePlayerMode() {
		if (isModeThree()) {
			playerMode = 4;
		} else if (isModeFour()) {
			playerMode = 5;
		} else {
			if (isModeFive()) {
				playerMode = 6;
			} else {
				playerMode = 3;
			}
		}
	}

	public static int getStoredTopScore() {
		return getPrefInt(getModeKey(), 0);
	}

	public static boolean readFlag() {
		return getPrefBoolean("Igmksdmvsdsdmvb", true);
	}

	public static void resetFlag() {
		putPrefBoolean("Igmksdmvsdsdmvb", false);
		flushPrefs();
	}

	public static void putPrefBoolean(String key, boolean value) {
		prefs.putBoolean(key, value);
	}

	public static void flushPrefs() {
		prefs.flush();
	}

	private static int getPrefInt(String key, int defaultValue) {
		return prefs.getInteger(key, defaultValue);
	}

	private static void putPrefString(String key, String value) {
		prefs.putString(key, value);
	}

	public static void markGameRun() {
		putPrefBoolean("has_game_been_run", true);
	}

	public static TweenEquation getDefaultEase() {
		return Linear.INOUT;
	}

	public static int getControlsMode() {
		return controlsMode;
	}

	/**
	 * The volume setters change memory only; saveVolumes writes all three and flushes.
	 */
	public static void setSoundVolume(int volume) {
		soundVolume = volume;
	}

	public static void setMusicVolume(int volume) {
		musicVolume = volume;
	}

	public static void setVibrationVolume(int volume) {
		vibrationVolume = volume;
	}

	public static void saveVolumes() {
		putPrefInt("sound_volume", soundVolume);
		putPrefInt("music_volume", musicVolume);
		putPrefInt("vibration_volume", vibrationVolume);
		flushPrefs();
	}

	public static int getSoundVolume() {
		return soundVolume;
	}

	public static int getMusicVolume() {
		return musicVolume;
	}

	public static int getVibrationVolume() {
		return vibrationVolume;
	}
	/** True once saveMarker has stored its value. */
	public static boolean isUnlocked(Font p) {
		return matchesCode3523(p);
	}

	/** Unlocks Futile difficulty and shows the notice on the intro. */
	public static void unlock(Font p) {
		setupPlatform(p);
		showLabel = true;
	}

	/** 100 points in Default difficulty unlock Futile. */
	public static void unlockAchievement() {
		unlock(platform);
	}

	/** Futile stays locked until it is unlocked: a locked choice falls back to Default. */
	public static void applyDifficulty() {
		if (difficultyHard && !isUnlocked(platform)) {
			setDifficultyHard(false);
		}
	}

	public static void beginPractice() {
		practiceMode = true;
		setDifficultyEasy();
	}

	/** Leaves the practice difficulty; practiceMode stays until Default is chosen. */
	public static void endPractice() {
		difficultyEasy = false;
	}

	public static void resetRound() {
		inDefaultDifficulty = getDifficulty() == 1;
	}

	public static boolean isAlternateRules() {
		return difficultyEasy;
	}

	/** A practice session is the game that stays active between rounds. */
	public static boolean hasActiveGame() {
		return practiceMode;
	}

	public static boolean canResume() {
		return !GameScreen.paused;
	}

	public static void endActiveGame() {
		practiceMode = false;
	}

	/**
	 * Writes the same key that hasSavedGame reads, and flushes at once.
	 */
	public static void clearSavedGame() {
		putPrefBoolean("fsdfsdgsdfgvvsd", false);
		flushPrefs();
	}

	public static void setControlsMode(int mode) {
		controlsMode = mode;
	}

	public static void setPromptEnabled(boolean enabled) {
		promptEnabled = enabled;
	}

	/** Asks for a rating until the player has answered the rating screen. */
	public static boolean shouldPromptRate() {
		// Reads the stored value rather than the cached rateStatus. A missing key counts as 0, so
		// the prompt shows until saveRateStatus stores a nonzero status.
		return getPrefInt("pref_string", 0) == 0;
	}

	public static boolean isSignedInWith(Font font) {
		return font.isSignedIn();
	}

	public static void requestSignIn() {
		platform.startSignIn();
	}

	/** Adds the round's score to the top three and the achievements data. */
	public void commitScore() {
		// The table save is only staged; the flush inside saveAchievements then commits both
		// records together.
		addCurrentScore();
		saveAchievements();
	}
}
