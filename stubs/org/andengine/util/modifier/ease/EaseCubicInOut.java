/*
 * Stand-in for AndEngine's EaseCubicInOut: for the share of time t, t³ in the first half, reversed in the second.
 */
package org.andengine.util.modifier.ease;

public class EaseCubicInOut implements IEaseFunction {
	private static final EaseCubicInOut INSTANCE = new EaseCubicInOut();

	public static EaseCubicInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		final float half = pPercentage < 0.5f ? 2 * pPercentage : 2 - 2 * pPercentage;
		final float cube = half * half * half / 2;
		return pPercentage < 0.5f ? cube : 1 - cube;
	}
}
