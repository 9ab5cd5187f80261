/*
 * Stand-in for AndEngine's IEntity: the members that modifiers, update handlers and the camera
 * act on. Written from the wallpaper's calls; no GL drawing.
 */
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setScale(float pScaleX, float pScaleY);

	void setRotation(float pRotation);

	void setAlpha(float pAlpha);
}
