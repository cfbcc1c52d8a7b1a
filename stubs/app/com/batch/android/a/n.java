// Stand-in for the shrunk-name logger (com.batch.android.a.n) that com.batch.android.d.c calls.
package com.batch.android.a;

public final class n {

	private n() {
	}

	/** Logs a debug message. */
	public static void c(String message) {
		System.out.println("[batch] " + message);
	}
}
