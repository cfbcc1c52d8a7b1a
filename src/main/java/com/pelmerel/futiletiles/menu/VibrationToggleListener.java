/*
 * Reacts to moves of the vibration slider in OptionsMenu by storing the new strength and vibrating
 * once.
 */
package com.pelmerel.futiletiles.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.sound.SoundPlayer;
import com.pelmerel.futiletiles.menu.widget.ButtonChangeListener;
import com.pelmerel.futiletiles.menu.widget.MenuButton;

final class VibrationToggleListener extends ButtonChangeListener{
	final OptionsMenu owner;
	VibrationToggleListener(OptionsMenu o, MenuButton b){
		super(b);
		this.owner = o;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// The slider covers 0 to 10 in whole steps, so the int cast keeps the step value.
		GameSettings.setVibrationVolume((int) ((Slider)actor).getValue());
		// The vibration fires after the setting is stored, on every slider change.
		SoundPlayer.vibrate();
	}
}
