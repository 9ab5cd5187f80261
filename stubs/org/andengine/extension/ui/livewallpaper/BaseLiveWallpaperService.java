/*
 * Stand-in for the AndEngine live-wallpaper extension's BaseLiveWallpaperService. It builds the
 * engine when the service is created; on the first surface it creates the resources, the scene
 * and its population through their callbacks, sets the scene and starts the engine. Resuming and
 * pausing start and stop the engine; taps, drops and offsets do nothing unless overridden.
 */
package org.andengine.extension.ui.livewallpaper;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.opengl.GLWallpaperService;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;

public abstract class BaseLiveWallpaperService extends GLWallpaperService implements IRendererListener {
	/** Named in full: inside a WallpaperService, a plain Engine is WallpaperService.Engine. */
	protected org.andengine.engine.Engine mEngine;
	private boolean mGameCreated;

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	@Override
	public void onSurfaceCreated() {
		if (this.mGameCreated) {
			return;
		}
		this.mGameCreated = true;
		try {
			this.onCreateResources(() -> {
				try {
					this.onCreateScene(this::onSceneCreated);
				} catch (final Exception e) {
					throw new IllegalStateException("Creating the scene failed", e);
				}
			});
		} catch (final Exception e) {
			throw new IllegalStateException("Creating the resources failed", e);
		}
	}

	private void onSceneCreated(final Scene pScene) {
		this.mEngine.setScene(pScene);
		try {
			this.onPopulateScene(pScene, this.mEngine::start);
		} catch (final Exception e) {
			throw new IllegalStateException("Populating the scene failed", e);
		}
	}

	@Override
	public void onSurfaceChanged(final int pWidth, final int pHeight) {
	}

	protected void onResume() {
		this.mEngine.start();
	}

	protected void onPause() {
		this.mEngine.stop();
	}

	protected void onTap(final int pX, final int pY) {
	}

	protected void onDrop(final int pX, final int pY) {
	}

	public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
	}

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
