/*
 * Plays sound effects and music at volumes scaled by the player's settings, and vibrates the
 * device. The caller fills sounds and musics before calling play, because play indexes both arrays
 * directly. Only one music track plays at a time.
 */
package com.pelmerel.futiletiles.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.pelmerel.futiletiles.GameSettings;

public final class SoundPlayer {

	public static void vibrate() {
    	final int vibration = GameSettings.getVibrationVolume();
    	if (vibration > 0) {
    		Gdx.input.vibrate(vibration);
    	}
    }
	
	public final Sound[] sounds = new Sound[3];
	public final Music[] musics = new Music[2];
	public final float[] musicVolumes = {0.02f, 0.025f};
	private final float[] soundVolumes = {0.15f, 0.15f, 0.2f};

	/** Indices 0-2 play a sound, higher indices start the matching music track. */
	public final void play(int index) {
		if (GameSettings.isModeSix() && GameSettings.soundMuted) {
			return;
		}
		if (index <= 2) {
			// For example, a base of 0.15 with a sound setting of 10 gives 0.15 / 10 * 10 = 0.15.
			sounds[index].play(soundVolumes[index] / 10 * GameSettings.getSoundVolume());
		} else {
			// Index 3 selects musics[0], and index 4 selects musics[1].
			Music mu = musics[index - 3];
			// Returning here keeps a track that is already playing from restarting.
			if (mu.isPlaying()) {
				return;
			}
			// This stops the other track before the new one starts.
			stopMusic();
			mu.setVolume(musicVolumes[index - 3] * GameSettings.getMusicVolume());
			mu.play();
		}
	}

	public final void stopMusic() {
		for (Music mu : musics) {
			if (mu.isPlaying()) {
    			mu.stop();
    		}
		}
	}
	
}
