/*
 * Creates one banner and starts loading it at construction, exposes it as a view for the layout,
 * and lets Back hide it. The posted tasks in this package reach adView directly.
 */
package com.pelmerel.futiletiles.playgames.ads;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdView;
import com.pelmerel.futiletiles.playgames.GameCore;

/**
 * Owns the banner ad shown over the game's layout. Its tasks run on the UI thread.
 */
public final class AdManager {
	public final AndroidApplication app;

	/** Cleared once Back has hidden the ad; BackPressAdTask sets it again. */
	public boolean enabled = true;

	AdView adView;

	public AdManager(final GameCore gameCore) {
		app = gameCore.app;
		adView = new AdView(app);
		adView.loadAd();
	}

	public final View getView() {
		return adView;
	}

	/** Hides a visible ad; returns whether Back was used for that. */
	public final boolean onBackPressed() {
		// Returning false when the banner is not visible tells the caller that Back was not used
		// here.
		if (adView.getVisibility() != View.VISIBLE) {
			return false;
		}
		adView.setVisibility(View.GONE);
		enabled = false;
		return true;
	}
}
