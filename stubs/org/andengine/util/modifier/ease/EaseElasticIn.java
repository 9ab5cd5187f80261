/*
 * Stand-in for AndEngine's EaseElasticIn: for the share of time t, a sine wave of period 0.3 under a 2^(10 (t - 1)) envelope.
 */
package org.andengine.util.modifier.ease;

public class EaseElasticIn implements IEaseFunction {
	private static final EaseElasticIn INSTANCE = new EaseElasticIn();

	public static EaseElasticIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		if (pPercentage == 0 || pPercentage == 1) {
			return pPercentage;
		}
		final double period = 0.3;
		return (float) (-Math.pow(2, 10 * (pPercentage - 1)) * Math.sin((pPercentage - 1 - period / 4) * 2 * Math.PI / period));
	}
}
