/*
 * Runnable that starts the helper's all-leaderboards activity from the owning app, with the shared
 * request code, once the UI thread runs it.
 */
package com.pelmerel.futiletiles.playgames;

/**
 * Posted to the UI thread; opens the list of all leaderboards.
 */
final class ShowAllLeaderboardsTask implements Runnable {
	final PlayGamesManager manager;

	ShowAllLeaderboardsTask(final PlayGamesManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		manager.app.startActivityForResult(manager.gameHelper.getAllLeaderboardsIntent(), PlayGamesManager.REQUEST_CODE);
	}
}
