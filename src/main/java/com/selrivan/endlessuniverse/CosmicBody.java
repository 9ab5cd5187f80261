/*
 * Abstract base for the animated layers of the scene. It holds the current stage of a twelve-step
 * cosmic cycle, animation parameters that subclasses can read, and an AndEngine Entity to which
 * subclasses attach their graphics. changeCosmicEvent advances the stage and then calls the
 * subclass hook reactToCosmicChange, while camera and preference changes reach subclasses through
 * reactToCameraChange and intakePreferenceChange. The get-prefixed helpers randomize fields in
 * place rather than return values, so callers read fromX, toX, fromY, toY and rotationDegree after
 * calling them.
 */
package com.selrivan.endlessuniverse;

import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

import android.opengl.GLES20;

public abstract class CosmicBody {
	
	/**
	 * Stages of the cycle, in order. The odd values are transitions between the even states around
	 * them, and changeCosmicEvent steps through them one at a time.
	 */
	protected static final int NORMSUN = 0;
	protected static final int NORMSUN_TO_REDSUN = 1;
	protected static final int REDSUN = 2;
	protected static final int REDSUN_TO_SUPERNOVA = 3;
	protected static final int SUPERNOVA = 4;
	protected static final int SUPERNOVA_TO_BLACKHOLE = 5;
	protected static final int BLACKHOLE = 6;
	protected static final int BLACKHOLE_TO_NOTHING = 7;
	protected static final int NOTHING = 8;
	protected static final int NOTHING_TO_BIGBANG = 9;
	protected static final int BIGBANG = 10;
	protected static final int BIGBANG_TO_NORMSUN = 11;
	protected static final int MAXIMUMCOSMICEVENTS = 12;
	protected static final int FIRSTCOSMICEVENT = 0;
	protected static final int POSITION0 = 0;
	protected static final int POSITION1 = 1;
	protected static final int POSITION2 = 2;
	protected static final int POSITION3 = 3;
	public int cosmicEvent = 0;
	public int currentCameraPosition = 0;
	public static final int CLOCKWISE = 1;
	public static final int COUNTER_CLOCKWISE = -1;
	public static final int SCREEN_WIDTH = 960;
	public static final int SCREEN_HEIGHT = 800;
	public float fromX = 0;
	public float toX = 0;
	
	public float fromY = 0;
	public float toY = 0;
	
	public float centerOfGravity = 0;
	public float centerOfGravityY = 0;
	
	public float[] rotationDegree = new float[2];
	public float[] rotationAddition = new float[2];
	public boolean rotationDirection = true; // clockwise(true), counter_clockwise(false);
	
	public float[] planetRotationAmount = new float[2];
	
	public float yOffset = 0;
	public float scaleStart = 0;
	public float scaleEnd = 0;
	
	public float duration = 15.0f; // default
	
	Entity entity = new Entity(); // the entity which contains all the graphical assets of the cosmic body.
	
	public boolean readyToChange = true; // is set to false when the change in graphics is occuring and gets reset when the event is complete.
	
	Random random = new Random(); // to be used for the different anomalies like lens flares etc.
	
	/**
	 * Makes asset names passed to createFromAsset resolve under gfx/.
	 */
	public CosmicBody() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	}
	
	// Setting Xposition for bigbang
	public void getBigBangFromXPosition() { 
		// fromX falls in 0..759.
		fromX = random.nextInt(760);
	}
	
	// setting yposition for bigbang
	public void getBigBangFromYPosition() {
		// fromY falls in 130..169.
		fromY = random.nextInt(40) + 130;
	}
	
	// setting bigbang to yPosition
	public void getToY() {
		// With fromY in 130..169, values up to 150 gain 50 (140→190) and higher ones lose 50
		// (160→110).
		if (fromY <= 150) {
			toY = fromY + 50;
		}
		else{
			toY = fromY - 50;
		}
	}
	
	public void setCenterOfGravityY(int centerOfGravityY) {
		this.centerOfGravityY = centerOfGravityY;
	}
	
	public float getCenterOfGravityY() {
		return this.centerOfGravityY;
	}
	
	
	// setting bigbang to xPosition
	public void getToX() {
		// 480 is half of SCREEN_WIDTH. A start left of center moves 100 pixels right (200→300),
		// and one right of it moves 100 pixels left (700→600).
		if (fromX <= 480) {
			toX = fromX + 100;
		}
		else{
			toX = fromX - 100;
		}
	}
	public void setCenterOfGravity(int centerOfGravity) {
		this.centerOfGravity = centerOfGravity;
	}
	public float getCenterOfGravity() {
		return centerOfGravity;
	}
	public void setRotationDirection(boolean rotation) {
		rotationDirection = rotation;
	}
	public void getRotationDegree() {
		// The start angle is 0..9 and the end is 50 beyond it, e.g. 7 → 57.
		rotationDegree[0] = random.nextInt(10);
		rotationDegree[1] = rotationDegree[0] + 50;
	}
	/**
	 * After BIGBANG_TO_NORMSUN (11) the stage wraps to NORMSUN (0). Both branches then call the
	 * abstract hook so the subclass reacts to the new stage.
	 */
	public void changeCosmicEvent() {
		if (cosmicEvent < BIGBANG_TO_NORMSUN) {
			cosmicEvent++;
			reactToCosmicChange();
		}
		else{
			cosmicEvent = NORMSUN;
			reactToCosmicChange();
		}
	}
	public void setCameraPosition(int position) {
		currentCameraPosition = position;
	}
	public Entity getEntity() {
		return entity;
	}
	public void setBlendFunction(Sprite sprite) {
		sprite.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public void registerTap(int pX, int pY) {
		
	}
	
	/**
	 * Sets the stage directly without calling the abstract hook, so no subclass reaction follows.
	 */
	public void reactToCosmicChange(int cosmicEvent) {
		this.cosmicEvent = cosmicEvent;
	}
	
	public void setVisible(boolean visible) {
		this.entity.setVisible(visible);
	}
	
	public void acceptNewPreferences(SolarSystemPreferences solarSystemPreferences) {
		
	}
	
	/**
	 * Keeps the caller's array itself, so later writes by the caller show up here.
	 */
	public void setPlanetRotationAmount(float[] planetRotationAmount) {
		this.planetRotationAmount = planetRotationAmount;
	}
	
	/**
	 * Float.parseFloat throws NumberFormatException for non-numeric text.
	 */
	public void setDuration(String duration) {
		this.duration = Float.parseFloat(duration);
	}

	public abstract void reactToCosmicChange();
	public abstract void intakePreferenceChange();
	public abstract void reactToCameraChange();

}
