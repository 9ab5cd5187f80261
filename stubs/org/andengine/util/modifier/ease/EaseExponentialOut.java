/*
 * Stand-in for AndEngine's EaseExponentialOut: for the share of time t, the exponential curve, reversed.
 */
package org.andengine.util.modifier.ease;

public class EaseExponentialOut implements IEaseFunction {
	private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

	public static EaseExponentialOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		return 1 - EaseExponentialIn.getValue(1 - pPercentage);
	}
}
