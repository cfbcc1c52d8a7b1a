/*
 * Runnable that pauses the banner view; PlatformTest expects the pause once the activity is left.
 */
package com.pelmerel.futiletiles.playgames.ads;

/**
 * Posted to the UI thread. Pauses the ad.
 */
public final class PauseAdTask implements Runnable {
	final AdManager adManager;

	public PauseAdTask(final AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public final void run() {
		adManager.adView.pause();
	}
}
