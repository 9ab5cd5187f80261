/*
 * Draws and animates the sun as a glow sprite plus two overlaid sun layers during the sun phases
 * of the cosmic cycle. reactToCosmicChange(int) only records the event; the next
 * reactToCameraChange loads graphics if needed, may pick a new random color, looks up scale and
 * rotation targets for the event and camera position, and registers move, scale and rotation
 * modifiers. readyToChange is cleared while those modifiers run and set again when any of them
 * finishes, or at once when the sun is hidden or out of phase. Preference changes re-read the show
 * and custom-color settings, swap textures when the path changed and show or hide the sprites.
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

public class Sun extends CosmicBody {

	/**
	 * Halo attached before the sun layers, so it is drawn beneath them; it follows the sun's path
	 * shifted by 190 on both axes.
	 */
	Sprite glow;
	BitmapTextureAtlas glowTexture;
	ITextureRegion glowTextureRegion;
	
	/**
	 * Two layers sharing one texture region: layer 0 at alpha 1.0, layer 1 at 0.4 and mirrored,
	 * each turning by its own amount.
	 */
	Sprite [] sun = new Sprite [2];
	BitmapTextureAtlas sunTexture;
	ITextureRegion sunTextureRegion;	
	
	/**
	 * Path in use before the last setSunAssetPath call; reloadSunGraphics compares it with
	 * sunAssetPath.
	 */
	String oldSunAssetPath = "sunYellow.png";
	String sunAssetPath = "sunYellow.png";
	String glowAssetPath = "sunGlowYellow.png";
	
	
	boolean showSun = true;
	boolean randomSun = false;
	float [] sunAlpha = new float [2];
	boolean isGraphicsLoaded = false;
	
	boolean useCustomSun = false;
	
	ParallelEntityModifier glowMod, sunMod;
	
	public Sun() {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		sunAlpha[0] = 1.0f;
		sunAlpha[1] = 0.4f;
		
		
		// No sprites exist yet, so the reloadSunGraphics step inside intakePreferenceChange does
		// nothing here.
		setSunAssetPath();
		intakePreferenceChange();

	}
	
	@Override
	public void reactToCosmicChange() {
		return;
	}
	
	@Override
	public void reactToCameraChange() {
		
		if ((cosmicEvent == BIGBANG_TO_NORMSUN) || (cosmicEvent <= NORMSUN_TO_REDSUN)) {
			
			if (showSun) {
				
				readyToChange = false;
				// Must come before the modifier setup, since the glow and sun sprites are created
				// in onLoadGraphics.
				setVisibility(true);
				
				setNewSunFromBigBang();
				
				findCorrectVariables();
				setGlowModifier();
				setSunModifier();
								
			} else {
				readyToChange = true;
			}
			
		} else {
			
			setVisibility(false);
			readyToChange = true;
			
		}
	
	}
	
	

	/**
	 * Scales depend on event and camera position, with POSITION0 largest and POSITION3 smallest,
	 * e.g. NORMSUN at POSITION2 grows from 0.5 to 0.8; BIGBANG_TO_NORMSUN always starts at 0, so
	 * the sun appears out of nothing. Rotation additions are 30 and 90 in every case, and an
	 * unmatched event or position keeps the previous values.
	 */
	public void findCorrectVariables() {
		
		switch (cosmicEvent) {
		case NORMSUN :
			
			switch (currentCameraPosition) {
			case POSITION0 :
				
				setVariables(1.1f, 1.3f, 30.0f, 90.0f);
				break;
				
			case POSITION1 :
				
				setVariables(0.8f, 1.0f, 30.0f, 90.0f);
				break;
				
			case POSITION2 :
				
				setVariables(0.5f, 0.8f, 30.0f, 90.0f);
				break;
				
			case POSITION3 :
				
				setVariables(0.3f, 0.6f, 30.0f, 90.0f);
				break;
			}


			
			break;
			
		case NORMSUN_TO_REDSUN :

			switch (currentCameraPosition) {
			case POSITION0 :
				
				setVariables(1.1f, 1.6f, 30.0f, 90.0f);
				break;
				
			case POSITION1 :
				
				setVariables(0.8f, 1.4f, 30.0f, 90.0f);
				break;
				
			case POSITION2 :
				
				setVariables(0.5f, 1.2f, 30.0f, 90.0f);
				break;
				
			case POSITION3 :
				
				setVariables(0.3f, 1.0f, 30.0f, 90.0f);
				break;
			}//switching for all possible values of currentCameraPosition

			break;
			
		case BIGBANG_TO_NORMSUN :

			switch (currentCameraPosition) {
			case POSITION0 :
				
				setVariables(0.0f, 1.1f, 30.0f, 90.0f);
				break;
				
			case POSITION1 :
				
				setVariables(0.0f, 0.8f, 30.0f, 90.0f);
				break;
				
			case POSITION2 :
				
				setVariables(0.0f, 0.5f, 30.0f, 90.0f);
				break;
				
			case POSITION3 :
				
				setVariables(0.0f, 0.3f, 30.0f, 90.0f);
				break;
			}//switching for all possible values of currentCameraPosition

			break;
			
		}//switching for all possible values of cosmicEvent

		
	}//findCorrectVariables
	
	/**
	 * Stores the targets, then refreshes the start point through the overrides below and the end
	 * point through the inherited getToX and getToY.
	 */
	public void setVariables (float scaleStart, float scaleEnd, float rotationAddition0, float rotationAddition1) {
		
		this.scaleStart = scaleStart;
		this.scaleEnd = scaleEnd;
		
		rotationAddition[0] = rotationAddition0;
		rotationAddition[1] = rotationAddition1;
		
		getBigBangFromXPosition();
    	getToX();
    	
    	getBigBangFromYPosition();
    	getToY();
	}
	
	/**
	 * Every sun animation starts at the centre of gravity, whatever the event.
	 */
	@Override
	public void getBigBangFromXPosition() {
		
		fromX = getCenterOfGravity();
		
	}
	
	@Override
	public void getBigBangFromYPosition() {
		
		fromY = getCenterOfGravityY();
		
	}
	

	/**
	 * Old modifiers are cleared so an unfinished animation does not run alongside the new one. The
	 * glow scales six times as much as the sun, e.g. sun 0.5 to 0.8 gives glow 3.0 to 4.8.
	 */
	public void setGlowModifier() {
		
		glow.clearEntityModifiers();
		glow.clearUpdateHandlers();
								
		glowMod  = new ParallelEntityModifier(
				new MoveModifier(duration,  fromX + 190, toX + 190, fromY + 190, toY + 190),
				new ScaleModifier(duration, scaleStart * 6, scaleEnd * 6)
				);
				
		addModifierListener(glowMod);
		
		glow.registerEntityModifier(glowMod);	
		
	}
	
	/**
	 * Each layer gets the same move and scale but its own rotation, e.g. layer 1 turns from
	 * rotationDegree[1] to 90 degrees past it. The glow and both layers share duration, and each
	 * sets readyToChange when done.
	 */
	public void setSunModifier() {
		
		for (int i = 0; i < 2; i++) {
			
			sun[i].clearEntityModifiers();
			sun[i].clearUpdateHandlers();
									
			getRotationDegree();
			if (cosmicEvent == BIGBANG_TO_NORMSUN) {
				
					sunMod = new ParallelEntityModifier(
							new MoveModifier(duration, fromX, toX, fromY, toY),
							new ScaleModifier(duration, scaleStart, scaleEnd), 
							new RotationModifier(duration, rotationDegree[i], rotationDegree[i] + (rotationAddition[i]))
							);
					
					addModifierListener(sunMod);
					sun[i].registerEntityModifier(sunMod);	
				
			} else {
											
				sunMod  = new ParallelEntityModifier(
						new MoveModifier(duration,  fromX, toX, fromY, toY),
						new ScaleModifier(duration, scaleStart, scaleEnd), 
						new RotationModifier(duration, rotationDegree[i], rotationDegree[i] + (rotationAddition[i]))
						);
				
				addModifierListener(sunMod);		
				sun[i].registerEntityModifier(sunMod);		
			}			
			
		}
		
		// mirror the second sun layer on both axes
		if (!sun[1].isFlippedHorizontal()) {
			sun[1].setFlippedHorizontal(true);
		}
		
		if (! sun[1].isFlippedVertical()) {
			sun[1].setFlippedVertical(true);
		}
		
	}
	
	/**
	 * Any finished modifier marks the body ready for the next change; nothing happens on start.
	 */
	public void addModifierListener(IEntityModifier modifier) {
		modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {			
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				readyToChange = true;
			}
		});
	}

	
	/**
	 * Builds a 128x128 glow atlas and a 512x512 sun atlas from the current paths, attaches the
	 * glow and then both layers to entity and uploads the atlases; the start positions are
	 * replaced once the move modifiers run.
	 */
	public void onLoadGraphics() {
		
		if (!isGraphicsLoaded) {
			
			glowTexture = new BitmapTextureAtlas(SolarSystem.textureManager, 128, 128, TextureOptions.BILINEAR);	
			glowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(glowTexture, SolarSystem.context, glowAssetPath, 0, 0);
			glow = new Sprite(-100, -100, glowTextureRegion, SolarSystem.vbo);
			
			entity.attachChild(glow);
			
			glow.setAlpha(sunAlpha[0]);
			
			
			sunTexture = new BitmapTextureAtlas(SolarSystem.textureManager, 512, 512, TextureOptions.BILINEAR);	
			sunTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sunTexture, SolarSystem.context, sunAssetPath, 0, 0);
			
			for (int i = 0; i < 2; i++) {
				sun[i] = new Sprite(100, 100, sunTextureRegion, SolarSystem.vbo);
				entity.attachChild(sun[i]);
				sun[i].setAlpha(sunAlpha[i]);
			}
			
			loadSunTexture();
			
			isGraphicsLoaded = true;
			
		}
		
	}
	
	/**
	 * Sprites and textures are released only when entity has children; the flag resets either way,
	 * and readyToChange is set because no modifier remains to set it.
	 */
	public void onUnloadGraphics() {
		
		if (isGraphicsLoaded) {
			
				if (entity.getChildCount() > 0) {
				
				for (int i = 0; i < 2; i++) {
					sun[i].clearEntityModifiers();
					sun[i].dispose();
					sun[i].detachSelf();
					
				}
				
				glow.clearEntityModifiers();
				glow.dispose();
				glow.detachSelf();
				
				unloadSunTexture();
			}
			
			isGraphicsLoaded = false;
			readyToChange = true;
		}
		
	}
	
	/**
	 * The hardware checks let this run after a reload or a repeated show without loading twice.
	 */
	public void loadSunTexture() {
		
		if (!glowTexture.isLoadedToHardware()) {
			glowTexture.load();
		}
		
		if (!sunTexture.isLoadedToHardware()) {
			sunTexture.load();
		}
	
	}
	

	public void unloadSunTexture() {
		
		if (sunTexture.isLoadedToHardware()) {
			sunTexture.unload();
		}
		
		if (glowTexture.isLoadedToHardware()) {
			glowTexture.unload();
		}
	
	}

	
	@Override
	public void reactToCosmicChange(int cosmicEvent) {
		
		this.cosmicEvent = cosmicEvent;
		
		
	}

	/**
	 * Re-reads the preferences and swaps textures if the path changed; show or hide applies only
	 * inside the sun phase.
	 */
	@Override
	public void intakePreferenceChange() {
		
		showSun = SolarSystem.solarSystemPreferences.isShowSun();
		
		useCustomSun = SolarSystem.solarSystemPreferences.useCustomSun;
				
		setSunAssetPath();
		reloadSunGraphics();
		
		if ((cosmicEvent == BIGBANG_TO_NORMSUN) || (cosmicEvent <= NORMSUN_TO_REDSUN)) {
			
			setVisibility(showSun);
			 
		}	
				
	}

	
	/**
	 * Saves the current path as old before choosing, so a later reload can tell whether it
	 * changed.
	 */
	public void setSunAssetPath() {
		
		oldSunAssetPath = sunAssetPath;
		if (useCustomSun) {
			
			// The glow follows the four known sun names; any other name leaves glowAssetPath
			// unchanged.
			sunAssetPath = SolarSystem.solarSystemPreferences.getSunColor();
			
			if (sunAssetPath.equals("sunYellow.png")) {
				glowAssetPath = "sunGlowYellow.png";
				
			} else if (sunAssetPath.equals("sunRed.png")) {
				glowAssetPath = "sunGlowRed.png";
				
			} else if (sunAssetPath.equals("sunBlue.png")) {
				glowAssetPath = "sunGlowBlue.png";
				
			} else if (sunAssetPath.equals("sunWhite.png")) {
				glowAssetPath = "sunGlowWhite.png";
				
			}
					
		} else {
		
			// Without a custom sun a new color is drawn only at BIGBANG_TO_NORMSUN; otherwise old
			// equals new and no reload follows.
			if (cosmicEvent == BIGBANG_TO_NORMSUN) {
				
				// pick a random sun color different from the previous one
				while (sunAssetPath.equals(oldSunAssetPath)) {
					
					// Old was just set equal to the current path, so at least one draw is made,
					// and a draw of the same color repeats, e.g. an old sunRed rejects a 1.
					switch(random.nextInt(4)) {
					case 0 :
						sunAssetPath = "sunYellow.png";
						glowAssetPath = "sunGlowYellow.png";
						break;
					case 1 :
						sunAssetPath = "sunRed.png";
						glowAssetPath = "sunGlowRed.png";
						break;					
					case 2 :
						sunAssetPath = "sunBlue.png";
						glowAssetPath = "sunGlowBlue.png";
						break;
					case 3 :
						sunAssetPath = "sunWhite.png";
						glowAssetPath = "sunGlowWhite.png";
						break;
					}//switching for sun colors
					
				}//while
				
			}
			
		}
		
	}
	
	 public void setNewSunFromBigBang() {
		 
		 if (!useCustomSun) {
		
			 if (cosmicEvent == BIGBANG_TO_NORMSUN) {
				
				 setSunAssetPath();
				 reloadSunGraphics();			
				 
			 }
		 }
		 
	 }
	 
	 public void reloadSunGraphics() {
		 
		 // New regions are built in the existing atlases only when sprites are loaded and the sun
		 // path changed; otherwise onLoadGraphics reads the paths when it runs.
		 if ((isGraphicsLoaded) && (!(oldSunAssetPath.equals(sunAssetPath)))) {
			
				sunTexture.clearTextureAtlasSources();
				sunTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sunTexture, SolarSystem.context, sunAssetPath, 0, 0);
				
				glowTexture.clearTextureAtlasSources();
				glowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(glowTexture, SolarSystem.context, glowAssetPath, 0, 0);
						
			
		 }
	 }
	 
	 public void setVisibility(boolean visibility) {
		 
		 if (visibility ) {
			 onLoadGraphics();			 
		 } else {
			 onUnloadGraphics();
		 }
		 
	 }
	

}
