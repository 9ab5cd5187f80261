/*
 * Stand-in for AndEngine's ConfigChooser: the EGL configuration choice, which here is only
 * whether multi-sampling is asked for. No EGL is used.
 */
package org.andengine.opengl.view;

public class ConfigChooser {
	private final boolean mMultiSampling;

	public ConfigChooser(final boolean pMultiSampling) {
		this.mMultiSampling = pMultiSampling;
	}
}
