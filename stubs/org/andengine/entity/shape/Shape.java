/*
 * Stand-in for AndEngine's Shape: an entity with a GL blend function (kept, not used:
 * nothing is drawn).
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

public abstract class Shape extends Entity {
	private int mBlendFunctionSource;
	private int mBlendFunctionDestination;

	protected Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}
}
