// Part of the host: records each string the game draws with a BitmapFont (score, hints, messages),
// so the start command and the tests can read what a screen shows, then draws it as usual.
package com.pelmerel.futiletiles.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(className = "com.badlogic.gdx.graphics.g2d.BitmapFont", isInAndroidSdk = false)
public class ShadowBitmapFont {
	/** The strings drawn since the last clear, in drawing order. */
	public static final List<String> drawn = new ArrayList<String>();

	@RealObject
	private BitmapFont realFont;

	@Implementation
	public TextBounds draw(SpriteBatch batch, CharSequence str, float x, float y) {
		drawn.add(String.valueOf(str));
		return reflector(FontReflector.class, realFont).draw(batch, str, x, y);
	}

	@Implementation
	public TextBounds drawMultiLine(SpriteBatch batch, CharSequence str, float x, float y) {
		// Only the recorded copy is trimmed. The real drawMultiLine still gets str as passed,
		// surrounding blank lines included.
		drawn.add(String.valueOf(str).trim());
		return reflector(FontReflector.class, realFont).drawMultiLine(batch, str, x, y);
	}

	@ForType(BitmapFont.class)
	interface FontReflector {
		@Direct
		TextBounds draw(SpriteBatch batch, CharSequence str, float x, float y);

		@Direct
		TextBounds drawMultiLine(SpriteBatch batch, CharSequence str, float x, float y);
	}
}
