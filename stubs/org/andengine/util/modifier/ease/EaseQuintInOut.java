/*
 * Stand-in for AndEngine's EaseQuintInOut: for the share of time t, t⁵ in the first half, reversed in the second.
 */
package org.andengine.util.modifier.ease;

public class EaseQuintInOut implements IEaseFunction {
	private static final EaseQuintInOut INSTANCE = new EaseQuintInOut();

	public static EaseQuintInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		return pPercentage < 0.5f ? EaseQuintIn.getValue(2 * pPercentage) / 2 : 1 - EaseQuintIn.getValue(2 - 2 * pPercentage) / 2;
	}
}
