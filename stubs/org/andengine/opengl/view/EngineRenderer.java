/*
 * Stand-in for AndEngine's EngineRenderer: hands surface events to its listener and each frame to
 * the engine. It issues no GL calls.
 */
package org.andengine.opengl.view;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;

import android.opengl.GLSurfaceView;

public class EngineRenderer implements GLSurfaceView.Renderer {
	private final Engine mEngine;
	private final ConfigChooser mConfigChooser;
	private final IRendererListener mRendererListener;

	public EngineRenderer(final Engine pEngine, final ConfigChooser pConfigChooser, final IRendererListener pRendererListener) {
		this.mEngine = pEngine;
		this.mConfigChooser = pConfigChooser;
		this.mRendererListener = pRendererListener;
	}

	@Override
	public void onSurfaceCreated(final GL10 pGL, final EGLConfig pEGLConfig) {
		this.mRendererListener.onSurfaceCreated();
	}

	/**
	 * Only the listener hears of the new size; AndEngine's renderer also gives it to the engine
	 * and sets the GL viewport.
	 */
	@Override
	public void onSurfaceChanged(final GL10 pGL, final int pWidth, final int pHeight) {
		this.mRendererListener.onSurfaceChanged(pWidth, pHeight);
	}

	@Override
	public void onDrawFrame(final GL10 pGL) {
		this.mEngine.onDrawFrame();
	}
}
