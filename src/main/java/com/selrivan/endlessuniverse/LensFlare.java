/*
 * Lens flare layer. When flares are enabled, each camera change loads the sprite and texture if
 * needed, swaps in one of twenty flare images, and starts a duration-long animation that moves the
 * flare vertically while it brightens, dims and flattens. readyToChange stays false until that
 * animation's listener fires. intakePreferenceChange, called from the constructor, reads the show
 * flag and loads or releases the sprite and texture atlas through setVisibility. SolarSystem's
 * preferences must therefore exist before construction.
 */
package com.selrivan.endlessuniverse;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class LensFlare extends CosmicBody{
	

	Sprite lensFlare;
	ParallelEntityModifier flareMod;

	ITextureRegion lensFlareRegion;
	BitmapTextureAtlas lensFlareTexture;

	boolean showLensFlares  = true;
	
	boolean isGraphicsLoaded = false;
	
	/**
	 * The image used on the first load, before any random pick.
	 */
	String flareAssetPath = "lensFlare0" + ".png";
	
	public LensFlare() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		intakePreferenceChange();
	}
	
	public void reactToCosmicChange() {
	}
	
	public void reactToCameraChange() {
		
		if (showLensFlares) {
			setVisibility(true);
			changeLensFlareGraphic();
			setFlareModifier();
			readyToChange = false;
		}
		else {
			readyToChange = true;
		}
	}
	
	public void addModifierListener(IEntityModifier mod) {
		mod.addModifierListener( new IModifier.IModifierListener<IEntity>() {
	
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}
			@Override
			public void onModifierFinished(
					IModifier<IEntity> pEntityModifier, IEntity pItem) {
				readyToChange = true;
			}
		});
	}
	
	public void setFlareModifier() {

		lensFlare.clearEntityModifiers();
		lensFlare.clearUpdateHandlers();
		
		// fromY falls in 100..799, and the flare travels 200 pixels toward the 400 line, e.g.
		// 250→450 or 600→400, so toY stays within 200..599.
		fromY = random.nextInt(700)+100;
		if (fromY < 400) {
			toY = fromY + 200;
		}
		else {
			toY = fromY - 200;
		}
		
		// fromX falls in 100..399. The MoveModifier below uses it as both start and end x, so the
		// motion is vertical only.
		fromX = random.nextInt(300) +100;


		// Alpha rises 0→0.5 over the first half and falls back over the second. The ScaleModifier
		// keeps x scale at 3 while y scale shrinks from 6 to 1. All three parts run for duration
		// in parallel.
		flareMod = new ParallelEntityModifier(new SequenceEntityModifier(new AlphaModifier(duration/2, 0.0f, 0.5f), new AlphaModifier(duration/2, 0.5f, 0.0f)) , new MoveModifier(duration, fromX, fromX, fromY, toY),new ScaleModifier(duration, 3.0f, 3.0f, 6.0f, 1.0f));
		addModifierListener(flareMod);
		// Each flare is mirrored at random.
		lensFlare.setFlippedHorizontal(random.nextBoolean());
		lensFlare.registerEntityModifier(flareMod);	
		
	}

	public void changeLensFlareGraphic() {
		// Picks lensFlare0.png to lensFlare19.png. When graphics are not loaded, only the name is
		// stored, and onLoadGraphics uses it later.
		flareAssetPath = "lensFlare" + Integer.toString(random.nextInt(20)) + ".png";
		if (showLensFlares && isGraphicsLoaded == true) {
			lensFlareTexture.clearTextureAtlasSources();
			lensFlareRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lensFlareTexture, SolarSystem.context, flareAssetPath , 0, 0);
		}

	}
	
	public void onLoadGraphics() {
		if (isGraphicsLoaded == false) {
			// The atlas is 256 by 32, and each flare image is placed at its origin 0,0.
			lensFlareTexture = new BitmapTextureAtlas(SolarSystem.textureManager,256,32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			lensFlareRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lensFlareTexture, SolarSystem.context, flareAssetPath , 0, 0);
			// The sprite starts at -100,-100, outside the screen, until a flare modifier moves it.
			lensFlare = new Sprite(-100.0f, -100.0f, lensFlareRegion, SolarSystem.vbo);
			setBlendFunction(lensFlare);
			entity.attachChild(lensFlare);
			loadLensFlareTexture();
			isGraphicsLoaded = true;
		}
	}
	
	public void onUnloadGraphics() {
		if (isGraphicsLoaded == true) {
			if (entity.getChildCount()>0) {
				lensFlare.clearEntityModifiers();
				lensFlare.clearUpdateHandlers();
				
				lensFlare.dispose();
				lensFlare.detachSelf();
				
				unloadLensFlareTexture();
			}
			readyToChange = true;
			isGraphicsLoaded = false;
		}
	}
	
	public void loadLensFlareTexture() {
		if (!lensFlareTexture.isLoadedToHardware()) {
			this.lensFlareTexture.load();
			
		}
	}
	
	public void unloadLensFlareTexture() {
		if (lensFlareTexture.isLoadedToHardware()) {
			this.lensFlareTexture.unload();
		}
	}

	public void setVisibility(boolean visibility) {
		if (visibility == true) {
			onLoadGraphics();
		}
		else {
			onUnloadGraphics();
		}
	}
	
	
	@Override
	public void intakePreferenceChange() {
		showLensFlares = SolarSystem.solarSystemPreferences.isShowLensFlares();
		setVisibility(showLensFlares);
		
	}

}
