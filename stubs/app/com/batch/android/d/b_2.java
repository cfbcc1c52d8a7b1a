// Stand-in for a shrunk-name task (com.batch.android.d.c posts it to the UI thread) that delivers an
// offer to the unlock listener; c reads its offer back when it cannot post it.
package com.batch.android.d;

import com.batch.android.BatchUnlockListener;
import com.batch.android.Offer;

public class b_2 implements Runnable {

	private final Offer offer;
	private final BatchUnlockListener listener;

	public b_2(Offer offer, BatchUnlockListener listener) {
		this.offer = offer;
		this.listener = listener;
	}

	/** @return the offer this task delivers */
	public Offer a() {
		return offer;
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onRedeemAutomaticOffer(offer);
		}
	}
}
