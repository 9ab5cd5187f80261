/*
 * Drives a planet that appears only at the two farther camera positions, drawn as a planet sprite
 * with an event-dependent overlay sprite on top. Its image and visibility come from SolarSystem
 * preferences; making it visible builds and loads its atlases and sprites, and hiding disposes
 * them. Each allowed camera change refreshes the overlay, picks scales and a start and end point,
 * and starts a move, scale and rotate modifier on both sprites. The modifier listener sets
 * readyToChange again and hides both sprites, so the flag shared with CosmicBody marks when this
 * planet has finished its cycle.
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

public class PlanetCharlie extends CosmicBody
{
	ITextureRegion planetTextureRegion;
	ITextureRegion overlayRegion;
	ParallelEntityModifier planetMod;
	
	float scaleStart, scaleEnd;
	
	/**
	 * Slot 0 is the planet image and slot 1 the overlay drawn over it; both are null until
	 * onLoadGraphics.
	 */
	Sprite[] planet = new Sprite[2];
	
	public boolean showPlanet = true;
	
	BitmapTextureAtlas planetTexture, overlayTexture;
	
	String overlayAssetPath = "halfPlanetShadow.png";
	String oldOverlayAssetPath = "halfPlanetShadow.png";
	String planetAssetPath = "planet0.png";
	String oldPlanetAssetPath = "planet0.png";
	IEaseFunction easeStrongIn;

	/**
	 * True from the end of onLoadGraphics until onUnloadGraphics; the texture swap methods check
	 * it before touching the atlases.
	 */
	boolean isGraphicsLoaded = false;
	
	int planetIndex;
	int customPlanet3;
	
	boolean useCustomPlanets;
	public PlanetCharlie(int pPlanetIndex)
	{
		planetIndex = pPlanetIndex;
		easeStrongIn = EaseStrongIn.getInstance();
		// Set before intakePreferenceChange, which may already load assets through setVisibility;
		// that call also overwrites planetIndex with SolarSystem.planetCharlie.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		intakePreferenceChange();
	}
	
	public void reactToCameraChange()
	{
		// Events outside this test hide the planet and release its graphics.
		if (cosmicEvent == BIGBANG_TO_NORMSUN || cosmicEvent <= BLACKHOLE_TO_NOTHING)
		{
			if (showPlanet)
			{
				// This planet joins in only from POSITION2 upward, one step later than the
				// POSITION1 threshold used for PlanetBravo.
				if (currentCameraPosition >= POSITION2)
				{
					// The graphics must be loaded before the overlay swap and modifier setup that
					// follow, because both use the sprites and atlases.
					setVisibility(true);
					changeOverlayGraphic();
					
					// Stays false until a modifier finishes and its listener sets it back.
					readyToChange = false;
					findCorrectVariables();
					setPlanetModifier();
					
				}
			}
			else
			{
				// With the planet hidden there is nothing to animate, so it is ready immediately.
				readyToChange = true;
			}
		}
		else
		{
			setVisibility(false);
			readyToChange = true;
		}
	}
	
	public void findCorrectVariables()
	{
		if (cosmicEvent == BIGBANG_TO_NORMSUN)
		{
			// Swaps the planet image before the new animation values are chosen.
			changePlanetGraphicForBigBang();
			
			switch (currentCameraPosition)
			{
			// Only POSITION2 and POSITION3 have entries, matching the threshold in
			// reactToCameraChange; any other position leaves the previous scales and points in
			// place.
			case POSITION2: setVariables(0, 1.0f); break;
			case POSITION3: setVariables(0, 0.5f); break;
				
			}
		}
		else if (cosmicEvent >= NORMSUN && cosmicEvent <= BLACKHOLE)
		{
			switch (currentCameraPosition)
			{
			// Growth through these events, e.g. 1 to 1.5 at POSITION2; BLACKHOLE runs the same
			// pair in reverse in setPlanetModifier.
			case POSITION2: setVariables(1f, 1.5f); break;
			case POSITION3: setVariables(0.5f, 0.8f); break;
				
			}
		}
		else if (cosmicEvent == BLACKHOLE_TO_NOTHING)
		{
			switch (currentCameraPosition)
			{
			// Shrinks to nothing from the size reached above at that position, e.g. 0.8 at
			// POSITION3.
			case POSITION2: setVariables(1.5f, 0); break;
			case POSITION3: setVariables(0.8f, 0); break;
				
			}
		}
	}
	
	public void setVariables(float pScaleStart, float pScaleEnd)
	{
		scaleStart = pScaleStart;
		scaleEnd = pScaleEnd;
		
		// A new random start and end point is drawn on every call.
		getBigBangFromXPosition();
		getToX();
		getBigBangFromYPosition();
		getToY();
		
		if (cosmicEvent == BLACKHOLE_TO_NOTHING)
		{
			// The collapse ends 256,128 away from the values of the centre-of-gravity getters
			// instead of at the random point.
			toX = getCenterOfGravity()+256;
			toY = getCenterOfGravityY()+128;
		}
		
	}
	
	public void setPlanetModifier()
	{
		for (int i=0; i < 2; i++)
		{
			// Clearing first stops any earlier animation; a separate modifier per sprite lets
			// planetRotationAmount[i] give each its own rotation.
			planet[i].clearEntityModifiers();
			planet[i].clearUpdateHandlers();
			planet[i].setVisible(true);
			
			if (cosmicEvent == BLACKHOLE_TO_NOTHING)
			{
				// duration/3.1 with a strong ease-in, e.g. a duration of 31 gives 10, so the
				// collapse starts slow and ends fast.
				planetMod = new ParallelEntityModifier
				(
					new MoveModifier(duration/3.1f, fromX, toX, fromY, toY, easeStrongIn),
					new ScaleModifier(duration/3.1f, scaleStart, scaleEnd, easeStrongIn),
					new RotationModifier(duration/3.1f, 0, planetRotationAmount[i])
				);
				
				// One listener per sprite, so the finish callback fires twice per animation.
				addModifierListener(planetMod);
				planet[i].registerEntityModifier(planetMod);
			}
			else if (cosmicEvent == BLACKHOLE)
			{
				// Scale runs from scaleEnd back to scaleStart, so the planet shrinks during
				// BLACKHOLE.
				planetMod = new ParallelEntityModifier
						(
							new MoveModifier(duration, fromX, toX, fromY, toY),
							new ScaleModifier(duration, scaleEnd, scaleStart),
							new RotationModifier(duration, 0, planetRotationAmount[i])
						);
				
				addModifierListener(planetMod);
				planet[i].registerEntityModifier(planetMod);
			}
			else if (cosmicEvent == REDSUN_TO_SUPERNOVA)
			{
				// The ease applies to the scale only; movement and rotation are linear.
				planetMod = new ParallelEntityModifier
						(
							new MoveModifier(duration, fromX, toX, fromY, toY),
							new ScaleModifier(duration, scaleStart, scaleEnd, easeStrongIn),
							new RotationModifier(duration, 0, planetRotationAmount[i])
						);
				
				addModifierListener(planetMod);
				planet[i].registerEntityModifier(planetMod);
			}
			else
			{
				planetMod = new ParallelEntityModifier
						(
							new MoveModifier(duration, fromX, toX, fromY, toY),
							new ScaleModifier(duration, scaleStart, scaleEnd),
							new RotationModifier(duration, 0, planetRotationAmount[i])
						);
				
				addModifierListener(planetMod);
				planet[i].registerEntityModifier(planetMod);
			}
		}
	}
	
	public void getBigBangFromYPosition()
	{
		// fromY lands in 280 to 319, since nextInt(40) returns 0 to 39.
		fromY = random.nextInt(40)+280;
	}
	
	public void getToY() 
	{
		// fromY is always above 150 here, so toY is fromY minus 10, e.g. 285 gives 275.
		if (fromY <= 150) toY = fromY+10;
		else toY = fromY-10;
	}
	
	public void onLoadGraphics()
	{
		// The guard prevents duplicate sprites. The sprites wait off screen at -400,-400, and the
		// overlay starts as the last one shown.
		if (!isGraphicsLoaded)
		{
			planetTexture = new BitmapTextureAtlas(SolarSystem.textureManager,256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The file name comes from planetIndex, e.g. 5 gives planet5.png.
			planetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(planetTexture, SolarSystem.context, "planet"+Integer.toString(planetIndex)+".png",0, 0);
			
			
			overlayTexture = new BitmapTextureAtlas(SolarSystem.textureManager,256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			overlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(overlayTexture, SolarSystem.context, oldOverlayAssetPath,0, 0);
			
			planet[0] = new Sprite(-400,-400, planetTextureRegion, SolarSystem.vbo);
			planet[1] = new Sprite(-400,-400, overlayRegion, SolarSystem.vbo);
			
			for (int i = 0; i < 2; i++)
			{
				entity.attachChild(planet[i]);
				planet[i].setAlpha(1f);
			}

			// Textures load after the sprites are attached; the helpers skip an atlas already on
			// hardware.
			loadPlanetTexture();
			loadOverlayTexture();
			
			entity.setCullingEnabled(true);
			isGraphicsLoaded = true;
		}
	}
	
	public void onUnloadGraphics()
	{
		
		if (isGraphicsLoaded)
		{
			// Release runs only while the entity has children; readyToChange and the loaded flag
			// are reset in both cases.
			if (entity.getChildCount() > 0)
			{
				for (int i = 0; i < 2; i++)
				{
					planet[i].clearEntityModifiers();
					planet[i].clearUpdateHandlers();
					
					planet[i].dispose();
					planet[i].detachSelf();
				}
				
				unloadPlanetTexture();
				unloadOverlayTexture();
			}
			
			// Ready again, because clearing the modifiers above means the finish listener will
			// never run.
			readyToChange = true;
			isGraphicsLoaded = false;
		}
	}
	
	public void loadPlanetTexture()
	{
		if (!planetTexture.isLoadedToHardware()) planetTexture.load();
	}
	
	public void unloadPlanetTexture()
	{
		if (planetTexture.isLoadedToHardware()) planetTexture.unload();
	}
	
	public void loadOverlayTexture()
	{
		if (!overlayTexture.isLoadedToHardware()) overlayTexture.load();
	}
	
	public void unloadOverlayTexture()
	{
		if (overlayTexture.isLoadedToHardware()) overlayTexture.unload();
	}
	
	public void reactToCosmicChange(int pCosmicEvent)
	{
		// Stores the event only; it takes effect on the next reactToCameraChange.
		cosmicEvent = pCosmicEvent;
	}
	
	public void changeOverlayGraphic()
	{
		// An event missing from this switch keeps the previous overlay path.
		switch (cosmicEvent)
		{
		case NORMSUN: overlayAssetPath = "halfPlanetShadow.png"; break;
		case NORMSUN_TO_REDSUN: overlayAssetPath = "halfPlanetShadow.png"; break;
		case REDSUN: overlayAssetPath = "halfPlanetHot.png"; break;
		case REDSUN_TO_SUPERNOVA: overlayAssetPath = "fullPlanetHot.png"; break;
		case SUPERNOVA: overlayAssetPath = "fullPlanetHot.png"; break;
		case SUPERNOVA_TO_BLACKHOLE: overlayAssetPath = "halfPlanetShadow.png"; break;
		case BLACKHOLE: overlayAssetPath = "fullPlanetShadow.png"; break;
		case BLACKHOLE_TO_NOTHING: overlayAssetPath = "fullPlanetShadow.png"; break;
		case BIGBANG_TO_NORMSUN: overlayAssetPath = "fullPlanetWhite.png"; break;
		}
		
		/*
		 * If the graphics are loaded. Then the overlay texture is refreshed with the new asset that is picked from the
		 * cosmic event. But only if the new asset path is different to the old asset path
		 */
		
		if (showPlanet && isGraphicsLoaded && oldOverlayAssetPath != overlayAssetPath)
		{
			oldOverlayAssetPath = overlayAssetPath;
		
			overlayTexture.clearTextureAtlasSources();
			overlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(overlayTexture, SolarSystem.context, overlayAssetPath,0, 0);
		}
	}
	
	public void registerTap(int pX, int pY)
	{
		
	}
	
	public void addModifierListener(IEntityModifier newModifier)
	{
		newModifier.addModifierListener(new IModifier.IModifierListener<IEntity>()
		{
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) 
			{
			
			}
			public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pEntity) 
			{
				// Clears the wait started in reactToCameraChange and hides the sprites until the
				// next cycle shows them again.
				readyToChange = true;
				setPlanetsInvisible();
			}
		});
	}
	
	public void setPlanetsInvisible()
	{
		for (int i = 0; i < 2; i++)
		{
			planet[i].setVisible(false);
		}
	}
	
	public void setPlanet(String planetType)
	{
		
	}
	
	public void intakePreferenceChange()
	{
		planetIndex = SolarSystem.planetCharlie;
		useCustomPlanets = SolarSystem.solarSystemPreferences.useCustomPlanets;
		// Throws NumberFormatException if the preference string is not an integer.
		customPlanet3 = Integer.parseInt(SolarSystem.solarSystemPreferences.customPlanet3);
		showPlanet = SolarSystem.solarSystemPreferences.showPlanet3;
		
		// The planet image is settled before setVisibility, so a fresh load already uses the
		// chosen planetIndex.
		changePlanetGraphicForCustom();
		setVisibility(showPlanet);
		
	}
	
	public void changePlanetGraphicForCustom()
	{
		// When custom planets are off, planetIndex stays at SolarSystem.planetCharlie from
		// intakePreferenceChange.
		if (useCustomPlanets && planetIndex != customPlanet3)
		{
			planetIndex = customPlanet3;
		}
		
		/*
		 * If the graphics are loaded. Then the planet texture is loaded in order to change the image when the user
		 * changes a preference setting.
		 */
		if (isGraphicsLoaded)
		{
			planetTexture.clearTextureAtlasSources();
			planetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(planetTexture, SolarSystem.context, "planet"+Integer.toString(planetIndex)+".png",0, 0);
		}
	}
	
	public void changePlanetGraphicForBigBang()
	{
		// During the big bang without custom planets the image is reloaded from the current
		// SolarSystem.planetCharlie; reactToCameraChange has loaded the graphics before this
		// point.
		if (showPlanet && !useCustomPlanets && cosmicEvent == BIGBANG_TO_NORMSUN)
		{
			planetIndex = SolarSystem.planetCharlie;
			
			planetTexture.clearTextureAtlasSources();
			planetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(planetTexture, SolarSystem.context, "planet"+Integer.toString(SolarSystem.planetCharlie)+".png",0, 0);
		}
	}
	
	public void setVisibility(boolean visibility)
	{
		// True builds and loads the graphics, false disposes them; both calls return early if
		// already in that state.
		if (visibility == true)
		{
			onLoadGraphics();
		}
		else onUnloadGraphics();
	}
	
	public void reactToCosmicChange()
	{
		
	}
}
