// Stand-in for the Batch SDK unlock listener: told when an offer is redeemed.
package com.batch.android;

public interface BatchUnlockListener {

	void onRedeemAutomaticOffer(Offer offer);
}
