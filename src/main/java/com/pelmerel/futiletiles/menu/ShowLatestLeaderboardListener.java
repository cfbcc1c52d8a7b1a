/*
 * Handles GooglePlayMenu's latest-leaderboard button by asking the platform layer to show one
 * leaderboard when a player is signed in.
 */
package com.pelmerel.futiletiles.menu;

import com.pelmerel.futiletiles.MainGame;
import com.pelmerel.futiletiles.menu.widget.ButtonTouchListener;

final class ShowLatestLeaderboardListener extends ButtonTouchListener{
	/**
	 * Holds the owning menu only for reaching its game and platform.
	 */
	final GooglePlayMenu owner;
	ShowLatestLeaderboardListener(GooglePlayMenu o, MainGame g){
		super(g);
		this.owner = o;
	}
	
	@Override
	public final void onSelect(){
		// Does nothing unless the platform reports a signed-in player.
		if(this.owner.game.platform.isSignedIn()) this.owner.game.gameScreen.platform.showLeaderboard();
	}
}
