/*
 * Records its construction time in seconds from the nanosecond clock; currentTime starts at zero.
 */
package com.pelmerel.futiletiles.logic;

import com.badlogic.gdx.utils.TimeUtils;
import com.pelmerel.futiletiles.MainGame;

public final class TimeStamp {
	public float currentTime, startTime;
	public MainGame game;
	
	public TimeStamp(MainGame game) {
		this.game = game;
		startTime = TimeUtils.nanoTime() / 1000000000.0f;
	}
}
