/*
 * Stand-in for AndEngine's EaseExponentialIn: for the share of time t, 2^(10 (t - 1)), and 0 at the start.
 */
package org.andengine.util.modifier.ease;

public class EaseExponentialIn implements IEaseFunction {
	private static final EaseExponentialIn INSTANCE = new EaseExponentialIn();

	public static EaseExponentialIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		return pPercentage == 0 ? 0 : (float) Math.pow(2, 10 * (pPercentage - 1));
	}
}
