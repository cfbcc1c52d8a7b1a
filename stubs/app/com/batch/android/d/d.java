// Stand-in for the shrunk-name activity state (com.batch.android.d.d) used by com.batch.android.d.c.
package com.batch.android.d;

public enum d {
	/** No activity attached yet. */
	OFF,
	/** An activity is attached and started: UI work may run. */
	READY
}
