/*
 * Runnable that starts the sign-in helper's achievements activity from the owning app, under the
 * shared request code, when the UI thread runs it.
 */
package com.pelmerel.futiletiles.playgames;

/**
 * Posted to the UI thread; opens the achievements.
 */
final class ShowAchievementsTask implements Runnable {
	final PlayGamesManager manager;

	ShowAchievementsTask(final PlayGamesManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		manager.app.startActivityForResult(manager.gameHelper.getAchievementsIntent(), PlayGamesManager.REQUEST_CODE);
	}
}
