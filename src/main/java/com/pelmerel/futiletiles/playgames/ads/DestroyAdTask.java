/*
 * Runnable that destroys the banner view when the UI thread runs it; PlatformTest expects this
 * once the activity is destroyed.
 */
package com.pelmerel.futiletiles.playgames.ads;

/**
 * Posted to the UI thread. Destroys the ad.
 */
public final class DestroyAdTask implements Runnable {
	final AdManager adManager;

	public DestroyAdTask(final AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public final void run() {
		adManager.adView.destroy();
	}
}
