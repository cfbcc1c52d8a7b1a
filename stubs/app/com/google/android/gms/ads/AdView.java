// Stand-in for the Google Mobile Ads banner view: an empty View that only records its state
// (loaded, paused, destroyed); it shows and fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private boolean loaded;
	private boolean paused;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	/** Marks the ad as loaded. */
	public void loadAd() {
		// Takes no argument, unlike the library's loadAd(AdRequest).
		loaded = true;
	}

	public void pause() {
		paused = true;
	}

	public void destroy() {
		destroyed = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isPaused() {
		return paused;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
