/*
 * Stand-in for AndEngine's Shape: an entity with a size and a GL blend function (kept, not used:
 * nothing is drawn).
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

public abstract class Shape extends Entity {
	private final float mWidth;
	private final float mHeight;
	private int mBlendFunctionSource;
	private int mBlendFunctionDestination;

	protected Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}
}
