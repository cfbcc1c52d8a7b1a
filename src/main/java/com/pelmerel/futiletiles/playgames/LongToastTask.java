package com.pelmerel.futiletiles.playgames;

import android.widget.Toast;

/**
 * Posted to the UI thread, which Android requires before a toast can be shown.
 */
final class LongToastTask implements Runnable {

	final GameCore gameCore;
	private final String toast;

	LongToastTask(final GameCore gameCore, final String toast) {
		this.gameCore = gameCore;
		this.toast = toast;
	}

	@Override
	public final void run() {
		
		gameCore.toast = Toast.makeText(gameCore.app, toast, Toast.LENGTH_LONG);
		gameCore.toast.show();
	}
}
