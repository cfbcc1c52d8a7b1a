// Stand-in for a shrunk-name action run under the state lock by com.batch.android.d.c.
package com.batch.android.d;

public interface e {

	/** @param state the current state (read-only: no transition from here) */
	void a(d state);
}
