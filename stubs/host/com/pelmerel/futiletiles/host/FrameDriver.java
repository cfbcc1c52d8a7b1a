// Stands in for the device's GL thread (GLSurfaceView's renderer thread, which never runs under
// Robolectric): puts the GL stand-in (GlStandIn) where libGDX looks for GL, tells the game its
// surface size (create() then resize()) and draws frames on request.
package com.pelmerel.futiletiles.host;

import android.os.Looper;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public final class FrameDriver {
	static {
		GdxNativesLoader.disableNativesLoading = true;
	}

	/**
	 * Keeps libGDX from loading its natives (x86-64 only in 0.9.9): call before AndroidApplication's
	 * class initialises, that is before the first activity is built.
	 */
	public static void disableNatives() {
		GdxNativesLoader.disableNativesLoading = true;
	}

	/**
	 * Lets Gdx.audio.newMusic prepare any file: every file plays for an hour, longer than any run, so
	 * that looping music never piles up the media player's completion messages.
	 */
	public static void allowMusic() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
	}

	public final AndroidApplication app;
	public final AndroidGraphics graphics;
	public final GL20 gl20 = GlStandIn.gl20();
	public final GL10 gl10 = GlStandIn.gl10();
	/** Device time per frame, in milliseconds: about 60 frames a second. */
	public long frameMillis = 16;
	/** The controller when the activity was built by launch(), else null. */
	public ActivityController<? extends AndroidApplication> controller;

	/** Installs the GL stand-in into a started activity's graphics and into Gdx.gl and Gdx.gl20. */
	public FrameDriver(AndroidApplication app) {
		this.app = app;
		this.graphics = (AndroidGraphics) app.getGraphics();
		setField("gl", gl20);
		setField("gl20", gl20);
		Gdx.gl = gl20;
		Gdx.gl20 = gl20;
	}

	/**
	 * Fits the device's accelerometer, builds, creates, starts and resumes the activity, then gives
	 * it a width x height surface.
	 */
	public static <T extends AndroidApplication> FrameDriver launch(Class<T> activity, int width, int height) {
		disableNatives();
		Device.accelerometer();
		ActivityController<T> controller = Robolectric.buildActivity(activity).setup();
		// A device names its networks (WIFI, MOBILE); Robolectric's default ones have no names.
		ConnectivityManager networks = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : networks.getAllNetworkInfo()) {
			ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
		FrameDriver driver = new FrameDriver(controller.get());
		driver.controller = controller;
		driver.surfaceChanged(width, height);
		return driver;
	}

	/** The surface got its size: the first call runs the listener's create(), every call resize(). */
	public FrameDriver surfaceChanged(int width, int height) {
		graphics.onSurfaceChanged(gl10, width, height);
		return this;
	}

	/**
	 * One frame: on the main thread, first frameMillis of device time pass (Robolectric's clock, which
	 * AndroidGraphics reads for the delta time, stands still otherwise) and the main looper runs what
	 * fell due; then onDrawFrame: pending resume, posted runnables, queued input, render(), pending
	 * pause or dispose.
	 */
	public void frame() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// A device's clock runs on its own, but here time advances only by frameMillis for
			// each frame() called on the main thread, so a frame drawn from the pump thread in
			// pumping() sees no device time pass.
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frameMillis));
		}
		graphics.onDrawFrame(gl10);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	/**
	 * Runs action (say controller.pause() or .destroy()) while another thread draws the frames that
	 * AndroidGraphics.pause() and destroy() wait for; that thread draws only when one waits.
	 */
	public void pumping(Runnable action) {
		AtomicBoolean done = new AtomicBoolean();
		Thread pump = new Thread(() -> {
			while (!done.get()) {
				if (flag("pause") || flag("destroy")) frame();
				else LockSupport.parkNanos(200_000L);
			}
		}, "gl-frame-pump");
		pump.setDaemon(true);
		pump.start();
		try {
			action.run();
		} finally {
			done.set(true);
			try {
				pump.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private Field field(String name) throws NoSuchFieldException {
		Field f = AndroidGraphics.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private void setField(String name, Object value) {
		try {
			field(name).set(graphics, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private boolean flag(String name) {
		try {
			return field(name).getBoolean(graphics);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
