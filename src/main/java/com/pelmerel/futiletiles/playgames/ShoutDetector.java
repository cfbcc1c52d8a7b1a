/*
 * Background thread that reads mono 16-bit 44.1 kHz microphone audio in a loop and sets a flag
 * whenever a buffer is loud enough. GameCore starts it, polls and clears shouted through
 * consumeShout on the game thread, and stops it by clearing running, after which the recorder is
 * stopped and released. Both flags are volatile so each thread sees the other's writes.
 */
package com.pelmerel.futiletiles.playgames;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.badlogic.gdx.utils.TimeUtils;

final class ShoutDetector extends Thread {

	/**
	 * Set by this thread and cleared by consumeShout on the game thread.
	 */
	volatile boolean shouted;

	/** Set before the thread starts, so a stop that comes before run() still ends the loop. */
	public volatile boolean running = true;

	public ShoutDetector() {}

	@Override
	public final void run() {

		this.shouted = false;
		// Counting from the start means no shout is reported during the first 0.2 s.
		this.lastShoutTime = TimeUtils.nanoTime() / 1.0E9f;

		int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// Three times the minimum size the platform reports for this format.
		bufferSize *= 3;

		final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, bufferSize);

		final short[] samples = new short[bufferSize];
		while (running) {
			// Spins without sleeping while the recorder is not initialized, until running is
			// cleared.
			if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
				continue;
			}
			if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
				// Starts recording on the first pass, then loops again to recheck state before
				// reading.
				audioRecord.startRecording();
				continue;
			}

			audioRecord.read(samples, 0, bufferSize);

			// get volume as the sum of absolute sample values
			long sum = 0;
			for (final short s : samples) {
				sum += Math.abs(s);
			}

			this.now = TimeUtils.nanoTime() / 1.0E9f;

			// Loud means the summed magnitude exceeds 30,000,000, and a shout needs more than 0.2
			// s since the last one. At 10,000 average magnitude that needs over 3,000 samples, so
			// the threshold depends on the buffer length.
			if (sum > 30000000 && (this.now - this.lastShoutTime) > 0.2f) {
				this.lastShoutTime = TimeUtils.nanoTime() / 1.0E9f;
				System.out.println(sum);
				this.shouted = true;
			}
		}
		// The recorder is only stopped if it is recording, but it is always released.
		if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
			audioRecord.stop();
		}
		audioRecord.release();
	}

	private float now;
	

	/**
	 * Seconds, taken as nanoTime divided by 1e9 in float.
	 */
	float lastShoutTime;
}
