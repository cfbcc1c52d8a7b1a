package com.pelmerel.futiletiles.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;

final class SplashAtlas extends TextureAtlas {
	final SplashScreen splash;

	SplashAtlas(final SplashScreen screen, final TextureAtlasData data) {
		super(data);
		splash = screen;
	}

	/**
	 * Regions starting with 'N' come from this atlas, all others from the linear atlas.
	 */
	@Override
	public final AtlasRegion findRegion(final String name) {
		// An empty name throws here, because charAt(0) needs at least one character.
		final char first = name.charAt(0);
		return first == 'N' ? super.findRegion(name) : splash.linearAtlas.findRegion(name);
	}
}
