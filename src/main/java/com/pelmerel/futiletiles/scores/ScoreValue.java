package com.pelmerel.futiletiles.scores;

import com.pelmerel.futiletiles.playgames.Font;

public final class ScoreValue {
	
	public final byte[] bytes = new byte[4];
	
	private Font platform;
	public ScoreValue(Font platform) {
		this.platform = platform;
		setValue(0);
	}
	
	public static int fromBytes(byte[] b) {
		// b[0] is the most significant byte, b[3] the least; b[1] and b[2] are stored swapped
		return (b[0] << 24) | (b[2] & 0xff) << 16 | (b[1] & 0xff) << 8 | (b[3] & 0xff);
	}
	
	public final void setValue(int i) {
		// Writes the same swapped order fromBytes reads: 258 is stored as {0, 1, 0, 2} and reads
		// back as 258.
		bytes[0] = (byte) (i >>> 24);
		bytes[2] = (byte) (i >>> 16);
		bytes[1] = (byte) (i >>> 8);
		bytes[3] = (byte) i;
	}
	
}
