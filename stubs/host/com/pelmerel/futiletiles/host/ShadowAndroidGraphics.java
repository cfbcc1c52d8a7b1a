// Stands in for the device's EGL check in com.badlogic.gdx.backends.android.AndroidGraphics:
// checkGL20() asks EGL natives whether OpenGL ES 2.0 is there; this host always has it (the GL
// stand-in, GlStandIn), so the game's GL20 configuration builds a GL20 view.
package com.pelmerel.futiletiles.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
