/*
 * Stand-in for AndEngine's EaseCircularIn: for the share of time t, 1 - √(1 - t²).
 */
package org.andengine.util.modifier.ease;

public class EaseCircularIn implements IEaseFunction {
	private static final EaseCircularIn INSTANCE = new EaseCircularIn();

	public static EaseCircularIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		return (float) (1 - Math.sqrt(1 - pPercentage * pPercentage));
	}
}
