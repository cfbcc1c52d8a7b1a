/*
 * Runnable that opens one leaderboard's activity; the id comes from the static indices when run
 * executes, not when the task is made.
 */
package com.pelmerel.futiletiles.playgames;

/**
 * Posted to the UI thread; opens the leaderboard of the latest mode.
 */
final class ShowLeaderboardTask implements Runnable {
	final PlayGamesManager manager;

	ShowLeaderboardTask(final PlayGamesManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		manager.app.startActivityForResult(manager.gameHelper.getLeaderboardIntent(PlayGamesManager.leaderboardId()), PlayGamesManager.REQUEST_CODE);
	}
}
