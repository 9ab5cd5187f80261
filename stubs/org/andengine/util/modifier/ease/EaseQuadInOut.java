/*
 * Stand-in for AndEngine's EaseQuadInOut: for the share of time t, quadratic in the first half, reversed in the second.
 */
package org.andengine.util.modifier.ease;

public class EaseQuadInOut implements IEaseFunction {
	private static final EaseQuadInOut INSTANCE = new EaseQuadInOut();

	public static EaseQuadInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		return pPercentage < 0.5f ? EaseQuadIn.getValue(2 * pPercentage) / 2 : 1 - EaseQuadIn.getValue(2 - 2 * pPercentage) / 2;
	}
}
