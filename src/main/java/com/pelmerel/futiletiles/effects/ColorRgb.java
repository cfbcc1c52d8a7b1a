/*
 * Builds an opaque libGDX color from 0–255 channel values, dividing each by 255.
 */
package com.pelmerel.futiletiles.effects;

import com.badlogic.gdx.graphics.Color;

public final class ColorRgb extends Color {
	public ColorRgb(int r, int g, int b) {
		this.r = r / 255.0f;
		this.g = g / 255.0f;
		this.b = b / 255.0f;
		this.a = 1.0f;
	}
}
