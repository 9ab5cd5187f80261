/*
 * Animates one planet as two stacked sprites, a planet image and an overlay picked from the
 * current cosmic event, both attached to the inherited entity. Preference values read from
 * SolarSystem decide which planet image is used and whether the planet is shown at all; showing
 * builds and loads two 256x256 atlases and the sprites, hiding disposes them. On a camera change
 * that the event allows, the overlay is refreshed, scales and start and end points are chosen from
 * the event and camera position, and each sprite gets a parallel move, scale and rotate modifier.
 * When a modifier finishes, the shared readyToChange flag is set again and the sprites are hidden,
 * which closes the cycle.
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

public class PlanetBravo extends CosmicBody
{
	ITextureRegion planetTextureRegion;
	ITextureRegion overlayRegion;
	ParallelEntityModifier planetMod;
	
	float scaleStart, scaleEnd;
	
	/**
	 * Index 0 holds the planet image and index 1 the overlay; the overlay is attached second, so
	 * it draws on top. Both stay null until onLoadGraphics runs.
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
	 * Guards against building sprites and atlases twice; set only at the end of onLoadGraphics and
	 * cleared in onUnloadGraphics.
	 */
	boolean isGraphicsLoaded = false;
	
	
	int planetIndex;
	int customPlanet2;
	
	boolean useCustomPlanets;
	public PlanetBravo (int pPlanetIndex)
	{
		planetIndex = pPlanetIndex;
		easeStrongIn = EaseStrongIn.getInstance();
		// The asset base path must be set before intakePreferenceChange, because that call may
		// load graphics through setVisibility. intakePreferenceChange also replaces planetIndex
		// with SolarSystem.planetBravo.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		intakePreferenceChange();
	}
	
	public void reactToCameraChange()
	{
		// Any other event hides the planet and releases its graphics.
		if (cosmicEvent == BIGBANG_TO_NORMSUN || cosmicEvent <= BLACKHOLE_TO_NOTHING)
		{
			if (showPlanet)
			{
				// This planet animates only from POSITION1 upward; below that nothing changes and
				// readyToChange keeps its old value.
				if (currentCameraPosition >= POSITION1)
				{
					// Loading must come first, since the overlay and modifier steps use the
					// atlases and sprites that onLoadGraphics builds.
					setVisibility(true);
					changeOverlayGraphic();
					
					// Cleared while the animation runs; the listener from addModifierListener sets
					// it again when a modifier finishes.
					readyToChange = false;
					findCorrectVariables();
					setPlanetModifier();
					
				}
			}
			else
			{
				// A hidden planet never animates, so it reports itself ready at once.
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
			// Runs before setVariables so the new planet image is in place when the sprites start
			// moving.
			changePlanetGraphicForBigBang();
			
			switch (currentCameraPosition)
			{
			case POSITION0:
			case POSITION1: setVariables(0, 1.0f, 20f, -20f); break;
			// Farther camera positions give smaller end scales, e.g. at POSITION2 the planet grows
			// from 0 to 0.5 during the big bang.
			case POSITION2: setVariables(0, 0.5f, 30f, 50f); break;
			case POSITION3: setVariables(0, 0.3f, 30f, 50f); break;
				
			}
		}
		else if (cosmicEvent >= NORMSUN && cosmicEvent <= BLACKHOLE)
		{
			// The planet grows through these events, e.g. 1 to 1.5 at POSITION1; for BLACKHOLE
			// setPlanetModifier swaps the two values, so there it shrinks from 1.5 to 1.
			switch (currentCameraPosition)
			{
			case POSITION0:
			case POSITION1: setVariables(1f, 1.5f, 20f, -20f); break;
			case POSITION2: setVariables(0.5f, 0.8f, 30f, 50f); break;
			case POSITION3: setVariables(0.3f, 0.6f, 30f, 50f); break;
				
			}
		}
		else if (cosmicEvent == BLACKHOLE_TO_NOTHING)
		{
			// Each collapse starts from the size the same camera position reaches in the range
			// above, e.g. 1.5 at POSITION1, and ends at 0.
			switch (currentCameraPosition)
			{
			case POSITION0:
			case POSITION1: setVariables(1.5f, 0, 30f, 50f); break;
			case POSITION2: setVariables(0.8f, 0, 30f, 50f); break;
			case POSITION3: setVariables(0.6f, 0, 30f, 50f); break;
				
			}
		}
	}
	
	public void setVariables(float pScaleStart, float pScaleEnd,
			float pRA0, float pRA1)
	{
		scaleStart = pScaleStart;
		scaleEnd = pScaleEnd;
		
		// Start and end points are redrawn on every cycle from the inherited helpers and the two Y
		// methods below.
		getBigBangFromXPosition();
		getToX();
		getBigBangFromYPosition();
		getToY();
		
		if (cosmicEvent == BLACKHOLE_TO_NOTHING)
		{
			// For the collapse, the random end point is replaced by a fixed offset of 256,128 from
			// the centre-of-gravity getters.
			toX = getCenterOfGravity()+256;
			toY = getCenterOfGravityY()+128;
		}
	}
	
	public void setPlanetModifier()
	{
		// Old modifiers are cleared first so a previous animation cannot keep running alongside
		// the new one; each sprite gets its own modifier, and planetRotationAmount[i] lets the two
		// sprites rotate by different amounts.
		for (int i=0; i < 2; i++)
		{
			planet[i].clearEntityModifiers();
			planet[i].clearUpdateHandlers();
			planet[i].setVisible(true);
			
			if (cosmicEvent == BLACKHOLE_TO_NOTHING)
			{
				// The collapse lasts duration/3.3 with a strong ease-in, e.g. a duration of 33
				// gives 10, so the moving and shrinking start slowly and speed up.
				planetMod = new ParallelEntityModifier
				(
					new MoveModifier(duration/3.3f, fromX, toX, fromY, toY, easeStrongIn),
					new ScaleModifier(duration/3.3f, scaleStart, scaleEnd, easeStrongIn),
					new RotationModifier(duration/3.3f, 0, planetRotationAmount[i])
				);
				
				// Each sprite gets its own listener, so onModifierFinished runs twice per
				// animation, once for each sprite.
				addModifierListener(planetMod);
				planet[i].registerEntityModifier(planetMod);
			}
			else if (cosmicEvent == BLACKHOLE)
			{
				// The scale arguments are reversed here, so the planet shrinks from scaleEnd to
				// scaleStart.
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
				// Only the scale is eased here; movement and rotation stay linear.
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
		// nextInt(40) yields 0 to 39, so fromY falls between 280 and 319.
		fromY = random.nextInt(40)+280;
	}
	
	public void getToY()
	{
		// With fromY from getBigBangFromYPosition the else branch applies, e.g. 300 gives toY 290,
		// a 10 unit drift.
		if (fromY <= 150) toY = fromY+10;
		else toY = fromY-10;
	}
	
	public void onLoadGraphics()
	{
		if (!isGraphicsLoaded)
		{
			planetTexture = new BitmapTextureAtlas(SolarSystem.textureManager,256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The image file follows planetIndex, e.g. index 3 loads planet3.png under the gfx/
			// base path.
			planetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(planetTexture, SolarSystem.context, "planet"+Integer.toString(planetIndex)+".png",0, 0);
			
			
			overlayTexture = new BitmapTextureAtlas(SolarSystem.textureManager,256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The overlay starts as the last one shown (halfPlanetShadow.png at first);
			// changeOverlayGraphic swaps it later.
			overlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(overlayTexture, SolarSystem.context, oldOverlayAssetPath,0, 0);
			
			
			// Both sprites start at -400,-400, so nothing shows until a modifier moves them.
			planet[0] = new Sprite(-400,-400, planetTextureRegion, SolarSystem.vbo);
			planet[1] = new Sprite(-400,-400, overlayRegion, SolarSystem.vbo);
			
		
			
			for (int i = 0; i < 2; i++)
			{
				entity.attachChild(planet[i]);
				planet[i].setAlpha(1f);
			}
			

			// Textures go to hardware only after the sprites exist; the load helpers skip atlases
			// that are already loaded.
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
			// Sprites and textures are released only while the entity still has children; the
			// flags below are reset either way.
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
			
			// Marking ready lets the next cycle go ahead even when a modifier was cleared before
			// it could finish.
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
		// Only records the event; the planet reacts to it on the next reactToCameraChange.
		cosmicEvent = pCosmicEvent;
	}
	
	public void changeOverlayGraphic()
	{
		// Events not listed leave overlayAssetPath at its last value.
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
			// Hiding after each run keeps the sprites from resting at their end point until the
			// next camera change starts a new animation.
			public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pEntity) 
			{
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
		planetIndex = SolarSystem.planetBravo;
		useCustomPlanets = SolarSystem.solarSystemPreferences.useCustomPlanets;
		// parseInt throws NumberFormatException if the stored preference is not a whole number.
		customPlanet2 = Integer.parseInt(SolarSystem.solarSystemPreferences.customPlanet2);
		showPlanet = SolarSystem.solarSystemPreferences.showPlanet2;
		
		// The image is chosen before setVisibility, so a fresh load uses the new planetIndex; if
		// graphics are already loaded, the atlas is rebuilt in place instead.
		changePlanetGraphicForCustom();
		setVisibility(showPlanet);
		
	}
	
	public void changePlanetGraphicForCustom()
	{
		// Without custom planets, planetIndex keeps the SolarSystem.planetBravo value set by
		// intakePreferenceChange.
		if (useCustomPlanets && planetIndex != customPlanet2)
		{
			planetIndex = customPlanet2;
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
		// Custom planets stay fixed through the big bang; otherwise the image is reloaded from the
		// current SolarSystem.planetBravo. The atlas must already exist, which holds because
		// reactToCameraChange loads graphics before reaching this.
		if (showPlanet && !useCustomPlanets && cosmicEvent == BIGBANG_TO_NORMSUN)
		{
			planetIndex = SolarSystem.planetBravo;
			
			planetTexture.clearTextureAtlasSources();
			planetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(planetTexture, SolarSystem.context, "planet"+Integer.toString(SolarSystem.planetBravo)+".png",0, 0);
		}
	}
	
	public void setVisibility(boolean visibility)
	{
		// Showing and hiding map directly onto loading and releasing graphics, so a hidden planet
		// holds no textures.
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
