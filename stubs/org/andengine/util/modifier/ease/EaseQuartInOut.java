/*
 * Stand-in for AndEngine's EaseQuartInOut: for the share of time t, t⁴ in the first half, reversed in the second.
 */
package org.andengine.util.modifier.ease;

public class EaseQuartInOut implements IEaseFunction {
	private static final EaseQuartInOut INSTANCE = new EaseQuartInOut();

	public static EaseQuartInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		return pPercentage < 0.5f ? EaseQuartIn.getValue(2 * pPercentage) / 2 : 1 - EaseQuartIn.getValue(2 - 2 * pPercentage) / 2;
	}
}
