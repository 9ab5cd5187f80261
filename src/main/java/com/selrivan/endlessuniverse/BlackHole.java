/*
 * Animates a black hole across three cosmic stages using two ring sprites, one swirl sprite and a
 * large white rectangle, all attached to the inherited entity. reactToCosmicChange only stores the
 * stage. reactToCameraChange then loads the graphics if the stage lies in the black hole span and
 * the preference allows it, picks per-ring scales and rotations in findCorrectVariables, and
 * builds a parallel move, scale and rotate animation for each ring in setBlackHoleRingModifiers.
 * readyToChange is cleared while an animation runs, and set again by a modifier listener, by
 * unloading, or when the body is hidden. Graphics are created once and freed on unload, guarded by
 * isGraphicsLoaded.
 */
package com.selrivan.endlessuniverse;

import android.opengl.GLES20;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class BlackHole extends CosmicBody {


	BitmapTextureAtlas blackHoleTexture;
	ITextureRegion eventHorizon, blackHoleRingRegion;
	/**
	 * Slots 0 and 1 hold ring sprites and slot 2 the swirl sprite; rotationDegree, scaleStart and
	 * scaleEnd use the same indices.
	 */
	Sprite[] blackHoleRing = new Sprite[3];
	Sprite centerHole;
	float[] rotationDegree = new float[3];
	float[] scaleStart = new float[3];
	float[] scaleEnd = new float[3];
	float holeScaleStart, holeScaleEnd;
	ParallelEntityModifier blackHoleMod;
	boolean showBlackHole = true;
	/**
	 * Keeps onLoadGraphics and onUnloadGraphics paired, so repeated setVisibility calls with the
	 * same value do nothing.
	 */
	boolean isGraphicsLoaded = false;
	Rectangle whiteFlash;
	ParallelEntityModifier whiteFlashMod;

	IEaseFunction easeExponentialOut = EaseExponentialOut.getInstance();
	IEaseFunction easeBackIn = EaseBackIn.getInstance();

	public BlackHole() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Reads the preference; graphics are loaded here only if the inherited cosmicEvent already
		// lies in the black hole span.
		intakePreferenceChange();
	}

	public void reactToCosmicChange() {

	}

	public void reactToCosmicChange(int cosmicEvent) {
		// Only records the stage; nothing is animated until reactToCameraChange runs.
		this.cosmicEvent = cosmicEvent;
	}

	public void reactToCameraChange() {
		// The range test treats every event value from SUPERNOVA_TO_BLACKHOLE through
		// BLACKHOLE_TO_NOTHING as a black hole stage.
		if (cosmicEvent >= SUPERNOVA_TO_BLACKHOLE && cosmicEvent <= BLACKHOLE_TO_NOTHING) {
			if (showBlackHole) {
				setVisibility(true);
				readyToChange = false;
				findCorrectVariables();
				setBlackHoleRingModifiers();
			}
			else {
				// With the preference off, the body reports itself ready at once so it does not
				// hold up the next change.
				readyToChange = true;
			}
		}
		else {
			setVisibility(false);
			readyToChange = true;
		}
	}

	public void findCorrectVariables() {
		// Values depend on the stage only; every camera position gets the same arguments, and an
		// event or position not listed leaves the previous arrays unchanged. For BLACKHOLE, ring 0
		// scales from 1 to 2, rings 1 and 2 scale from 0.75 to 1.5, and the rotations are 200, 300
		// and 400 degrees.
		switch (cosmicEvent) {
		case SUPERNOVA_TO_BLACKHOLE:
			switch (currentCameraPosition) {
			case POSITION0:
				setVariables (0f, 1.8f, 0f, 1.3f, 0f, 1.3f,
						200f, 300f, 400f);
				break;
			case POSITION1:
				setVariables (0f, 1.8f, 0f, 1.3f, 0f, 1.3f,
						200f, 300f, 400f);
				break;
			case POSITION2:
				setVariables (0f, 1.8f, 0f, 1.3f, 0f, 1.3f,
						200f, 300f, 400f);
				break;
			case POSITION3:
				setVariables (0f, 1.8f, 0f, 1.3f, 0f, 1.3f,
						200f, 300f, 400f);
				break;
			}
			break;
		case BLACKHOLE:
			switch (currentCameraPosition) {
			case POSITION0:
				setVariables (1f, 2f, 0.75f, 1.5f, 0.75f, 1.5f,
						200f, 300f, 400f);
				break;
			case POSITION1:
				setVariables (1f, 2f, 0.75f, 1.5f, 0.75f, 1.5f,
						200f, 300f, 400f);
				break;
			case POSITION2:
				setVariables (1f, 2f, 0.75f, 1.5f, 0.75f, 1.5f,
						200f, 300f, 400f);
				break;
			case POSITION3:
				setVariables (1f, 2f, 0.75f, 1.5f, 0.75f, 1.5f,
						200f, 300f, 400f);
				break;
			}
			break;
		case BLACKHOLE_TO_NOTHING:
			switch (currentCameraPosition) {
			case POSITION0:
				setVariables (2f, 0f, 1.5f, 0f, 1.5f, 0f,
						300f, 400f, 500f);
				break;
			case POSITION1:
				setVariables (2f, 0f, 1.5f, 0f, 1.5f, 0f,
						300f, 400f, 500f);
				break;
			case POSITION2:
				setVariables (2f, 0f, 1.5f, 0f, 1.5f, 0f,
						300f, 400f, 500f);
				break;
			case POSITION3:
				setVariables (2f, 0f, 1.5f, 0f, 1.5f, 0f,
						300f, 400f, 500f);
				break;

			}
			break;
		}
	}

	/**
	 * Arguments come as a start/end pair per ring, then the three rotations, so (0f, 1.8f, 0f,
	 * 1.3f, ...) means ring 0 grows from 0 to 1.8 and ring 1 from 0 to 1.3.
	 */
	public void setVariables(float scaleStart0, float scaleEnd0,
			float scaleStart1, float scaleEnd1,
			float scaleStart2, float scaleEnd2,
			float rotationAddition0, float rotationAddition1, float rotationAddition2) {
		scaleStart[0] = scaleStart0;
		scaleStart[1] = scaleStart1;
		scaleStart[2] = scaleStart2;
		scaleEnd[0] = scaleEnd0;
		scaleEnd[1] = scaleEnd1;
		scaleEnd[2] = scaleEnd2;
		rotationDegree[0] = rotationAddition0;
		rotationDegree[1] = rotationAddition1;
		rotationDegree[2] = rotationAddition2;
		// Fills fromX, toX, fromY and toY in that order for the MoveModifier built later.
		getBigBangFromXPosition();
		getToX();
		getBigBangFromYPosition();
		getToY();
	}

	public void getBigBangFromXPosition() {
		fromX = getCenterOfGravity();
	}

	public void getBigBangFromYPosition() {
		fromY = getCenterOfGravityY();
	}
 

	public void setBlackHoleRingModifiers() {
		 getRotationDegree();
		 for(int i=0; i<3; i++) {
			 // Old modifiers are cleared first so a new stage does not run on top of the previous
			 // animation.
			 blackHoleRing[i].clearEntityModifiers();
			 blackHoleRing[i].clearUpdateHandlers();
			 if (cosmicEvent == SUPERNOVA_TO_BLACKHOLE) {
				 // Scale 0 hides the ring during the first half, because its ScaleModifier waits
				 // behind a DelayModifier of duration/2. With duration 4, the ring moves for 4
				 // seconds but only grows from second 2 to second 4.
				 blackHoleRing[i].setScale(0f);
				 blackHoleMod = new ParallelEntityModifier(
						 new MoveModifier(duration,fromX,toX,fromY,toY),
						 new SequenceEntityModifier(
								 new DelayModifier(duration/2),
								 new ScaleModifier(duration/2,scaleStart[i],scaleEnd[i],easeExponentialOut)
								 ),
						 new RotationModifier(duration,0f,rotationDegree[i]));
			 }
			 else if (cosmicEvent == BLACKHOLE) {
				 blackHoleMod = new ParallelEntityModifier(
						 new MoveModifier(duration,fromX,toX,fromY,toY),
						 new ScaleModifier(duration,scaleStart[i],scaleEnd[i]),
						 new RotationModifier(duration,0,rotationDegree[i]));
			 }
			 else if (cosmicEvent==BLACKHOLE_TO_NOTHING) {
				 // Called once per ring, and each call clears the flash before registering a new
				 // sequence, so the sequence built on the last pass is the one that runs.
				 createWhiteFlashMod();
				 // The collapse takes half the duration and shrinks each ring to 0 with a back-in
				 // ease, which first pushes slightly past the start value before shrinking.
				 blackHoleMod = new ParallelEntityModifier(
						 new MoveModifier(duration/2,fromX,toX,fromY,toY),
						 new ScaleModifier(duration/2,scaleStart[i],scaleEnd[i], easeBackIn),
						 new RotationModifier(duration/2,0,rotationDegree[i])
						 );
			 }
			 // Each ring gets its own modifier and listener, so whichever ring finishes first sets
			 // readyToChange.
			 addModifierListener(blackHoleMod);
			 blackHoleRing[i].registerEntityModifier(blackHoleMod);
		 }

	}
	public void createWhiteFlashMod() {
		whiteFlash.clearEntityModifiers();
		whiteFlash.clearUpdateHandlers();
		// ten short flashes of the white overlay, each after a random delay
		whiteFlashMod = new ParallelEntityModifier(
				new SequenceEntityModifier (
						new DelayModifier(random.nextFloat()),
						new AlphaModifier(0.1f,0f,0.5f),
						new AlphaModifier(0.1f,0.5f,0f),
						new DelayModifier(random.nextFloat()),
						new AlphaModifier(0.1f,0f,0.5f),
						new AlphaModifier(0.1f,0.5f,0f),
						new DelayModifier(random.nextFloat()),
						new AlphaModifier(0.1f,0f,0.5f),
						new AlphaModifier(0.1f,0.5f,0f),
						new DelayModifier(random.nextFloat()),
						new AlphaModifier(0.1f,0f,0.5f),
						new AlphaModifier(0.1f,0.5f,0f),
						new DelayModifier(random.nextFloat()),
						new AlphaModifier(0.1f,0f,0.5f),
						new AlphaModifier(0.1f,0.5f,0f),
						new DelayModifier(random.nextFloat()),
						new AlphaModifier(0.1f,0f,0.5f),
						new AlphaModifier(0.1f,0.5f,0f),
						new DelayModifier(random.nextFloat()),
						new AlphaModifier(0.1f,0f,0.5f),
						new AlphaModifier(0.1f,0.5f,0f),
						new DelayModifier(random.nextFloat()),
						new AlphaModifier(0.1f,0f,0.5f),
						new AlphaModifier(0.1f,0.5f,0f),
						new DelayModifier(random.nextFloat()),
						new AlphaModifier(0.1f,0f,0.5f),
						new AlphaModifier(0.1f,0.5f,0f),
						new DelayModifier(random.nextFloat()),
						new AlphaModifier(0.1f,0f,0.5f),
						new AlphaModifier(0.1f,0.5f,0f)
						)
						);
		// Ten flashes of 0.2 seconds each, plus ten delays in [0, 1) from nextFloat, make the
		// whole sequence last between 2 and just under 12 seconds; alpha peaks at 0.5.
		whiteFlash.registerEntityModifier(whiteFlashMod);
	}
	
	public void onLoadGraphics() {
		if (!isGraphicsLoaded) {
			// Both images share a 1024 by 512 atlas, the swirl at x 0 and the ring at x 512.
			blackHoleTexture = new BitmapTextureAtlas(SolarSystem.textureManager,1024,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			eventHorizon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blackHoleTexture,SolarSystem.context,"blackHoleSwirl.png",0,0);
			blackHoleRingRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blackHoleTexture,SolarSystem.context,"blackHoleRing.png",512,0);
			for(int i=0;i<2; i++) {
				// Rings start at (-100, -100) with full alpha until a modifier moves them.
				blackHoleRing[i] = new Sprite(-100.0f,-100.0f,blackHoleRingRegion,SolarSystem.vbo);
				setBlendFunction(blackHoleRing[i]);
				entity.attachChild(blackHoleRing[i]);
				blackHoleRing[i].setAlpha(1.0f);
			}
			blackHoleRing[2] = new Sprite(-100.0f,-100.0f,eventHorizon,SolarSystem.vbo);
			setBlendFunction(blackHoleRing[2]);
			entity.attachChild(blackHoleRing[2]);
			blackHoleRing[2].setAlpha(1.0f);
			// The rectangle starts at alpha 0, so it stays invisible until createWhiteFlashMod
			// animates it.
			whiteFlash = new Rectangle(-200f,-200f,1460f,1500f,SolarSystem.vbo);
			whiteFlash.setColor(1.0f,1.0f,1.0f);
			whiteFlash.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			whiteFlash.setAlpha(0f);
			entity.attachChild(whiteFlash);
			// The atlas is sent to the hardware only after both regions are placed in it.
			loadBlackHoleTexture();
			isGraphicsLoaded = true;
		}
	}
	public void onUnloadGraphics() {
		if (isGraphicsLoaded) {
			// Sprites are freed only when something is attached, but the flags below are reset
			// either way.
			if (entity.getChildCount() > 0) {
				for (int i=0;i<3;i++) {
					blackHoleRing[i].clearUpdateHandlers();
					blackHoleRing[i].clearEntityModifiers();
					blackHoleRing[i].dispose();
					blackHoleRing[i].detachSelf();
				}
				whiteFlash.clearUpdateHandlers();
				whiteFlash.clearEntityModifiers();
				whiteFlash.dispose();
				whiteFlash.detachSelf();
				unloadBlackHoleTexture();
			}
			isGraphicsLoaded = false;
			readyToChange = true;
		}
	}
	public void addModifierListener(IEntityModifier modifier) {
		modifier.addModifierListener(new IModifier.IModifierListener<IEntity> () {
			public void onModifierStarted(
					IModifier<IEntity> modifier,
					IEntity entity) {
			}
			public void onModifierFinished(
					IModifier<IEntity> modifier,
					IEntity entity) {
				// Runs for each finished modifier; no stage check is made here.
				readyToChange = true;

			}
		});
	}
	public void loadBlackHoleTexture() {
		if (!blackHoleTexture.isLoadedToHardware()) {
			blackHoleTexture.load();
		}
	}
	public void unloadBlackHoleTexture() {
		if (blackHoleTexture.isLoadedToHardware()) {
			blackHoleTexture.unload();
		}
	}
	@Override
	public void intakePreferenceChange() {
		showBlackHole = SolarSystem.solarSystemPreferences.isShowBlackHole();
		// Visibility follows the preference only inside the black hole span; outside it, the flag
		// is just stored for reactToCameraChange.
		if (cosmicEvent >=SUPERNOVA_TO_BLACKHOLE && cosmicEvent<=BLACKHOLE_TO_NOTHING) {
			setVisibility(showBlackHole);
		}
	}
	public void setVisibility(boolean visibility) {
		// Showing creates the sprites and loads the texture; hiding disposes the sprites and
		// unloads the texture.
		if (visibility) {
			onLoadGraphics();
		}
		else {
			onUnloadGraphics();
		}
	}
}
