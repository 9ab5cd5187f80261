/*
 * Draws a planet as two stacked sprites, a planet image with a shadow, heat or white overlay on
 * top, and animates them across the scene as the cosmic event and camera position change.
 * Preference intake and setVisibility load or unload the textures and sprites. reactToCameraChange
 * then swaps the overlay, picks start and end scales, computes the path, and registers a parallel
 * move, scale and rotation modifier on each sprite. When a modifier finishes, the sprites are
 * hidden and readyToChange is set back to true. The sprite and texture methods need graphics
 * loaded first, since they use those objects directly.
 */
package com.selrivan.endlessuniverse;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PlanetAlpha extends CosmicBody {
	/**
	 * Index 0 holds the planet image and index 1 the overlay; the overlay is attached after the
	 * planet and gets the same move and scale values.
	 */
	Sprite[] planet = new Sprite[2];
	ParallelEntityModifier planetMod;
	ITextureRegion planetTextureRegion, overlayRegion;
	BitmapTextureAtlas planetTexture, overlayTexture;
	boolean useCustomPlanets;

	/**
	 * Set by setVariables and fed to the ScaleModifier; the BLACKHOLE branch passes them in
	 * reverse order.
	 */
	float scaleStart, scaleEnd;
	public boolean showPlanet = true;
	
	int customPlanet1;
	
	String overlayAssetPath="halfPlanetShadow.png";
	/**
	 * Holds the overlay currently built into overlayTexture; changeOverlayGraphic compares it with
	 * overlayAssetPath to decide whether to rebuild the region.
	 */
	String oldOverlayAssetPath="halfPlanetShadow.png";
	String planetAssetPath="planet0.png";
	String oldPlanetAssetPath="planet0.png";

	IEaseFunction easeStrongIn;

	/**
	 * Guards onLoadGraphics and onUnloadGraphics so repeated calls neither create sprites twice
	 * nor unload textures that were never loaded.
	 */
	boolean isGraphicsLoaded = false;

	int planetIndex;

	
	/**
	 * The asset base path must be set before intakePreferenceChange, which can load graphics
	 * through setVisibility; planetIndex is then overwritten from SolarSystem.planetAlpha or the
	 * custom preference.
	 */
	public PlanetAlpha(int planetIndex) {
		this.planetIndex=planetIndex;
		
		easeStrongIn = EaseStrongIn.getInstance();
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		intakePreferenceChange();
	}
	
	@Override
	public void reactToCameraChange() {
		// Events other than the big bang only animate when numbered at or below
		// BLACKHOLE_TO_NOTHING; every other event unloads the graphics.
		if (cosmicEvent==BIGBANG_TO_NORMSUN ||cosmicEvent<=BLACKHOLE_TO_NOTHING){
			if (showPlanet){
			if(currentCameraPosition>=POSITION0){
				setVisibility(true);
				changeOverlayGraphic();
				// Cleared while the animation runs; the finish listener sets it back to true.
				readyToChange=false;
				findCorrectVariables();
				setPlanetModifier();
			}
			}
			else {
				// A planet hidden by preference reports ready at once, so it does not hold up the
				// next change.
				readyToChange=true;
			}
		}else {
			setVisibility(false);
			readyToChange=true;
			}
	}
	
	/**
	 * POSITION0 gives the largest scales and POSITION3 the smallest; a position outside these four
	 * leaves scales and path unchanged.
	 */
	public void findCorrectVariables() {
		if (cosmicEvent==BIGBANG_TO_NORMSUN){
			changePlanetGraphicForBigBang();
			switch (currentCameraPosition) {
			case POSITION0:
				setVariables(0.0f, 1.0f);
				break;
			case POSITION1:
				setVariables(0.0f, 0.5f);
				break;
			case POSITION2:
				setVariables(0.0f, 0.3f);
				break;
			case POSITION3:
				setVariables(0.0f, 0.2f);
				break;
			}
		}else if (cosmicEvent>=NORMSUN && cosmicEvent<=BLACKHOLE){
		switch (currentCameraPosition) {
		case POSITION0:
			setVariables(1f, 1.5f);
			break;
		case POSITION1:
			setVariables(0.5f, 0.8f);
			break;
		case POSITION2:
			setVariables(0.3f, 0.6f);
			break;
		case POSITION3:
			setVariables(0.1f, 0.4f);
			break;
		}
		}
		else if (cosmicEvent==BLACKHOLE_TO_NOTHING){
			switch (currentCameraPosition) {
			case POSITION0:
				setVariables(1.5f, 0.0f);
				break;
			case POSITION1:
				setVariables(0.8f, 0.0f);
				break;
			case POSITION2:
				setVariables(0.6f, 0.0f);
				break;
			case POSITION3:
				setVariables(0.4f, 0.0f);
				break;
			}
		}
	}

	public void setVariables(float scaleStart, float scaleEnd) {
		this.scaleStart = scaleStart;
		this.scaleEnd = scaleEnd;
		// Scales are stored first, then the X helpers and the Y overrides below fill fromX, toX,
		// fromY and toY.
		getBigBangFromXPosition();
		getToX();
		getBigBangFromYPosition();
		getToY();
		if (cosmicEvent==BLACKHOLE_TO_NOTHING){
			// At the black hole's end the destination is replaced by a point offset from the
			// center of gravity by 256 in X and 128 in Y.
			toX=getCenterOfGravity()+256;
			toY=getCenterOfGravityY()+128;
		}
	}

	public void setPlanetModifier() {
		for (int i = 0; i < 2; i++) {
			// Old modifiers are cleared so a new cycle does not run alongside the previous one.
			planet[i].clearEntityModifiers();
			planet[i].clearUpdateHandlers();
			planet[i].setVisible(true);
			
			if (cosmicEvent==BLACKHOLE_TO_NOTHING){
				// This branch runs at a fraction of the normal duration with strong ease-in on
				// move and scale, e.g. a duration of 7 gives 2 seconds.
				planetMod = new ParallelEntityModifier(new MoveModifier(duration/3.5f, fromX,
						toX, fromY, toY, easeStrongIn), new ScaleModifier(duration/3.5f,
								scaleStart, scaleEnd, easeStrongIn),
								new RotationModifier(duration/3.5f, 0, planetRotationAmount[i]));
				// Each sprite gets its own listener, so the finish handler runs once per sprite,
				// twice per cycle.
				addModifierListener(planetMod);

				planet[i].registerEntityModifier(planetMod);
			}else
			if (cosmicEvent == BLACKHOLE) {

				// Scale runs from scaleEnd back to scaleStart, so at POSITION0 it shrinks from 1.5
				// to 1.
				planetMod = new ParallelEntityModifier(new MoveModifier(duration, fromX,
						toX, fromY, toY), new ScaleModifier(duration,
						scaleEnd, scaleStart), new RotationModifier(duration, 0,
						planetRotationAmount[i]));
				addModifierListener(planetMod);

				planet[i].registerEntityModifier(planetMod);
			} else
			if (cosmicEvent==REDSUN_TO_SUPERNOVA){
				// Only the scale is eased here; the move stays linear.
				planetMod = new ParallelEntityModifier(new MoveModifier(duration, fromX,
						toX, fromY, toY), new ScaleModifier(duration,
						scaleStart, scaleEnd, easeStrongIn),
						new RotationModifier(duration, 0, planetRotationAmount[i]));
				addModifierListener(planetMod);

				planet[i].registerEntityModifier(planetMod);
			}else{

				planetMod = new ParallelEntityModifier(new MoveModifier(duration, fromX,
						toX, fromY, toY), new ScaleModifier(duration,
						scaleStart, scaleEnd), new RotationModifier(duration, 0,
						planetRotationAmount[i]));
				addModifierListener(planetMod);

				planet[i].registerEntityModifier(planetMod);
			}
		}
	}
	
	@Override
	public void getBigBangFromYPosition() {
		// nextInt(40) gives 0 to 39, so fromY lies between 280 and 319.
		fromY = random.nextInt(40) + 280;
	}

	@Override
	public void getToY() {
		// With fromY always above 150 the second branch is taken, e.g. fromY 300 gives toY 290.
		if (fromY <= 150) {
			toY = fromY + 10;
		} else {
			toY = fromY - 10;
		}
	}

	public void onLoadGraphics() {
		if (!isGraphicsLoaded) {
		
			// Both atlases are 256 by 256 and each holds one region at 0,0.
			planetTexture = new BitmapTextureAtlas(SolarSystem.textureManager,
					256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			planetTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(planetTexture, SolarSystem.context,
							"planet" + Integer.toString(planetIndex)+ ".png", 0, 0);
			overlayTexture = new BitmapTextureAtlas(SolarSystem.textureManager,
					256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			overlayRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(overlayTexture, SolarSystem.context,
							oldOverlayAssetPath, 0, 0);

			// Sprites start off screen at -400,-400 until a modifier moves them.
			planet[0] = new Sprite(-400,-400, planetTextureRegion, SolarSystem.vbo);
			planet[1] = new Sprite(-400,-400, overlayRegion, SolarSystem.vbo);

			for (int i = 0; i < 2; i++) {
				entity.attachChild(planet[i]);
				planet[i].setAlpha(1f);
			}
			loadPlanetTexture();
			loadOverlayTexture();
			entity.setCullingEnabled(true);
			isGraphicsLoaded = true;
		}
	}

	public void onUnloadGraphics() {
		if(isGraphicsLoaded){
			// Sprites and textures are only torn down if children were attached; the flags below
			// are reset either way.
			if (entity.getChildCount() > 0) {
				for (int i = 0; i < 2; i++) {
					planet[i].clearEntityModifiers();
					planet[i].clearUpdateHandlers();
					planet[i].dispose();
					planet[i].detachSelf();
				
				}
				unloadPlanetTexture();
				unloadOverlayTexture();
			}
			readyToChange=true;
			isGraphicsLoaded = false;
		}
	}

	public void loadPlanetTexture() {
		if (!planetTexture.isLoadedToHardware()) {
			planetTexture.load();
		}
	}

	public void unloadPlanetTexture() {
		if (planetTexture.isLoadedToHardware()) {
			planetTexture.unload();
		}
	}
	
	public void loadOverlayTexture() {
		if (!overlayTexture.isLoadedToHardware()) {
			overlayTexture.load();
		}
	}

	public void unloadOverlayTexture() {
		if (overlayTexture.isLoadedToHardware()) {
			overlayTexture.unload();
		}
		
	}
	
	@Override
	public void reactToCosmicChange(int cosmicEvent) {
		this.cosmicEvent=cosmicEvent;
	}
	
	public void changeOverlayGraphic(){
		
		switch (cosmicEvent){
		case NORMSUN:
			overlayAssetPath="halfPlanetShadow.png";			
			break;
		case NORMSUN_TO_REDSUN:
			overlayAssetPath="halfPlanetShadow.png";			
			break;
		case REDSUN:
			overlayAssetPath="halfPlanetHot.png";			
			break;
		case REDSUN_TO_SUPERNOVA:
			overlayAssetPath="fullPlanetHot.png";			
			break;
		case SUPERNOVA:
			overlayAssetPath="fullPlanetHot.png";			
			break;
		case SUPERNOVA_TO_BLACKHOLE:
			overlayAssetPath="halfPlanetShadow.png";		
			break;
		case BLACKHOLE:
			overlayAssetPath="fullPlanetShadow.png";		
			break;
		case BLACKHOLE_TO_NOTHING:
			overlayAssetPath="fullPlanetShadow.png";		
			break;
		case BIGBANG_TO_NORMSUN:
			overlayAssetPath="fullPlanetWhite.png";			
			break;
		}
		
		// The overlay region is rebuilt only when the planet is shown, loaded and the overlay
		// differs; otherwise the new path waits for the next load.
		if (showPlanet && isGraphicsLoaded && oldOverlayAssetPath != overlayAssetPath){
			oldOverlayAssetPath=overlayAssetPath;
			// Old sources are cleared so the new asset replaces the old one at 0,0 in the same
			// atlas.
			overlayTexture.clearTextureAtlasSources();
	
			overlayRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(overlayTexture,SolarSystem.context,overlayAssetPath,0,0);
		}
		
	}

	public void setPlanet(String planet) {
	}
		
	@Override
	public void intakePreferenceChange() {
	planetIndex=SolarSystem.planetAlpha;
	useCustomPlanets=SolarSystem.solarSystemPreferences.useCustomPlanets;
	// parseInt throws NumberFormatException if the preference is not a number.
	customPlanet1=Integer.parseInt(SolarSystem.solarSystemPreferences.customPlanet1);
	showPlanet=SolarSystem.solarSystemPreferences.showPlanet1;
	changePlanetGraphicForCustom();
	// Visibility is applied last so a load uses the planet index chosen above.
	setVisibility(showPlanet);
	}
		
	@Override
	public void reactToCosmicChange() {
	}
	
	@Override
	public void registerTap(int pX, int pY) {
	}
	
	public void changePlanetGraphicForCustom() {
		// With custom planets on, the preference's index replaces the default.
		if (useCustomPlanets){
			if (planetIndex!=customPlanet1){
				planetIndex=customPlanet1;
			}
		}
		// When graphics are not loaded, the new index is picked up by the next onLoadGraphics.
		if (isGraphicsLoaded){
			planetTexture.clearTextureAtlasSources();
			planetTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(planetTexture, SolarSystem.context,
							"planet" + Integer.toString(planetIndex)+ ".png", 0, 0);
		}
	}
	
	public void changePlanetGraphicForBigBang() {
		// Each big bang resets the planet to SolarSystem.planetAlpha unless custom planets are
		// chosen.
		if (showPlanet && !useCustomPlanets && cosmicEvent==BIGBANG_TO_NORMSUN){
			planetIndex=SolarSystem.planetAlpha;
			planetTexture.clearTextureAtlasSources();
				planetTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(planetTexture, SolarSystem.context,
							"planet" + Integer.toString(SolarSystem.planetAlpha)+ ".png", 0, 0);
		}
	}	

	public void setVisibility(boolean visibility) {
		if (visibility){
			onLoadGraphics();
		}else{
			onUnloadGraphics();
		}
	}
	
	public void addModifierListener(IEntityModifier modifier){
		modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) { }
			@Override public void onModifierFinished(final IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				setPlanetsInvisible();readyToChange=true;
			} 
		});
	}
	/**
	 * Hides the sprites but keeps their textures loaded, so the next cycle can show them at once.
	 */
	public void setPlanetsInvisible() {
		for (int i = 0; i < 2; i++) {
			planet[i].setVisible(false);
		}
	}

}
