/*
 * Stand-in for AndEngine's BitmapTextureAtlas: a texture of a fixed size holding image regions
 * (its sources), loaded to and unloaded from the hardware through the texture manager.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BitmapTextureAtlas {
	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;
	private final List<ITextureRegion> mTextureAtlasSources = new ArrayList<ITextureRegion>();

	/**
	 * Only sizes are kept: no bitmap pixels are stored or uploaded here, whereas AndEngine's atlas
	 * copies each source's pixels into a GL texture once it is loaded.
	 */
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	/** A source must lie wholly inside the atlas. */
	void addTextureAtlasSource(final ITextureRegion pTextureRegion, final int pTextureX, final int pTextureY) {
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + pTextureRegion.getWidth() > this.mWidth || pTextureY + pTextureRegion.getHeight() > this.mHeight) {
			throw new IllegalArgumentException("A " + pTextureRegion.getWidth() + "x" + pTextureRegion.getHeight() + " source at " + pTextureX + "," + pTextureY + " does not fit a " + this.mWidth + "x" + this.mHeight + " atlas");
		}
		this.mTextureAtlasSources.add(pTextureRegion);
	}

	public void clearTextureAtlasSources() {
		this.mTextureAtlasSources.clear();
	}

	public void load() {
		this.mTextureManager.loadTexture(this);
	}

	public void unload() {
		this.mTextureManager.unloadTexture(this);
	}

	public boolean isLoadedToHardware() {
		return this.mTextureManager.isTextureLoaded(this);
	}
}
