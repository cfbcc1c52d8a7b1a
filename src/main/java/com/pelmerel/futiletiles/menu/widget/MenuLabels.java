/*
 * Holds the fixed label strings for the option buttons and picks the controls label for the
 * current mode. playModeLabels has four entries, but ShareScoreScreen uses only the first three.
 */
package com.pelmerel.futiletiles.menu.widget;

import com.pelmerel.futiletiles.GameSettings;

public final class MenuLabels
{

	// ================================================================================
	//	PUBLIC CLASS FIELDS
	// ================================================================================

	public static final String[] playModeLabels = new String[] {
		"One Player: Solo",
		"Two Players: Cooperation",
		"Two Players: Versus",
		"One Player: Experimental"
	};
	public static final String[] tapControlLabels = new String[] {
		"Controls: Gesture",
		"Controls: Tap to Rotate",
		"Controls: Tap to Rotate and Switch"
	};
	public static final String[] screamControlLabels = new String[] {
		"Controls: Gesture",
		"Controls: Scream",
		"Controls: Scream and Shake"
	};
	public static final String[] difficultyLabels = new String[] {
		"Difficulty: Practice",
		"Difficulty: Default",
		"Difficulty: Futile"
	};

	/**
	 * Entry 0 is the same gesture label in both control arrays, so mode six changes only the
	 * labels at entries 1 and 2.
	 */
	public static String getControlLabel()
	{
		// Mode six uses the scream labels. getControlsLabelIndex must return 0 to 2, the valid range of
		// either array.
		return !GameSettings.isModeSix() ?
			tapControlLabels[GameSettings.getControlsLabelIndex()] :
			screamControlLabels[GameSettings.getControlsLabelIndex()];
	}

}
