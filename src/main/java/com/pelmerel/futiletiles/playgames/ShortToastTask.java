/*
 * Runnable that isOnline posts to show a short toast; the toast is not stored anywhere, so
 * dismissMessage cannot cancel it.
 */
package com.pelmerel.futiletiles.playgames;

import android.widget.Toast;

final class ShortToastTask implements Runnable {
	final GameCore gameCore;
	private final String text;

	ShortToastTask(final GameCore gameCore, final String text) {
		this.gameCore = gameCore;
		this.text = text;
	}

	@Override
	public final void run() {
		Toast.makeText(gameCore.app, text, Toast.LENGTH_SHORT).show();
	}
}
