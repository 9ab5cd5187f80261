/*
 * Shows two overlaid supernova sprites while the cosmic event lies between REDSUN_TO_SUPERNOVA and
 * SUPERNOVA_TO_BLACKHOLE, and animates them differently for each event. reactToCosmicChange(int)
 * stores the event; reactToCameraChange loads the sprites, sets scale and rotation targets and
 * registers one parallel modifier per sprite, clearing readyToChange until a modifier finishes.
 * Outside the range, or with the supernova hidden, the body reports ready at once.
 */
package com.selrivan.endlessuniverse;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseElasticIn;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class SuperNova extends CosmicBody {
	
	BitmapTextureAtlas superNovaTexture;
	ITextureRegion superNovaRegion;
	
	ParallelEntityModifier supernovaMod;
	
	IEaseFunction easeExponentialIn = EaseExponentialIn.getInstance();
	/**
	 * Per-layer easing: growth uses quad-out for layer 0 and linear for layer 1, collapse uses
	 * back-in and elastic-in.
	 */
	IEaseFunction [] easeSuperNovaIn = new IEaseFunction [2];
	IEaseFunction [] easeSuperNovaOut = new IEaseFunction [2];
	
	boolean showSuperNova = true;
	
	/**
	 * Per-layer scale targets filled by setVariables; these arrays hide the inherited scale fields
	 * of the same name.
	 */
	float [] scaleStart = new float[2];
	float [] scaleEnd = new float[2];
	float [] supernovaAlpha = new float [2];
	
	Sprite [] superNova = new Sprite [2];

	
	boolean isGraphicsLoaded = false;
	
	public SuperNova() {
		
		easeSuperNovaIn[0] = EaseQuadOut.getInstance();
		easeSuperNovaIn[1] = EaseLinear.getInstance();
		
		easeSuperNovaOut[0] = EaseBackIn.getInstance();
		easeSuperNovaOut[1] = EaseElasticIn.getInstance();
		
		supernovaAlpha[0] = 0.8f;
		supernovaAlpha[1] = 0.4f;
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		intakePreferenceChange();
		
	}
	
	@Override
	public void reactToCosmicChange() {
		return;
	}
	
	@Override
	public void reactToCameraChange() {
		
		if ((cosmicEvent >= REDSUN_TO_SUPERNOVA) && (cosmicEvent <= SUPERNOVA_TO_BLACKHOLE)) {
			
			if (showSuperNova) {
				
				readyToChange = false;
				setVisibility(true);				
				
				findCorrectVariables();				
				setSuperNovaModifier();				
								
			} else {
				readyToChange = true;
			}
			
		} else {
			
			setVisibility(false);
			readyToChange = true;
			
		}
		
	}
	
	/**
	 * Both layers share one random draw: layer 0 starts at 0 to 9 degrees and layer 1 50 degrees
	 * further, e.g. a draw of 7 gives 7 and 57.
	 */
	@Override
	public void getRotationDegree () {
		rotationDegree[0] = random.nextInt(10);
		rotationDegree[1] = rotationDegree[0] + 50.0f;
	}
		
	/**
	 * Every camera position gets the same values per event. REDSUN_TO_SUPERNOVA grows the layers
	 * from 0 to 6 and 0 to 5, SUPERNOVA swells them from 1 to 3 and 0.5 to 3.5, and
	 * SUPERNOVA_TO_BLACKHOLE shrinks them from 3 and 5 to 0; rotation adds 30 to layer 0 and 60 or
	 * 50 to layer 1.
	 */
	public void findCorrectVariables() {
		
		switch (cosmicEvent) {

		case REDSUN_TO_SUPERNOVA :
			
			switch (currentCameraPosition) {				
			case POSITION0 :
				
				setVariables(0.0f, 6.0f, 0.0f, 5.0f, 30.0f, 60.0f);
				break;
				
			case POSITION1 :
				
				setVariables(0.0f, 6.0f, 0.0f, 5.0f, 30.0f, 60.0f);
				break;
				
			case POSITION2 :
				
				setVariables(0.0f, 6.0f, 0.0f, 5.0f, 30.0f, 60.0f);
				break;
				
			case POSITION3 :
				
				setVariables(0.0f, 6.0f, 0.0f, 5.0f, 30.0f, 60.0f);
				break;
			}//switching for all possible values of currentCameraPosition

			break;
		
		case SUPERNOVA :
			
			switch (currentCameraPosition) {

			case POSITION0 :
				
				setVariables(1.0f, 3.0f, 0.5f, 3.5f, 30.0f, 50.0f);
				break;
				
			case POSITION1 :
				
				setVariables(1.0f, 3.0f, 0.5f, 3.5f, 30.0f, 50.0f);
				break;
				
			case POSITION2 :
				
				setVariables(1.0f, 3.0f, 0.5f, 3.5f, 30.0f, 50.0f);
				break;
				
			case POSITION3 :
				
				setVariables(1.0f, 3.0f, 0.5f, 3.5f, 30.0f, 50.0f);
				break;
			}//switching for all possible values of currentCameraPosition

			break;
			
		case SUPERNOVA_TO_BLACKHOLE :
			
			switch (currentCameraPosition) {				
			case POSITION0 :
				
				setVariables(3.0f, 0.0f, 5.0f, 0.0f, 30.0f, 50.0f);
				break;
				
			case POSITION1 :
				
				setVariables(3.0f, 0.0f, 5.0f, 0.0f, 30.0f, 50.0f);
				break;
				
			case POSITION2 :
				
				setVariables(3.0f, 0.0f, 5.0f, 0.0f, 30.0f, 50.0f);
				break;
				
			case POSITION3 :
				
				setVariables(3.0f, 0.0f, 5.0f, 0.0f, 30.0f, 50.0f);
				break;
			}//switching for all possible values of currentCameraPosition

			break;
			
		}
					
	}//findCorrectVariables
	
	/**
	 * Arguments are layer 0 start and end, then layer 1 start and end, then the two rotation
	 * additions; afterwards the start point moves to the centre of gravity and the inherited
	 * getToX and getToY run.
	 */
	public void setVariables (float scaleStart0, float scaleEnd0, float scaleStart1, float scaleEnd1, float rotationAddition0, float rotationAddition1) {
		
		scaleStart [0] = scaleStart0;
		scaleStart [1] = scaleStart1;
		
		scaleEnd [0] = scaleEnd0;
		scaleEnd [1] = scaleEnd1;
		
		rotationAddition[0] = rotationAddition0;
		rotationAddition[1] = rotationAddition1;
		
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
	
	/**
	 * A single draw before the loop keeps the 50-degree offset between the layers.
	 */
	public void setSuperNovaModifier() {
		
		
		getRotationDegree();
		
		for (int i = 0; i < 2; i++) {
			
			superNova[i].clearEntityModifiers();
			superNova[i].clearUpdateHandlers();
			
						
			if (cosmicEvent == REDSUN_TO_SUPERNOVA) {
				
				// Scale 0 keeps the sprite invisible during the delay, before the delayed scale
				// modifier takes over.
				superNova[i].setScale(0.0f);
				
				// The move holds the sprite at toX, toY for the whole duration while scale and
				// rotation wait half of it and run in the second half, e.g. with a duration of 4
				// the burst grows from second 2 to second 4.
				supernovaMod  = new ParallelEntityModifier(
						new MoveModifier(duration, toX, toX, toY, toY),
						new SequenceEntityModifier(
							new DelayModifier(duration / 2.0f), 
							new ScaleModifier(duration / 2.0f, scaleStart[i], scaleEnd[i], easeSuperNovaIn[i])
						),
						new SequenceEntityModifier(
							new DelayModifier(duration / 2.0f),
							new RotationModifier(duration / 2.0f, rotationDegree[i], rotationDegree[i] + rotationAddition[i])
						)
						);
				
			} else if (cosmicEvent == SUPERNOVA) {
				
				// Moves from the centre of gravity to the target while scaling and turning over
				// the full duration.
				supernovaMod  = new ParallelEntityModifier( 
						new MoveModifier(duration, fromX, toX, fromY, toY),
						new ScaleModifier(duration, scaleStart[i], scaleEnd[i]),				
						new RotationModifier(duration, rotationDegree[i], rotationDegree[i] + (rotationAddition[i]))
						);
				
			} else if (cosmicEvent == SUPERNOVA_TO_BLACKHOLE) {
								
				// Scale and rotation finish at half the duration while the move keeps running, so
				// the parallel modifier lasts as long as the move.
				supernovaMod  = new ParallelEntityModifier(
					new MoveModifier(duration, fromX, toX, fromY, toY),
					new ScaleModifier(duration / 2.0f, scaleStart[i], scaleEnd[i], easeSuperNovaOut[i]),				
					new RotationModifier(duration / 2.0f, rotationDegree[i], rotationDegree[i] + (rotationAddition[i]), easeExponentialIn)
					);		
				
			}
			
			// Registered for every event; each finished layer modifier sets readyToChange.
			addModifierListener(supernovaMod);
			superNova[i].registerEntityModifier(supernovaMod);	
				
			
		}
		
		
	}
	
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
	 * Creates one premultiplied-alpha 512x512 atlas and two sprites sharing its region, each given
	 * the inherited blend function, attached to entity and faded to 0.8 and 0.4; the flag makes
	 * repeat calls do nothing.
	 */
	public void onLoadGraphics() {
		
		if (!isGraphicsLoaded) {
			
			superNovaTexture = new BitmapTextureAtlas(SolarSystem.textureManager, 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);			
			superNovaRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(superNovaTexture, SolarSystem.context, "supernova1.png", 0, 0);
			
			for (int i = 0; i < 2; i++) {
				
				superNova[i] = new Sprite(0.0f, 0.0f, superNovaRegion, SolarSystem.vbo);			
				setBlendFunction(superNova[i]);
				
				entity.attachChild(superNova[i]);
				
				superNova[i].setAlpha(supernovaAlpha[i]);
				
					
			}
			
					
			loadSupernovaTexture();
			
			isGraphicsLoaded = true;
			
		}
		
	}
	
	/**
	 * Disposal runs only when entity has children; the flags reset in any case, and readyToChange
	 * is set since no modifier remains to set it.
	 */
	public void onUnloadGraphics() {
		if (isGraphicsLoaded) {
			
			if (entity.getChildCount() > 0) {
				
				
				for (int i = 0; i < 2; i++) {
					
					superNova[i].clearEntityModifiers();
					superNova[i].dispose();
					superNova[i].detachSelf();
						
				}
				
				unloadSupernovaTexture();
			}
			
			isGraphicsLoaded = false;
			readyToChange = true;
		}
		
	}
	
	public void loadSupernovaTexture() {
		
		if (!superNovaTexture.isLoadedToHardware()) {
			superNovaTexture.load();
		}
	
	}
	

	public void unloadSupernovaTexture() {
		
		if (superNovaTexture.isLoadedToHardware()) {
			superNovaTexture.unload();
		}
	
	}

	
	@Override
	public void reactToCosmicChange(int cosmicEvent) {
		
		this.cosmicEvent = cosmicEvent;
		
		
	}
	
	/**
	 * Visibility is applied only inside the supernova range, so toggling the preference in another
	 * phase just updates the flag.
	 */
	@Override
	public void intakePreferenceChange() {
		
		showSuperNova = SolarSystem.solarSystemPreferences.isShowSuperNova();
		
		if ((cosmicEvent >= REDSUN_TO_SUPERNOVA) && (cosmicEvent <= SUPERNOVA_TO_BLACKHOLE)) {
			setVisibility(showSuperNova);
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
