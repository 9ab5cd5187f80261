/*
 * Stand-in for the AndEngine live-wallpaper extension's GLWallpaperService. Its GLEngine drives
 * the renderer as a GL thread would, but on the main looper: the surface events reach the
 * renderer, and while the wallpaper is visible and resumed in continuous mode a frame is asked
 * for about every 16 ms. No GL surface or EGL context is made.
 */
package org.andengine.extension.opengl;

import org.andengine.opengl.view.ConfigChooser;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {
	public class GLEngine extends WallpaperService.Engine {
		private static final long FRAME_MILLISECONDS = 16;

		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final Runnable mDrawFrame = new Runnable() {
			@Override
			public void run() {
				GLEngine.this.mRenderer.onDrawFrame(null);
				GLEngine.this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		};
		private ConfigChooser mConfigChooser;
		private GLSurfaceView.Renderer mRenderer;
		private int mRenderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
		private boolean mHasSurface;
		private boolean mResumed;

		public void setEGLConfigChooser(final ConfigChooser pConfigChooser) {
			this.mConfigChooser = pConfigChooser;
		}

		public void setRenderer(final GLSurfaceView.Renderer pRenderer) {
			this.mRenderer = pRenderer;
		}

		public void setRenderMode(final int pRenderMode) {
			this.mRenderMode = pRenderMode;
			this.updateFrames();
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			this.mRenderer.onSurfaceCreated(null, null);
			this.mHasSurface = true;
			this.updateFrames();
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			this.mRenderer.onSurfaceChanged(null, pWidth, pHeight);
		}

		@Override
		public void onSurfaceDestroyed(final SurfaceHolder pSurfaceHolder) {
			this.mHasSurface = false;
			this.updateFrames();
			super.onSurfaceDestroyed(pSurfaceHolder);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if (pVisible) {
				this.onResume();
			} else {
				this.onPause();
			}
			super.onVisibilityChanged(pVisible);
		}

		public void onResume() {
			this.mResumed = true;
			this.updateFrames();
		}

		public void onPause() {
			this.mResumed = false;
			this.updateFrames();
		}

		@Override
		public void onDestroy() {
			this.mHandler.removeCallbacks(this.mDrawFrame);
			super.onDestroy();
		}

		/** Frames run only with a surface, resumed and in continuous mode. */
		private void updateFrames() {
			this.mHandler.removeCallbacks(this.mDrawFrame);
			if (this.mHasSurface && this.mResumed && this.mRenderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
				this.mHandler.postDelayed(this.mDrawFrame, FRAME_MILLISECONDS);
			}
		}
	}
}
