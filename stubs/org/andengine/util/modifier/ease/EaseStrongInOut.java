/*
 * Stand-in for AndEngine's EaseStrongInOut: for the share of time t, the strong curve, t⁵, in the first half, reversed in the second.
 */
package org.andengine.util.modifier.ease;

public class EaseStrongInOut implements IEaseFunction {
	private static final EaseStrongInOut INSTANCE = new EaseStrongInOut();

	public static EaseStrongInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		return EaseQuintInOut.getValue(pPercentage);
	}
}
