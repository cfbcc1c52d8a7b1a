/*
 * Builds the options screen: three sliders for sound, music and vibration, a two-label graphics
 * toggle, a legal-info button and a back button. Each slider starts at its stored value and writes
 * changes through its listener as it moves. When the screen is hidden, hide saves the volumes.
 * Labels are used in order through nextLabelIndex, except for the graphics toggle, which uses two
 * labels at once.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.GameSettings;
import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.MenuButton;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;

public final class OptionsMenu extends MenuScreen{
	/**
	 * There are seven labels for six buttons because the graphics toggle uses the adjacent entries
	 * at index 3 and 4. The trailing spaces on the slider labels are part of the text.
	 */
	private final String[] labels = {"Sound ", "Music ", "Vibration ", "Enable High End Graphics", "Disable High End Graphics", "Legal Info", "Back to Main Menu"};
	
	public OptionsMenu(MainGame g){
		super(g);
	}
	
	@Override
	public final void buildMenu(){
		super.buildMenu();
		
		// Each slider button repeats the same pattern: set the range and step, set the stored
		// value, then attach its listener.
		this.lastButton = new MenuButton(this.game, MenuButton.SLIDER, labels[this.nextLabelIndex++]);
		// The range is 0 to 10 with a step of 1. setValue runs before addListener, so setting the
		// starting value does not reach the listener; no sound is played and no vibration fires
		// while the menu is built.
		this.lastButton.slider.setRange(0, 10);
		this.lastButton.slider.setStepSize(1);
		this.lastButton.slider.setValue(GameSettings.getSoundVolume());
		this.lastButton.slider.addListener(new SoundVolumeListener(this, this.lastButton));
		this.items.add(this.lastButton);
        
		this.lastButton = new MenuButton(this.game, MenuButton.SLIDER, labels[this.nextLabelIndex++]);
		this.lastButton.slider.setRange(0, 10);
		this.lastButton.slider.setStepSize(1);
		this.lastButton.slider.setValue(GameSettings.getMusicVolume());
		this.lastButton.slider.addListener(new MusicVolumeListener(this, this.lastButton));
		this.items.add(this.lastButton);
        
		this.lastButton = new MenuButton(this.game, MenuButton.SLIDER, labels[this.nextLabelIndex++]);
		this.lastButton.slider.setRange(0, 10);
		this.lastButton.slider.setStepSize(1);
		this.lastButton.slider.setValue(GameSettings.getVibrationVolume());
		this.lastButton.slider.addListener(new VibrationToggleListener(this, this.lastButton));
		this.items.add(this.lastButton);
        
		// The button first shows the label that switches away from the current graphics setting
		if(!GameSettings.highEndGraphics)
			this.lastButton = new MenuButton(this.game, labels[this.nextLabelIndex], labels[this.nextLabelIndex+1]);
		else
			this.lastButton = new MenuButton(this.game, labels[this.nextLabelIndex+1], labels[this.nextLabelIndex]);
		// Both toggle labels were used above, so the index moves past two entries and the
		// legal-info button reads index 5.
		this.nextLabelIndex++;
		this.nextLabelIndex++;
		this.lastButton.root.addListener(new GraphicsToggleListener(this, this.game, this.lastButton));
		this.items.add(this.lastButton);
		
		this.lastButton = new MenuButton(this.game, MenuButton.SIMPLE, labels[this.nextLabelIndex++]);
		this.lastButton.root.addListener(new OpenSubmenuListener(this, this.game));
		this.items.add(this.lastButton);
		
		// Built with the label-only constructor, not with MenuButton.SIMPLE like the other plain
		// buttons.
		this.lastButton = new MenuButton(this.game, labels[this.nextLabelIndex++]);
		this.lastButton.root.addListener(new BackToMainMenuListener(this, this.game));
		this.items.add(this.lastButton);
	}
	
	@Override
	public final void hide(){
		// The sliders update the settings as they move. Here the volumes are saved, once, when the
		// screen is hidden.
		GameSettings.saveVolumes();
		super.hide();
	}
}
