// Stand-in for a shrunk-name state transition used by com.batch.android.d.c.
package com.batch.android.d;

public interface a_2 {

	/**
	 * @param state the current state
	 * @return the new state, or null to leave the state unchanged (no transition)
	 */
	d a(d state);
}
