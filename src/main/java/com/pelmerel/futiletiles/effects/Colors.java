/*
 * Holds the game's palette as shared static libGDX colors and maps integer indexes onto them. Each
 * tile index has a pair of colors, a stronger tap color and a paler resting one. With the low-end
 * graphics setting, the index is doubled before lookup, which thins the tile choices.
 */
package com.pelmerel.futiletiles.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.pelmerel.futiletiles.GameSettings;

public final class Colors {
	
	public static final Color brickRed = new ColorRgb(191, 102, 86);
	public static final Color leafGreen = new ColorRgb(123, 191, 86);
	public static final Color tealBlue = new ColorRgb(86, 174, 191);
	public static final Color violet = new ColorRgb(155, 86, 191);
	
	public static final Color salmon = new ColorRgb(191, 134, 124);
	public static final Color sageGreen = new ColorRgb(148, 191, 124);
	public static final Color skyBlue = new ColorRgb(124, 180, 191);
	public static final Color lilac = new ColorRgb(168, 124, 191);
	
	public static final Color goldYellow = new ColorRgb(191, 181, 86);
	public static final Color mintGreen = new ColorRgb(86, 191, 128);
	public static final Color royalBlue = new ColorRgb(86, 95, 191);
	public static final Color rose = new ColorRgb(191, 86, 148);
	
	public static final Color sand = new ColorRgb(191, 184, 124);
	public static final Color seaGreen = new ColorRgb(124, 191, 150);
	public static final Color periwinkle = new ColorRgb(124, 130, 191);
	public static final Color blush = new ColorRgb(191, 124, 164);
	
	public static final Color cream = new ColorRgb(224, 217, 206);
	public static final Color silver = new ColorRgb(175, 174, 181);
	public static final Color slate = new ColorRgb(123, 145, 149);
	public static final Color charcoal = new ColorRgb(83, 85, 93);
	public static final Color ink = new ColorRgb(29, 30, 29);
	
	/**
	 * These role aliases point at the same Color objects as the palette entries, so changing one
	 * through either name changes both.
	 */
	public static final Color background = cream, shadow = ink, border = ink, highlight = silver;
	
	public static Color getPaletteColor (int colorIndex) {
		switch (colorIndex) {
		case 0: return charcoal;
		case 1: return slate;
		case 2: return silver;
		case 3: return cream;
		case 4: return ink;
		// Any index other than 0–4 returns shadow, which is ink.
		default: return shadow;
		}
	}
	
	public static Color getTileColor(int colorIndex, boolean isTapColor) {
		
		// With low-end graphics, inputs 0–3 become 0, 2, 4 and 6. For example, 2 turns into 4 and
		// gives tealBlue or skyBlue, while 4 becomes 8 and falls to the default.
		if (!GameSettings.highEndGraphics) colorIndex *=2;
		
		switch (colorIndex) {
		case 0: return isTapColor ? brickRed : salmon;
		case 1: return isTapColor ? goldYellow : sand;
		case 2: return isTapColor ? leafGreen : sageGreen;
		case 3: return isTapColor ? mintGreen : seaGreen;
		case 4: return isTapColor ? tealBlue : skyBlue;
		case 5: return isTapColor ? royalBlue  : periwinkle;
		case 6: return isTapColor ? violet : lilac;
		case 7: return isTapColor ? rose : blush;	
		// Any index outside 0–7 after doubling, negatives included, logs a message and falls back
		// to rose.
		default:
			Gdx.app.log("Something Wrong", "Colors.java");
			return rose;
		}
		
	}
	
}
