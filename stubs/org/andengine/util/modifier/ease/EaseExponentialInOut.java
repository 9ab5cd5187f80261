/*
 * Stand-in for AndEngine's EaseExponentialInOut: for the share of time t, exponential in the first half, reversed in the second.
 */
package org.andengine.util.modifier.ease;

public class EaseExponentialInOut implements IEaseFunction {
	private static final EaseExponentialInOut INSTANCE = new EaseExponentialInOut();

	public static EaseExponentialInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		return pPercentage < 0.5f ? EaseExponentialIn.getValue(2 * pPercentage) / 2 : 1 - EaseExponentialIn.getValue(2 - 2 * pPercentage) / 2;
	}
}
