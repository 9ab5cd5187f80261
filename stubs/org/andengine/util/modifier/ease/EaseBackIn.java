/*
 * Stand-in for AndEngine's EaseBackIn: for the share of time t, t² ((s + 1) t - s) with s = 1.70158: it first pulls back a little.
 */
package org.andengine.util.modifier.ease;

public class EaseBackIn implements IEaseFunction {
	private static final EaseBackIn INSTANCE = new EaseBackIn();

	public static EaseBackIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		final float overshoot = 1.70158f;
		return pPercentage * pPercentage * ((overshoot + 1) * pPercentage - overshoot);
	}
}
