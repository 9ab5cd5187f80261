package com.selrivan.endlessuniverse;

/**
 * Callback for offset changes. It receives the offsets, their step sizes and the window
 * dimensions.
 */
public interface IOffsetsChanged {
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int windowWidth, int windowHeight);
}
