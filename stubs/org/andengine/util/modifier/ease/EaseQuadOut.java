/*
 * Stand-in for AndEngine's EaseQuadOut: for the share of time t, the quadratic curve, reversed.
 */
package org.andengine.util.modifier.ease;

public class EaseQuadOut implements IEaseFunction {
	private static final EaseQuadOut INSTANCE = new EaseQuadOut();

	public static EaseQuadOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		return 1 - EaseQuadIn.getValue(1 - pPercentage);
	}
}
