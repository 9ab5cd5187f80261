/*
 * Animates one planet sprite and a shading overlay sprite through each stage of a cosmic cycle,
 * and loads or frees their textures as the planet is shown or hidden. Preferences come in through
 * intakePreferenceChange, which picks the planet image and calls setVisibility to load or unload
 * the graphics. reactToCosmicChange stores the event first. reactToCameraChange then loads the
 * graphics, picks the overlay, sets scale and path through findCorrectVariables and setVariables,
 * and starts the animation in setPlanetModifier. readyToChange is cleared while an animation runs
 * and set again when it finishes or the graphics are unloaded.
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

public class PlanetDelta extends CosmicBody {
	/**
	 * Index 0 shows the planet image and index 1 the overlay, attached second. Both get the same
	 * move and scale, while rotation is taken per index from planetRotationAmount.
	 */
	Sprite planet[] = new Sprite[2];
	public boolean showPlanet = true;
	
	// Textures and textureregions
	BitmapTextureAtlas overlayTexture;
	ITextureRegion overlayRegion;
	String overlayAssetPath = "halfPlanetShadow.png";
	/**
	 * Asset the overlay atlas currently holds; changeOverlayGraphic rebuilds the region only when
	 * overlayAssetPath differs from it.
	 */
	String oldOverlayAssetPath = "halfPlanetShadow.png";
	
	BitmapTextureAtlas planetTexture;
	ITextureRegion planetTextureRegion;
	String planetAssetPath = "planet0.png";
	String oldPlanetAssetPath = "planet0.png";
	/**
	 * Keeps repeated setVisibility calls from building or freeing the sprites twice;
	 * changeOverlayGraphic and changePlanetGraphicForCustom also rebuild regions only while it is
	 * true.
	 */
	boolean isGraphicsLoaded = false;
	
	/**
	 * Number used in the image name, e.g. 3 loads "planet3.png" from the asset base path.
	 */
	int planetIndex;
	
	// Movement variables
	float scaleStart, scaleEnd;
	
	/**
	 * After setPlanetModifier this holds only the modifier built last, the one registered on the
	 * overlay sprite.
	 */
	ParallelEntityModifier planetMod;

	IEaseFunction easeStrongIn;
	
	boolean useCustomPlanets;
	int customPlanet4;
	
	public PlanetDelta(int planetIndex) {
		
		this.planetIndex = planetIndex;
		
		easeStrongIn = EaseStrongIn.getInstance();

		// Set before intakePreferenceChange, because that call may already load assets through
		// setVisibility, and every asset name here is relative to "gfx/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Replaces the constructor's planetIndex with SolarSystem.planetDelta and loads graphics
		// at once if showPlanet4 is on.
		intakePreferenceChange();
		
	}


	@Override public void reactToCosmicChange(int cosmicEvent) {
		this.cosmicEvent = cosmicEvent;
	}

	@Override public void reactToCosmicChange() {}
	
	@Override public void reactToCameraChange() {
		// These events unload the graphics and report readyToChange immediately, since no
		// animation will finish to set it.
		if(cosmicEvent!=BIGBANG_TO_NORMSUN && cosmicEvent>BLACKHOLE_TO_NOTHING) { // No planet graphics in these events
			setVisibility(false);
			readyToChange = true;
		}
		else {
			if(showPlanet) {
				// Below POSITION3 nothing changes, so the previous sprites, modifiers and
				// readyToChange stay as they were.
				if(currentCameraPosition>=POSITION3) {
					setVisibility(true);
					// setVisibility(true) comes first because the overlay swap,
					// findCorrectVariables and setPlanetModifier all need the atlases and sprites
					// that onLoadGraphics creates.
					changeOverlayGraphic();
					readyToChange = false;
					
					findCorrectVariables();
					setPlanetModifier();
				}
			}
			else
				readyToChange=true;
		}
	}

	/**
	 * Only POSITION3 sets new values; at any other position scale and endpoints keep what the last
	 * call left. Example: NORMSUN at POSITION3 grows the planet from 1.0 to 1.5.
	 */
	public void findCorrectVariables() {
		if(cosmicEvent==BIGBANG_TO_NORMSUN) {
            changePlanetGraphicForBigBang();
			switch(currentCameraPosition) {
			case POSITION3: setVariables(0.0f, 1.0f);
			break;
			default: // Do nothing
			}
		}
		else if (cosmicEvent>=NORMSUN && cosmicEvent<=BLACKHOLE) {
			switch(currentCameraPosition) {
			case POSITION3: setVariables(1.0f, 1.5f);
			default: // Do nothing
			}
		}
		else if (cosmicEvent==BLACKHOLE_TO_NOTHING) { // Planet gets sucked in
			switch(currentCameraPosition) {
			case POSITION3: setVariables(1.0f, 0.0f);
			default: // Do nothing
			}
		}
	}

	/**
	 * X endpoints come from inherited methods and Y from the overrides below, so after this call
	 * fromY is 280 to 319 and toY is 10 lower.
	 */
	public void setVariables(float scaleStart, float scaleEnd) {
		this.scaleStart = scaleStart;
		this.scaleEnd = scaleEnd;
		
		getBigBangFromXPosition();
		getToX();
		
		getBigBangFromYPosition();
		getToY();
		
		if(cosmicEvent==BLACKHOLE_TO_NOTHING) {
			// The sucked-in path ends at fixed offsets of 256 and 128 from the center of gravity,
			// replacing the target computed above.
			toX = getCenterOfGravity()+256; // Get sucked into the center of gravity
			toY = getCenterOfGravityY()+128;
		}
	}

	public void setPlanetModifier() {
		
		// Old modifiers are cleared so a new event does not stack on a running animation. Sprites
		// are made visible again after a previous finish hid them.
		for(int i=0;i<2;i++) {
			planet[i].clearEntityModifiers();
			planet[i].clearUpdateHandlers();
			planet[i].setVisible(true);
			
			if(cosmicEvent==BLACKHOLE_TO_NOTHING) { // Get sucked into the center of gravity
				// Runs for duration/2.9, so a duration of 10 gives about 3.45, with strong-in
				// easing on both the move and the shrink to 0.
				planetMod = new ParallelEntityModifier(new MoveModifier(duration/2.9f, fromX, toX, fromY, toY, easeStrongIn), new ScaleModifier(duration/2.9f, scaleStart, scaleEnd, easeStrongIn), new RotationModifier(duration/2.9f, 0, planetRotationAmount[i]));
				addModifierListener(planetMod);
				planet[i].registerEntityModifier(planetMod);
			}
			else if(cosmicEvent==BLACKHOLE) { // Scale runs from scaleEnd back to scaleStart
				// With the NORMSUN to BLACKHOLE values this shrinks from 1.5 to 1.0 instead of
				// growing.
				planetMod = new ParallelEntityModifier(new MoveModifier(duration, fromX, toX, fromY, toY), new ScaleModifier(duration, scaleEnd, scaleStart), new RotationModifier(duration, 0, planetRotationAmount[i]));
				addModifierListener(planetMod);
				planet[i].registerEntityModifier(planetMod);
			}
			else if(cosmicEvent==REDSUN_TO_SUPERNOVA) { // Eased scaling only
				planetMod = new ParallelEntityModifier(new MoveModifier(duration, fromX, toX, fromY, toY), new ScaleModifier(duration, scaleStart, scaleEnd, easeStrongIn), new RotationModifier(duration, 0, planetRotationAmount[i]));
				addModifierListener(planetMod);
				planet[i].registerEntityModifier(planetMod);
			}
			else { // No surprises here
				planetMod = new ParallelEntityModifier(new MoveModifier(duration, fromX, toX, fromY, toY), new ScaleModifier(duration, scaleStart, scaleEnd), new RotationModifier(duration, 0, planetRotationAmount[i]));
				addModifierListener(planetMod);
				planet[i].registerEntityModifier(planetMod);
			}
		}
	}
	
	@Override public void getBigBangFromYPosition() { // Constantly change the fromY
		// Yields 280 to 319 inclusive, drawn fresh on each call.
		fromY = random.nextInt(40) + 280;
	}
	
	@Override public void getToY() { // Planets rotate on the same lane
		// Reached from setVariables, fromY is at least 280, so the else branch applies there.
		if(fromY<=150.0f)
			toY = fromY + 10.0f;
		else
			toY = fromY - 10.0f;
	}

	@Override
	public void registerTap(int pX, int pY) {
		
	}
	
	public void onLoadGraphics() { //setup all the sprites and append to sprite arrays at top
		// ~ loading textures
		if(!isGraphicsLoaded) {
			planetTexture = new BitmapTextureAtlas(SolarSystem.textureManager, 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The name is built from planetIndex, so preference changes must set the index before
			// this runs.
			planetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(planetTexture, SolarSystem.context, "planet" + Integer.toString(planetIndex) + ".png", 0, 0); // This is the main texreg
			
			overlayTexture = new BitmapTextureAtlas(SolarSystem.textureManager, 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// This starts with the last overlay shown; changeOverlayGraphic swaps it
			// afterwards.
			overlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(overlayTexture, SolarSystem.context, oldOverlayAssetPath, 0, 0); // This is the overlay texreg
			
			// ~ create the sprite and set initial position
			planet[0] = new Sprite(-400, -400, planetTextureRegion, SolarSystem.vbo);
			planet[1] = new Sprite(-400, -400, overlayRegion, SolarSystem.vbo);
            // ~ attach the sprite to the entity
			for(int i=0;i<2;i++) {
				entity.attachChild(planet[i]);
				planet[i].setAlpha(1.0f);
			}
			
			loadPlanetTexture();
			loadOverlayTexture();
			
			// Culling lets the engine skip drawing the entity when it is outside the camera.
			entity.setCullingEnabled(true); // Performance
			
			isGraphicsLoaded = true;
		}
	}
	
	public void onUnloadGraphics() { //dispose all the sprites at the end of method
		
		if(isGraphicsLoaded) {
			// Disposal and texture unloading run only when children are attached. The flags reset
			// either way, so the next load builds new atlases and sprites.
			if(entity.getChildCount()>0){
				for(int i=0;i<2;i++) {
					planet[i].clearEntityModifiers();
					planet[i].clearUpdateHandlers();
					planet[i].dispose();
					planet[i].detachSelf();
				}
				
				unloadPlanetTexture();
				unloadOverlayTexture();
			}
			readyToChange = true;
			isGraphicsLoaded = false;
		}
	}
	
	public void loadPlanetTexture() {
	    if (!planetTexture.isLoadedToHardware())
	        planetTexture.load();
	}
	
	public void unloadPlanetTexture() {
	    if (planetTexture.isLoadedToHardware())
	        planetTexture.unload();
	}
	
	public void loadOverlayTexture() {
	    if (!overlayTexture.isLoadedToHardware())
	        overlayTexture.load();
	}
	
	public void unloadOverlayTexture() {
	    if (overlayTexture.isLoadedToHardware())
	        overlayTexture.unload();
	}
	
	public void changeOverlayGraphic() { // This method changes the overlay graphic (halfPlanetShadow) to others like halfPlanetHot depending on a given cosmic event
		// Events not listed leave overlayAssetPath as it was.
		switch(cosmicEvent) {
			case NORMSUN: overlayAssetPath = "halfPlanetShadow.png";
			break;
			case NORMSUN_TO_REDSUN: overlayAssetPath = "halfPlanetShadow.png";
			break;
			case REDSUN: overlayAssetPath = "halfPlanetHot.png";
			break;
			case REDSUN_TO_SUPERNOVA: overlayAssetPath = "fullPlanetHot.png";
			break;
			case SUPERNOVA: overlayAssetPath = "fullPlanetHot.png";
			break;
			case SUPERNOVA_TO_BLACKHOLE: overlayAssetPath = "halfPlanetShadow.png";
			break;
			case BLACKHOLE: overlayAssetPath = "fullPlanetShadow.png";
			break;
			case BLACKHOLE_TO_NOTHING: overlayAssetPath = "fullPlanetShadow.png";
			break;
			case BIGBANG_TO_NORMSUN: overlayAssetPath = "fullPlanetWhite.png";
			break;
			default:
		}
		
		if(showPlanet && isGraphicsLoaded) {
			// Identity comparison matches here because every value assigned to both fields is a
			// string literal, and equal literals are one interned object.
			if(oldOverlayAssetPath != overlayAssetPath) {
				oldOverlayAssetPath = overlayAssetPath;
				overlayTexture.clearTextureAtlasSources(); // Lets you switch between textures on runtime.
				overlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(overlayTexture, SolarSystem.context, overlayAssetPath, 0, 0);
			}
		}
	}
	
	public void addModifierListener(IEntityModifier modifier) {
		// setPlanetModifier registers one listener per sprite, so this runs twice per animation;
		// the first to finish hides both sprites.
		modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				readyToChange = true;
				setPlanetsInvisible();
			}
		});
	}

	public void setPlanetsInvisible() {
		for(int i=0;i<2;i++)
			planet[i].setVisible(false);
	}

	public void setPlanet(String planet) {
		
	}

	
	
	@Override
	public void intakePreferenceChange() {
		// Resets to the shared default before the custom check, so turning custom planets off
		// restores it.
		planetIndex = SolarSystem.planetDelta;
		useCustomPlanets = SolarSystem.solarSystemPreferences.useCustomPlanets;
		// parseInt throws NumberFormatException if the stored preference is not an integer string.
		customPlanet4 = Integer.parseInt(SolarSystem.solarSystemPreferences.customPlanet4);
		
		showPlanet = SolarSystem.solarSystemPreferences.showPlanet4;
		
		// Runs before setVisibility, so a fresh load uses the chosen index. If graphics are
		// already loaded, it rebuilds the region in place.
		changePlanetGraphicForCustom();
		
		setVisibility(showPlanet);
	}
	
	public void changePlanetGraphicForCustom() {
		if(useCustomPlanets && planetIndex!=customPlanet4) {
			planetIndex = customPlanet4;
		}
		if(isGraphicsLoaded) {
			planetTexture.clearTextureAtlasSources();
			planetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(planetTexture, SolarSystem.context, "planet" + Integer.toString(planetIndex) + ".png", 0, 0);
		}
	}
	
	public void changePlanetGraphicForBigBang() {
		// Needs planetTexture to exist; reactToCameraChange ensures this by calling
		// setVisibility(true) before findCorrectVariables.
		if(showPlanet && !useCustomPlanets && cosmicEvent==BIGBANG_TO_NORMSUN) {
			planetIndex = SolarSystem.planetDelta;
			planetTexture.clearTextureAtlasSources();
			planetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(planetTexture, SolarSystem.context, "planet" + Integer.toString(SolarSystem.planetDelta) + ".png", 0, 0);
		}
	}

	
	/**
	 * Both directions are idempotent through isGraphicsLoaded, so callers may repeat the same
	 * value.
	 */
	public void setVisibility(boolean visibility) { // Loads or unloads the graphics
		if(visibility) {
			onLoadGraphics();
		}
		else {
			onUnloadGraphics();
		}
	}
}
