/*
 * Stand-in for AndEngine's RatioResolutionPolicy: keeps the width to height ratio it is given.
 * Nothing is drawn, so no surface is measured with it.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}
}
