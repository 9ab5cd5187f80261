package com.selrivan.endlessuniverse;

/**
 * Callback for offset changes. It receives the offsets, their step sizes and the offsets in
 * pixels.
 */
public interface IOffsetsChanged {
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
}
