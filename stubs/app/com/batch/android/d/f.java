// Stand-in for the shrunk-name listener of com.batch.android.d.c: receives offers that could not
// be delivered on the UI thread.
package com.batch.android.d;

import com.batch.android.Offer;

public interface f {

	void a(Offer offer);
}
