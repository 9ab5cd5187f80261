/*
 * Animates an enlarged sun built from two overlaid sprites that share one texture, plus a larger
 * glow sprite, during three cosmic events. A camera change enters reactToCameraChange. That method
 * loads or unloads the graphics through setVisibility, picks scale and rotation from the event and
 * camera position, and registers parallel modifiers. When a modifier finishes, readyToChange is
 * set. Preferences choose either a fixed colour or a random one; sun and glow asset paths are kept
 * matched. The modifier setters dereference sprites created in onLoadGraphics, so graphics must be
 * loaded before they run.
 */
package com.selrivan.endlessuniverse;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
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
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.IEaseFunction;

public class BigSun extends CosmicBody {
	/**
	 * Index 1 is drawn flipped on both axes, and each index pairs with sunAlpha, rotationDegree
	 * and rotationAddition.
	 */
	Sprite[] sun = new Sprite[2];
	BitmapTextureAtlas sunTexture;
	ITextureRegion sunTextureRegion;
	ParallelEntityModifier glowMod;
	ParallelEntityModifier sunMod;
	Sprite glow; 
	BitmapTextureAtlas glowTexture;
	ITextureRegion glowTextureRegion;
	boolean showSun = true;
	boolean randomSun = false;
	float[] sunAlpha = new float[2];
	float fadeTimeStart = 0;
	/**
	 * Holds the path from before the last setSunAssetPath call; reloadSunGraphics rebuilds regions
	 * only when this differs from sunAssetPath.
	 */
	String oldSunAssetPath = "sunRed.png";
	String sunAssetPath = "sunRed.png";
	String glowAssetPath = "sunGlowRed.png";
	/**
	 * Guards load and unload so repeated setVisibility calls neither attach duplicate sprites nor
	 * dispose twice.
	 */
	boolean isGraphicsLoaded = false;
	boolean useCustomSun = false;
	
	// Easing function
    IEaseFunction easeCubicOut = EaseCubicOut.getInstance();
    IEaseFunction easeCubicInOut = EaseCubicInOut.getInstance();
    IEaseFunction easeExponentialIn = EaseExponentialIn.getInstance();
    
	@Override
	public void reactToCosmicChange() {

	}
	
	public BigSun() {
		// set sun alpha
	    sunAlpha[0] = 1.0f;
	    // The second layer sits at 0.4 alpha over the opaque first; these values are restored
	    // before each animation and are the fade-in targets.
	    sunAlpha[1] = 0.4f;
	    
		// Must precede every createFromAsset call so the bare colour file names resolve under
		// gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
	    // This first call runs with useCustomSun still false; intakePreferenceChange repeats it
	    // once the stored preference is read.
	    setSunAssetPath();
	    //intake Solar preferences
	    intakePreferenceChange();
	}
	
	@Override
	public void reactToCameraChange() {
		// Outside the three sun events, the sprites are disposed and readyToChange is set at once,
		// because no modifier will run to set it.
		if (cosmicEvent < NORMSUN_TO_REDSUN || cosmicEvent > REDSUN_TO_SUPERNOVA) {
			// cancel the movement
	    	setVisibility(false);
	    	readyToChange = true;
	    	// At event 11 a non-custom sun gets a new random colour for its next showing.
	    	setNewSunFromBigBang();
		} else {
		    // With the sun hidden, readiness is granted immediately for the same reason.
		    if (showSun) {
		    	readyToChange = false;
		    	setVisibility(true);
		    // set the variables according to the EVENT
				setNewSunFromBigBang();
				findCorrectVariables();
		    // set the modifiers and register them to the entity
				setGlowModifier();
				setSunModifier();
		    } else {
		    	readyToChange = true;
		    }
		}
	}
	
	/**
	 * Start scale shrinks as the position index rises, e.g. REDSUN at POSITION1 grows 1.2 to 1.4.
	 * REDSUN_TO_SUPERNOVA always ends at scale 0. An unmatched position keeps the previous values.
	 */
	public void findCorrectVariables() {
		// depending on the event and current camera position, set correct variables
		switch (cosmicEvent) {
		case NORMSUN_TO_REDSUN:
			switch (currentCameraPosition) {
			case POSITION0:
				setVariables(1.1f, 1.62f, 30, 90);
				break;
			case POSITION1:
				setVariables(0.8f, 1.42f, 30, 90);
				break;
			case POSITION2:
				setVariables(0.5f, 1.22f, 30, 90);
				break;
			case POSITION3:
				setVariables(0.3f, 1.02f, 30, 90);
				break;
			default:
				break;
			}
			break;
		case REDSUN:
			switch (currentCameraPosition) {
			case POSITION0:
				setVariables(1.4f, 1.6f, 30, 90);
				break;
			case POSITION1:
				setVariables(1.2f, 1.4f, 30, 90);
				break;
			case POSITION2:
				setVariables(0.7f, 1.0f, 30, 90);
				break;
			case POSITION3:
				setVariables(0.5f, 0.8f, 30, 90);
				break;
			default:
				break;
			}
			break;
		case REDSUN_TO_SUPERNOVA:
			switch (currentCameraPosition) {
			case POSITION0:
				setVariables(1.4f, 0.0f, 30, 90);
				break;
			case POSITION1:
				setVariables(1.2f, 0.0f, 30, 90);
				break;
			case POSITION2:
				setVariables(1.0f, 0.0f, 30, 90);
				break;
			case POSITION3:
				setVariables(0.8f, 0.0f, 30, 90);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Index 0 turns by 30 degrees and index 1 by 90, so the layers rotate at different rates;
	 * positions are recomputed after the scales are stored.
	 */
	public void setVariables(float scaleStart, float scaleEnd, float rotationAddition0, float rotationAddition1) {
		this.scaleStart = scaleStart;
		this.scaleEnd = scaleEnd;
		this.rotationAddition[0] = rotationAddition0;
		this.rotationAddition[1] = rotationAddition1;
		
		getBigBangFromXPosition();
		getToX();
		getBigBangFromYPosition();
		getToY();
	}

	@Override
	public void getBigBangFromXPosition() {
		fromX = getCenterOfGravity();
	}
	
	@Override
	public void getBigBangFromYPosition() {
		fromY = getCenterOfGravityY();
	}
	
	public void setGlowModifier() {
		glow.setAlpha(1);
		glow.clearEntityModifiers();
		glow.clearUpdateHandlers();
		// The glow is offset 190 on both axes and scaled six times the sun, e.g. REDSUN at
		// POSITION1 gives 7.2 to 8.4. Only the fade-in event animates alpha from 0 to 1; the
		// supernova runs at half duration with an exponential-in scale down to 0.
		if (cosmicEvent == NORMSUN_TO_REDSUN) {
			glowMod = new ParallelEntityModifier(
				new AlphaModifier(duration, 0, 1, easeCubicInOut),
				new MoveModifier(duration, fromX + 190, toX + 190, fromY + 190, toY + 190),
				new ScaleModifier(duration, scaleStart*6, scaleEnd*6)
			);
		} else if (cosmicEvent == REDSUN) {
			glowMod = new ParallelEntityModifier(
					new MoveModifier(duration, fromX + 190, toX + 190, fromY + 190, toY + 190),
					new ScaleModifier(duration, scaleStart*6, scaleEnd*6)
				);
		} else if (cosmicEvent == REDSUN_TO_SUPERNOVA) {
			glowMod = new ParallelEntityModifier(
					new MoveModifier(duration/2, fromX + 190, toX + 190, fromY + 190, toY + 190, easeCubicInOut),
					new ScaleModifier(duration/2, scaleStart*6, scaleEnd*6, easeExponentialIn)
				);
		}

		// The listener is attached before registration so the finish callback cannot be missed.
		addModifierListener(glowMod);
		
		glow.registerEntityModifier(glowMod);
	}
	public void setSunModifier() {
		for (int i = 0; i < 2; i++) {
			sun[i].clearEntityModifiers();
			sun[i].clearUpdateHandlers();
			sun[i].setAlpha(sunAlpha[i]);
			// Refreshes rotationDegree so each layer turns from its current angle to that angle
			// plus its addition.
			getRotationDegree();
			
			if (cosmicEvent == NORMSUN_TO_REDSUN) {
				// Zeroing the scale stops the sprite appearing at its previous size before the
				// modifier's first update.
				sun[i].setScale(0.0f);
				sunMod = new ParallelEntityModifier(
						new AlphaModifier(duration, 0, sunAlpha[i], easeCubicInOut),
						new MoveModifier(duration, fromX, toX, fromY, toY),
						new ScaleModifier(duration, scaleStart, scaleEnd),
						new RotationModifier(duration, rotationDegree[i], rotationDegree[i]+rotationAddition[i])
					);
			} else if (cosmicEvent == REDSUN) {
				sunMod = new ParallelEntityModifier(
						new MoveModifier(duration, fromX, toX, fromY, toY),
						new ScaleModifier(duration, scaleStart, scaleEnd),
						new RotationModifier(duration, rotationDegree[i], rotationDegree[i]+rotationAddition[i])
					);
			} else if (cosmicEvent == REDSUN_TO_SUPERNOVA) {
				sunMod = new ParallelEntityModifier(
						new MoveModifier(duration/2, fromX, toX, fromY, toY),
						new ScaleModifier(duration/2, scaleStart, scaleEnd, easeExponentialIn),
						new RotationModifier(duration/2, rotationDegree[i], rotationDegree[i]+rotationAddition[i], easeCubicOut)
					);
			}
			
			// Each of the three modifiers sets readyToChange when it finishes, so the first one to
			// finish releases the flag.
			addModifierListener(sunMod);
			
			sun[i].registerEntityModifier(sunMod);
			
			
			// These checks run on every iteration but only touch sun[1], leaving it flipped on
			// both axes.
			if (!sun[1].isFlippedHorizontal()) {
				sun[1].setFlippedHorizontal(true);
			}
			if (!sun[1].isFlippedVertical()) {
				sun[1].setFlippedVertical(true);
			}
		}	
	}
	
	public void addModifierListener(IEntityModifier modifier) {
		modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				// The flag is set back to false only in reactToCameraChange, when a new animation
				// begins.
				readyToChange = true;
			}	
		});
	}
		
	public void onLoadGraphics() {
		if (!isGraphicsLoaded) {
			// The glow atlas is 128 square and the sun atlas 512; the sprites start off their
			// final positions until a MoveModifier places them.
			glowTexture = new BitmapTextureAtlas(SolarSystem.textureManager, 128, 128, TextureOptions.BILINEAR);
			glowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(glowTexture, SolarSystem.context, glowAssetPath, 0, 0);
			glow = new Sprite(-100, -100, glowTextureRegion, SolarSystem.vbo);
			setBlendFunction(glow);
			entity.attachChild(glow);
			glow.setAlpha(1.0f);
			// load the bigger sun texture
			sunTexture = new BitmapTextureAtlas(SolarSystem.textureManager, 512, 512, TextureOptions.BILINEAR);
			
			sunTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sunTexture, SolarSystem.context, sunAssetPath, 0, 0);
			for (int i = 0; i < 2; i++) {
				sun[i] = new Sprite(100, 100, sunTextureRegion, SolarSystem.vbo);
				setBlendFunction(sun[i]);
				entity.attachChild(sun[i]);
				sun[i].setAlpha(sunAlpha[i]);
			}	
		
			// Regions are created first, then the atlases are uploaded; loadSunTexture skips any
			// atlas already on the hardware.
			loadSunTexture();
			isGraphicsLoaded = true;
		}
	}
	
	public void onUnloadGraphics() {
		if (isGraphicsLoaded) {
			// Sprites are disposed only if the entity has children.
			if (entity.getChildCount() > 0) {
				for (int i = 0; i < 2; i++) {
					sun[i].clearEntityModifiers();
					sun[i].clearUpdateHandlers();
					sun[i].dispose();
					sun[i].detachSelf();
				}
		    	glow.clearEntityModifiers();
		    	glow.clearUpdateHandlers();
		    	glow.dispose();
		    	glow.detachSelf();
		    	unloadSunTexture();
			}		
			// Unloading always grants readiness, since no modifier remains to do it.
			readyToChange = true;
			isGraphicsLoaded = false;
		}
	}	
	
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

	@Override
	public void intakePreferenceChange() {
		showSun = SolarSystem.solarSystemPreferences.isShowEnlargedSun();
		useCustomSun = SolarSystem.solarSystemPreferences.useCustomEnlargedSun;
		setSunAssetPath();
		reloadSunGraphics();
		// Visibility follows the preference only inside the sun events; outside them the current
		// graphics are left untouched.
		if (cosmicEvent >= NORMSUN_TO_REDSUN && cosmicEvent <= REDSUN_TO_SUPERNOVA) {
			setVisibility(showSun);
		}
	}
	
	public void setSunAssetPath() {
	    oldSunAssetPath = sunAssetPath;
	    if (useCustomSun) {
	    // The glow path is derived from the chosen sun file; an unrecognised name leaves the
	    // previous glow path in place.
	    sunAssetPath = SolarSystem.solarSystemPreferences.getEnlargedSunColor();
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
	    	// Random colours are drawn only at BIGBANG_TO_NORMSUN. Both paths are equal on entry,
	    	// so the loop runs at least once and repeats until the colour differs from the last
	    	// one; each draw succeeds with probability 3/4.
	    	if (cosmicEvent == BIGBANG_TO_NORMSUN) {
		    	while(sunAssetPath.equals(oldSunAssetPath)) {
			    	switch (random.nextInt(4)) {
			    	case 0:
			    		sunAssetPath = "sunYellow.png";
			    		glowAssetPath = "sunGlowYellow.png";
			    		break;
			    	case 1:
			    		sunAssetPath = "sunRed.png";
			    		glowAssetPath = "sunGlowRed.png";
			    		break;
			    	case 2:
			    		sunAssetPath = "sunBlue.png";
			    		glowAssetPath = "sunGlowBlue.png";
			    		break;
			    	case 3:
			    		sunAssetPath = "sunWhite.png";
			    		glowAssetPath = "sunGlowWhite.png";
			    		break;
			    	}
		    	}
	    	}
	    }
	}
	public void setNewSunFromBigBang() {
		if (!useCustomSun) {
			// A custom sun keeps its chosen colour, so only the random sun is re-rolled.
			if (cosmicEvent == BIGBANG_TO_NORMSUN) {
				setSunAssetPath();
				reloadSunGraphics();
			}
		}
	}
	
	public void reloadSunGraphics() {
		if (isGraphicsLoaded) {
			// Clears each atlas's sources and recreates its region from the new asset; before
			// loading there are no atlases, so nothing is done.
			if (!oldSunAssetPath.equals(sunAssetPath)) {
				sunTexture.clearTextureAtlasSources();
				sunTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sunTexture, SolarSystem.context, sunAssetPath, 0, 0);
				glowTexture.clearTextureAtlasSources();
				glowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(glowTexture, SolarSystem.context, glowAssetPath, 0, 0);
			}
		}	
	}

	/**
	 * Showing loads and attaches the sprites, while hiding disposes them and unloads the textures
	 * rather than just hiding them.
	 */
	public void setVisibility(boolean visibility) {
		if (visibility) {
			onLoadGraphics();
		} else {
			onUnloadGraphics();
		}
	}	
}
