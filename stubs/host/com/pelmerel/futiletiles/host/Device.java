// Part of the host: the device around the running activity, delivering a user's input as a device
// does: the touch screen (taps, swipes, two-finger spreads), the keys (to the activity, which hands
// them to the focused game view or, when the game leaves them, to its own key handling), the
// accelerometer, the microphone and the networks, and the app going to the background and back.
// The game times gestures, shouts and shakes with the real clock, so these take a device's real
// time: 16 ms a touch event or microphone frame.
package com.pelmerel.futiletiles.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import java.util.Arrays;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

public final class Device {
	public final FrameDriver driver;
	private final View view;
	private long downTime;

	public Device(FrameDriver driver) {
		this.driver = driver;
		this.view = driver.graphics.getView();
	}

	/** A tap at view pixel (x, y), y growing downwards: down then up, then a frame. */
	public void touch(float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		driver.frame();
	}

	/** One finger slides from (x1, y1) to (x2, y2) in five moves, then lifts. */
	public void swipe(float x1, float y1, float x2, float y2) {
		fingers(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) fingers(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		fingers(MotionEvent.ACTION_UP, x2, y2);
	}

	/**
	 * Two fingers touch at (x1, y1) and (x2, y2), each moves distance px away from the other in five
	 * moves (towards it when negative), then both lift.
	 */
	public void spread(float x1, float y1, float x2, float y2, float distance) {
		float length = (float) Math.hypot(x2 - x1, y2 - y1);
		float dx = (x2 - x1) / length * distance, dy = (y2 - y1) / length * distance;
		fingers(MotionEvent.ACTION_DOWN, x1, y1);
		fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x1, y1, x2, y2);
		for (int i = 1; i <= 5; i++) {
			fingers(MotionEvent.ACTION_MOVE, x1 - dx * i / 5, y1 - dy * i / 5, x2 + dx * i / 5, y2 + dy * i / 5);
		}
		fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x1 - dx, y1 - dy, x2 + dx, y2 + dy);
		fingers(MotionEvent.ACTION_UP, x1 - dx, y1 - dy);
	}

	/** One touch screen event with a finger at each (x, y) pair, then a device frame. */
	private void fingers(int action, float... xy) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		realFrame();
	}

	/** A key pressed and released, as the device delivers it to the activity, then a frame. */
	public void key(int keyCode) {
		driver.app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		driver.app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		driver.frame();
	}

	/** The device's accelerometer; FrameDriver.launch fits one before the activity starts. */
	static Sensor accelerometer() {
		if (sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
		return sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	private static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** A shake of about a third of a second: the accelerometer reads 3 g for a frame, then rest (1 g). */
	public void shake() {
		sleep(300);
		accelerate(0, 0, 30);
		driver.frame();
		accelerate(0, 0, SensorManager.GRAVITY_EARTH);
		driver.frame();
	}

	private void accelerate(float... values) {
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer()).setValues(values).build());
	}

	/** The microphone hears a loud sound for the given frames, then silence. */
	public void shout(int frames) {
		hear((short) 20000);
		for (int i = 0; i < frames; i++) realFrame();
		hear((short) 0);
	}

	private static void hear(short level) {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] audioData, int offset, int size, boolean blocking) {
				Arrays.fill(audioData, offset, offset + size, level);
				return size;
			}
		});
	}

	/** Connects or disconnects both the Wi-Fi and the mobile network. */
	public void online(boolean connected) {
		network(ConnectivityManager.TYPE_WIFI, "WIFI", connected);
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", connected);
	}

	/** Sets the device's network of this type, named as a device names it. */
	public void network(int type, String name, boolean connected) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected);
		ReflectionHelpers.setField(info, "mTypeName", name);
		shadowOf((ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type, info);
	}

	/** The app goes to the background: the activity pauses and stops. */
	public void leave() {
		driver.pumping(() -> driver.controller.pause().stop());
	}

	/** The app comes back: the activity restarts and resumes. */
	public void comeBack() {
		driver.controller.restart().resume();
	}

	/** A frame, after the real time a device takes for one. */
	private void realFrame() {
		sleep(driver.frameMillis);
		driver.frame();
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
