/*
 * Lets the tween engine read and write a Color's channels. Tween type 2 covers r, g, b and a as
 * four values. Any other type covers only r, g and b, and in that case setValues always sets alpha
 * to 1. getValues returns how many values it wrote.
 */
package com.pelmerel.futiletiles.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;

/**
 * Allows Tween to control Color objects (2D Graphics)
 */
public final class ColorAccessor implements TweenAccessor {
	
	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
		Color color = (Color) target;
		switch (tweenType) {
		case 2:
			returnValues[0] = color.r;
			returnValues[1] = color.g;
			returnValues[2] = color.b;
			returnValues[3] = color.a;
			return 4;
		default:
			returnValues[0] = color.r;
			returnValues[1] = color.g;
			returnValues[2] = color.b;
			return 3;
		}
	}

	@Override
	public final void setValues(Object target, int tweenType, float[] newValues) {
		Color color = (Color) target;
		switch (tweenType) {
		case 2:
			color.set(newValues[0], newValues[1], newValues[2], newValues[3]);
			break;
		default:
			color.set(newValues[0], newValues[1], newValues[2], 1);
			break;
		}
	}
	
}
