/*
 * Stand-in for AndEngine's EaseSineIn: for the share of time t, 1 - cos(t π/2).
 */
package org.andengine.util.modifier.ease;

public class EaseSineIn implements IEaseFunction {
	private static final EaseSineIn INSTANCE = new EaseSineIn();

	public static EaseSineIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		return (float) (1 - Math.cos(pPercentage * Math.PI / 2));
	}
}
