/*
 * Run on the UI thread by hideAdsOnce; calls the ad manager's back-press handler only while ads
 * are disabled, then enables them.
 */
package com.pelmerel.futiletiles.playgames;

final class BackPressAdTask implements Runnable {
	final GameCore gameCore;

	BackPressAdTask(final GameCore gameCore) {
		this.gameCore = gameCore;
	}

	@Override
	public final void run() {
		if (!gameCore.adManager.enabled) {
			gameCore.adManager.onBackPressed();
		}
		gameCore.adManager.enabled = true;
	}
}
