/*
 * Holds a three-by-three grid of boolean flags, all starting false.
 */
package com.pelmerel.futiletiles.scores;

public class HighScoreFlags {

	private boolean[][] cells = new boolean[3][3];
	
}
