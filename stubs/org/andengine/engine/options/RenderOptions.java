/*
 * Stand-in for AndEngine's RenderOptions: whether the GL surface asks for multi-sampling.
 */
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mMultiSampling;

	public boolean isMultiSampling() {
		return this.mMultiSampling;
	}

	public void setMultiSampling(final boolean pMultiSampling) {
		this.mMultiSampling = pMultiSampling;
	}
}
