/*
 * Layer that shows a fixed licence-check image. onLoadGraphics loads licenseCheck.png into its own
 * atlas and attaches it to the shared entity as a fully transparent sprite.
 */
package com.selrivan.endlessuniverse;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class LicenseCheck extends CosmicBody{
	
	Sprite licenseCheck;
	
	ITextureRegion licenseCheckRegion;
	BitmapTextureAtlas licenseCheckTexture;

	@Override
	public void intakePreferenceChange() {
		// setVisible is overridden below with an empty body, so this call leaves the entity's
		// visibility unchanged.
		setVisible(true);
	}
	public LicenseCheck() {
	}
	
	@Override
	public void setVisible(boolean visible) {
		
	}
	
	public void onLoadGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		licenseCheckTexture = new BitmapTextureAtlas(SolarSystem.textureManager,669,280,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		licenseCheckRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.licenseCheckTexture, SolarSystem.context, "licenseCheck.png", 0, 0);
		licenseCheckTexture.load();
		// The 669 by 280 image at 145,260 sits centered on the 960 by 800 screen: 145+334.5≈480
		// and 260+140=400.
		licenseCheck = new Sprite(145.0f, 260.0f, licenseCheckRegion, SolarSystem.vbo);
		licenseCheck.setAlpha(0.0f);
		setBlendFunction(licenseCheck);
		
		entity.attachChild(licenseCheck);
	}
	public void setLicenseCheckModifier() {
		
	}
	
	@Override
	public void reactToCosmicChange() {
		setLicenseCheckModifier();
	}
	
	@Override
	public void reactToCameraChange() {
		setLicenseCheckModifier();
		
	}

}
