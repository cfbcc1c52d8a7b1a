/*
 * Runnable that hides the banner without clearing AdManager.enabled, unlike
 * AdManager.onBackPressed, which also clears it.
 */
package com.pelmerel.futiletiles.playgames.ads;

import android.view.View;

/**
 * Posted to the UI thread. Hides the ad.
 */
public final class HideAdTask implements Runnable {
	final AdManager adManager;

	public HideAdTask(final AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public final void run() {
		adManager.adView.setVisibility(View.GONE);
	}
}
