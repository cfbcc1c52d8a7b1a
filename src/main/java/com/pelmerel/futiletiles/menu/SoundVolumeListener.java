/*
 * Reacts to moves of the sound slider in OptionsMenu by storing the new level and playing a sound.
 */
package com.pelmerel.futiletiles.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.sound.SoundPlayer;
import com.pelmerel.futiletiles.menu.widget.ButtonChangeListener;
import com.pelmerel.futiletiles.menu.widget.MenuButton;

final class SoundVolumeListener extends ButtonChangeListener{
	final OptionsMenu owner;
	SoundVolumeListener(OptionsMenu o, MenuButton b){
		super(b);
		this.owner = o;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// The slider covers 0 to 10 in whole steps, so the int cast keeps the step value.
		GameSettings.setSoundVolume((int) ((Slider)actor).getValue());
		SoundPlayer player = this.owner.game.soundPlayer;
		// Sound 2 plays on every change, after the new volume has been stored.
		player.play(2);
	}
}
