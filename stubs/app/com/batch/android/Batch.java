// Stand-in for the Batch SDK entry point (offers / unlock service). It answers "unpaid": it never
// redeems an offer on its own; only a test's own call to Unlock.redeem(...) hands one in.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;

public final class Batch {

	private static Config config;

	private Batch() {
	}

	public static void setConfig(Config value) {
		config = value;
	}

	// The lifecycle calls are accepted and do nothing: no service is reached, no offer arrives.
	public static void onNewIntent(Activity activity, Intent intent) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static final class Unlock {

		private static BatchUnlockListener listener;

		private Unlock() {
		}

		public static void setUnlockListener(BatchUnlockListener value) {
			listener = value;
		}

		/**
		 * Test hook: hands the offer to the registered listener.
		 *
		 * @return false if no listener is registered
		 */
		public static boolean redeem(Offer offer) {
			BatchUnlockListener current = listener;
			if (current == null) {
				return false;
			}
			current.onRedeemAutomaticOffer(offer);
			return true;
		}
	}
}
