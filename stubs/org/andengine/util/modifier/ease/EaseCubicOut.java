/*
 * Stand-in for AndEngine's EaseCubicOut: for the share of time t, 1 - (1 - t)³.
 */
package org.andengine.util.modifier.ease;

public class EaseCubicOut implements IEaseFunction {
	private static final EaseCubicOut INSTANCE = new EaseCubicOut();

	public static EaseCubicOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		final float rest = 1 - pPercentage;
		return 1 - rest * rest * rest;
	}
}
