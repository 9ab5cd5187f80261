/*
 * Stand-in for AndEngine's FPSLogger: an update handler that logs the frames per second about
 * every 2.5 seconds.
 */
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

import android.util.Log;

public class FPSLogger implements IUpdateHandler {
	private static final float LOG_INTERVAL = 2.5f;
	private float mSecondsElapsed;
	private int mFrames;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSecondsElapsed += pSecondsElapsed;
		if (this.mSecondsElapsed >= LOG_INTERVAL) {
			Log.d("AndEngine", "FPS: " + this.mFrames / this.mSecondsElapsed);
			this.reset();
		}
	}

	@Override
	public void reset() {
		this.mFrames = 0;
		this.mSecondsElapsed = 0;
	}
}
