/*
 * Stand-in for AndEngine's IRendererListener: told when the surface is created and changed.
 */
package org.andengine.opengl.view;

public interface IRendererListener {
	void onSurfaceCreated();

	void onSurfaceChanged(int pWidth, int pHeight);
}
