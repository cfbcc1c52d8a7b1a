/*
 * Runs the libGDX game in a full-screen Android activity and passes lifecycle events to the Batch
 * SDK and to one shared GameCore. onCreate builds that core once per process and links it to a
 * MainGame listener. It wraps the game view in a RelativeLayout only when the core has an ad
 * manager. The other callbacks hide, pause or destroy ads, start sign-in, stop the game helper and
 * pass activity results to the core, while Batch offers may unlock the game.
 */
package com.pelmerel.futiletiles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.batch.android.Batch;
import com.batch.android.BatchUnlockListener;
import com.batch.android.Config;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.pelmerel.futiletiles.playgames.GameCore;

public class IconForDesktop extends AndroidApplication implements BatchUnlockListener {
	
	private MainGame gameListener = null;
	/**
	 * Static, so onCreate reuses an existing core instead of building another; every later
	 * callback here relies on onCreate having set it.
	 */
	static GameCore game = null;
	
	@Override
	protected void onNewIntent(Intent intent) {
		Batch.onNewIntent(this, intent);
		super.onNewIntent(intent);
	}
	
	@Override
	public void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		game.handleActivityResult(request, response, data);
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		GameSettings.startupFlag = false;
        super.onCreate(savedInstanceState);

        Batch.setConfig(new Config("YOUR_BATCH_API_KEY"));
        
        // Android requires window features to be requested before content is set, which happens
        // later through setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
		if(game == null) {
			game = new GameCore(this, this);
		}
		
		if(gameListener==null) {
			gameListener = new MainGame(game);
		}
		
		// Set on each onCreate so the shared core uses this activity's listener.
		game.game = gameListener;
		
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.stencil = 0; 
		config.useCompass = false;
		config.useAccelerometer = true;
		config.useGL20 = true;
		
		// With an ad manager, the core gets the layout and game view before onLayoutCreated runs;
		// otherwise the game view alone becomes the content.
		if (game.adManager != null) {
			// Create view
			View gameView = initializeForView(gameListener, config);
			
			RelativeLayout layout = new RelativeLayout(this);
			// Add view to layout
			game.layout = layout;
			game.view = gameView;
			layout.addView(gameView);
			game.onLayoutCreated();
			// Set layout
			setContentView(layout);
		} else {
			View gameView = initializeForView(gameListener, config);
			setContentView(gameView);
		}
	
	}

	@Override
	protected void onResume() {
		super.onResume();
		game.hideAdsOnce();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		game.pauseAd();
	}
	
	@Override
	public void onRedeemAutomaticOffer(Offer offer) {
		// Once the game is unlocked, offers are ignored; a matching feature copies the offer's
		// popup_notice parameter, cast to String, and then unlocks.
		if(!GameSettings.isUnlocked(game)) {
			for (Feature feature : offer.getFeatures()) {
				if(feature.getReference().equals("FUTILE_TILES_FOR_FREE_OFFER")) {
					GameSettings.popupNotice = (String) offer.getOfferAdditionalParameters().get("popup_notice");
					GameSettings.unlock(game);
			    }
			}
		}
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
		Batch.Unlock.setUnlockListener(this);
		Batch.onStart(this);
		game.beginSignIn();
	}
	
	@Override
	public void onStop() {
		Batch.onStop(this);
		super.onStop();
		game.stopGameHelper();
	}

	@Override
	public void onDestroy() {
		Batch.onDestroy(this);
		game.destroyAd();
		super.onDestroy();
	}
}
