/*
 * Stand-in for AndEngine's Camera: a view rectangle given by its centre, which follows a chased
 * entity's position on every update.
 */
package org.andengine.engine.camera;

import org.andengine.entity.IEntity;

public class Camera {
	private float mCenterX;
	private float mCenterY;
	private IEntity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.setCenter(pX + pWidth / 2, pY + pHeight / 2);
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public void setChaseEntity(final IEntity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	public void clearChaseEntity() {
		this.mChaseEntity = null;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (this.mChaseEntity != null) {
			this.setCenter(this.mChaseEntity.getX(), this.mChaseEntity.getY());
		}
	}
}
