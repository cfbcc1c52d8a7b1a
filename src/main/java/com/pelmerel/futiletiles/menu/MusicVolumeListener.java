/*
 * Reacts to moves of the music slider in OptionsMenu: it stores the new level and rescales every
 * music track's volume right away.
 */
package com.pelmerel.futiletiles.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.sound.SoundPlayer;
import com.pelmerel.futiletiles.menu.widget.ButtonChangeListener;
import com.pelmerel.futiletiles.menu.widget.MenuButton;

final class MusicVolumeListener extends ButtonChangeListener{
	final OptionsMenu owner;
	MusicVolumeListener(OptionsMenu o, MenuButton b){
		super(b);
		this.owner = o;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// The slider runs from 0 to 10 in steps of 1, so the int cast keeps the whole step value.
		GameSettings.setMusicVolume((int) ((Slider)actor).getValue());
		SoundPlayer player = this.owner.game.soundPlayer;
		for(int i = 0; i < player.musics.length; i++) {
			// The volume is each track's own base volume times the stored setting. For example, a
			// base of 0.1 with a setting of 7 gives 0.7. The setting is read back through
			// getMusicVolume rather than taken from the slider.
			player.musics[i].setVolume(player.musicVolumes[i] * GameSettings.getMusicVolume());
		}
	}
}
