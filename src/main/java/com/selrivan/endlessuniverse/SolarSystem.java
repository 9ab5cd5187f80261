package com.selrivan.endlessuniverse;

import android.content.Context;

import java.util.Random;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCircularIn;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialInOut;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseQuartIn;
import org.andengine.util.modifier.ease.EaseQuartInOut;
import org.andengine.util.modifier.ease.EaseQuintIn;
import org.andengine.util.modifier.ease.EaseQuintInOut;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseSineOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongInOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class SolarSystem extends Scene {

	/**
	 * Events are numbered 0 to 11. The start event (MAXIMUMCOSMICEVENTS-1) and the event that
	 * checkIfChangePlanetsForBigBang waits for (CosmicBody.BIGBANG_TO_NORMSUN) both depend on this
	 * value, so change them together. It must stay at least 2, or changeToRandomCosmicEvent never
	 * finds a different event and loops forever.
	 */
	private static final int MAXIMUMCOSMICEVENTS = 12;
	private static final int FIRSTCOSMICEVENT = 0;
	/**
	 * Must stay at least 2, or changeView never finds a new position and loops forever.
	 */
	private static final int MAX_CAMERA_POSITIONS = 4;
	
	/**
	 * Must stay at least 4, because setPlanetChoices needs four distinct values and would
	 * otherwise loop forever.
	 */
	public static int MAXIMUM_PLANETS =16;
	
	public static Context context;
	public static VertexBufferObjectManager vbo;
	public static TextureManager textureManager;
	public static SolarSystemPreferences solarSystemPreferences;

	//lets set up who is who
	CosmicBody[] cosmicBodies = new CosmicBody[15];
	/**
	 * Every loop runs to this length, but other methods use fixed slots: 0 as the null check, 5 to
	 * 8 for planets, 13 in showThankYou. Keep those slots in step with the constructor.
	 */
	public int cosmicBodiesLength = cosmicBodies.length;

	public int currentCameraPosition = 0;
	public int lastCameraPosition = 0;
	public int cosmicEvent = 0;
	public int customCosmicEvent = 12;
	public int cameraChangeCount = 0;
	public int cameraChangeCountLimit = 1;
	
	public boolean customCosmicEventIsOn = false;
	public boolean cosmicEventInSequenceIsOn = true;
	public boolean randomCosmicEventIsOn = false;
	public boolean moveWithScreenSwipe = true;
	public boolean scaleWithScreenSwipe = true;
	
	//for random planet generator
	Random random;
	public static int planetAlpha;
	public static int planetBravo;
	public static int planetCharlie;
	public static int planetDelta;
	boolean rotationDirection;
	int centerOfGravity;
	int centerOfGravityY;
	float [] randomRotationAmount = new float[2];

	/////
	float fromX = 240;
	float toX = 720;
	boolean directionSwitch = true;
	MoveModifier cameraMod;
	IEaseFunction easeQuadIn = EaseQuadIn.getInstance();
	IEaseFunction easeRandom;
	float duration = 15;//seconds
	Rectangle zoomLeader;
	/////

	//---------------------------------------------------------------------------------

	public SolarSystem(Context pContext, VertexBufferObjectManager pVbo, TextureManager pTextureManager, SolarSystemPreferences pSolarSystemPreferences) {
		super();
		SolarSystem.context = pContext;
		SolarSystem.vbo = pVbo;
		SolarSystem.textureManager = pTextureManager;

		SolarSystem.solarSystemPreferences = pSolarSystemPreferences;

		// setPlanetChoices draws from random, so random must exist before that call.
		random = new Random();
		
		//set up starting cosmic event
		setStartingCosmicEvent();
		
		//set up our planet list
		setPlanetChoices();
		
		// OK.  Who is in who at the scene?  
		// makes it easier to let each cosmicBody react to changes
		cosmicBodies [0] = new Space();
		cosmicBodies [1] = new Sun();
		cosmicBodies [2] = new BigSun();
		cosmicBodies [3] = new SuperNova();
		cosmicBodies [4] = new BlackHole();
		// The planet numbers come from setPlanetChoices, which has to run before these four
		// constructors.
		cosmicBodies [5] = new PlanetAlpha(SolarSystem.planetAlpha);
		cosmicBodies [6] = new PlanetBravo(SolarSystem.planetBravo);
		cosmicBodies [7] = new PlanetCharlie(SolarSystem.planetCharlie);	
		cosmicBodies [8] = new PlanetDelta(SolarSystem.planetDelta);	
		cosmicBodies [9] = new Meteors();	
		cosmicBodies [10] = new BigBang();	
		cosmicBodies [11] = new LensFlare();
		cosmicBodies [12] = new CornerFlare();
		cosmicBodies [13] = new LicenseCheck();
       cosmicBodies [14] = new FadeLayer();
		
		attachCosmicBodies();
		
		//making sure planets don't go anywhere until the planet's loop is called - just safety.
		randomRotationAmount[0] = 0;
		
		initializeZoomLeader();
		
		// Preferences are applied last, so setStartingCosmicEvent has already run with
		// customCosmicEventIsOn still false. The scene always starts on event 11, and a custom
		// event only takes hold at the first camera change.
		intakePreferenceChange(pSolarSystemPreferences);
	}
	
	
	public void showThankYou(){
		// Slot 13 is the LicenseCheck body.
		cosmicBodies[13].setVisible(true);
	}
	
	
	public void onTap(int x, int y){
	}
	
	//**********************************************************************************************************
	public void checkIfCameraIsReady(){
		//manages different camera choices
		if(this.isReadyForNewCameraSetup()){
			//because we are changing the scene different objects have different state changes
			//*****************************************************************************
			//update cosmic event change - this affects space too.
			this.checkCosmicEventChange();		
			//checks to make sure planets and Big Bang are aligned.
			this.checkIfChangePlanetsForBigBang();		
			//do we get a new view or not
			this.changeView();		
			//chooses planet rotation direction (planets spin opposite direction) first step
			this.setPlanetaryRotationDirectionAndAmount();		
			//chooses horizontal orbit point
			this.setCenterOfGravity();		
			//chooses vertical orbit point
			this.setCenterOfGravityY();
			//****************************************************************************	
			//All Changes Sent to Celestial Entities
			//*****************************************************************************
			//tell everybody about the new camera position
			for (int i=0; i<cosmicBodiesLength; i++){
				// By this point the event, the planet choices, the view, the rotation and both
				// centers are set. checkCosmicEventChange runs before the Big Bang check, so new
				// planets are picked on the very shot where the event becomes 11. Each body
				// receives its position before it is asked to react.
				cosmicBodies[i].setCameraPosition(currentCameraPosition);
				cosmicBodies [i].reactToCameraChange();
			}		
			setZoomLeaderOnPath();
			sortChildren();		
		}
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public boolean isReadyForNewCameraSetup() {
		// checks to see if everyone is ready to change
		for (int i=0; i<cosmicBodiesLength; i++){
		// One body that is not ready holds back the whole camera change for all 15.
		if (cosmicBodies[i].readyToChange == false){
			return false;
		}
		}
		return true;
	}
	//**********************************************************************************************************
	
	public void initializeZoomLeader(){
		// This 1x1 rectangle has alpha 0 and is only there to carry the camera path.
		zoomLeader = new Rectangle(0,0,1,1,vbo);
		zoomLeader.setAlpha(0);
		this.attachChild(zoomLeader);
	}
	
	public void setZoomLeaderOnPath(){
		
		//switches direction for fun
		directionSwitch = random.nextBoolean();		
		// The value written to directionSwitch in either branch is overwritten by nextBoolean on
		// the next call, so the direction is random every time.
		if(directionSwitch){
		fromX = 240;
		toX = 720;
		directionSwitch = false;
		}else{
		fromX = 720;
		toX = 240;
		directionSwitch = true;
		}
		
		//for cameraMod
		this.setRandomEase();
		// The modifier moves x between 240 and 720 at a fixed y of 400 over duration seconds.
		cameraMod = new MoveModifier(duration, fromX, toX, 400, 400, easeRandom);	
		
		//activate movement
		zoomLeader.registerEntityModifier(cameraMod);
	}
	
	public void setRandomEase(){
		
		//makes random speeds of camera movement - lots of slow!!
		switch(random.nextInt(24)){
		
		// nextInt(24) returns 0 to 23. Eight of those values pick EaseLinear, so linear easing
		// comes up 8 times in 24.
		case 0: easeRandom = EaseLinear.getInstance();
		break;
		
		case 1: easeRandom = EaseCircularIn.getInstance();
		break;
		
		case 2: easeRandom = EaseLinear.getInstance();
		break;
		
		case 3: easeRandom = EaseCubicInOut.getInstance();
		break;
		
		case 4: easeRandom = EaseLinear.getInstance();
		break;
	
		case 5: easeRandom = EaseCubicInOut.getInstance();
		break;
		
		case 6: easeRandom = EaseExponentialIn.getInstance();
		break;
		
		case 7: easeRandom = EaseLinear.getInstance();
		break;
		
		case 8: easeRandom = EaseExponentialInOut.getInstance();
		break;
		
		case 9: easeRandom = EaseQuadIn.getInstance();
		break;
		
		case 10: easeRandom = EaseLinear.getInstance();
		break;
		
		case 11: easeRandom = EaseQuadInOut.getInstance();
		break;
		
		case 12: easeRandom = EaseQuartIn.getInstance();
		break;
		
		case 13: easeRandom = EaseLinear.getInstance();
		break;
		
		case 14: easeRandom = EaseQuartInOut.getInstance();
		break;
		
		case 15: easeRandom = EaseQuintIn.getInstance();
		break;
		
		case 16: easeRandom = EaseLinear.getInstance();
		break;
		
		case 17: easeRandom = EaseQuintInOut.getInstance();
		break;
		
		case 18: easeRandom = EaseSineIn.getInstance();
		break;
		
		case 19: easeRandom = EaseSineOut.getInstance();
		break;
		
		case 20: easeRandom = EaseSineInOut.getInstance();
		break;
		
		case 21: easeRandom = EaseStrongIn.getInstance();
		break;
		
		case 22: easeRandom = EaseLinear.getInstance();
		break;
		
		case 23: easeRandom = EaseStrongInOut.getInstance();
		break;
		}
		
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public void changeView(){
		//randomizes position of camera (4)
		//and even make sure we don't get the last position
		lastCameraPosition = currentCameraPosition;
		// The loop guarantees a position different from the last one. With 4 positions, each draw
		// succeeds with chance 3 in 4.
		while (lastCameraPosition == currentCameraPosition){
			currentCameraPosition = random.nextInt(MAX_CAMERA_POSITIONS);
		}
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public void setStartingCosmicEvent(){
		//starts with the big bang - 11 
		if (!customCosmicEventIsOn){
		// 12 - 1 = 11, the Big Bang event.
		cosmicEvent = MAXIMUMCOSMICEVENTS-1;
		}else{
	    cosmicEvent = customCosmicEvent;
		}
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public void checkCosmicEventChange(){
		//how many camera shots have we taken since the last change?
		if (!customCosmicEventIsOn){
		// The counter only advances when no custom event is set. With a custom event on, the same
		// event is pushed to every body on each shot.
		cameraChangeCount = cameraChangeCount + 1;	
		//if we have taken more than our limit
		if (cameraChangeCount >= cameraChangeCountLimit){
			//if sequential cosmic events have been turned on
			if(cosmicEventInSequenceIsOn){
			// If both the sequence and random modes are off, the count still resets but the event
			// stays the same.
			changeCosmicEventInSequence();
			//else it is false
			} else if(randomCosmicEventIsOn){
			//if random cosmic events have been turned on take another snap.	
			changeToRandomCosmicEvent();
			}
			//reset camera count - obviously
			cameraChangeCount = 0;
		}
		
		//else assign one event as custom
		}else{
			cosmicEvent = customCosmicEvent;
			reactToCosmicChange();
		}
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public void changeCosmicEventInSequence(){
		//just change cosmic event in order - not random
		
		//if we are not at the end, add one and do stuff
		if(cosmicEvent < MAXIMUMCOSMICEVENTS-1){
			// Runs 0, 1, ..., 11, then wraps from 11 back to 0.
			cosmicEvent = cosmicEvent + 1;
			reactToCosmicChange();
		//or reset to beginning, again and do stuff	
		}else {
			cosmicEvent = FIRSTCOSMICEVENT;
			reactToCosmicChange();
		}	
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public void changeToRandomCosmicEvent(){
		// same idea as setPlanetChoices
		int lastCosmicEvent = cosmicEvent;
		// The new event never repeats the previous one.
		while (cosmicEvent == lastCosmicEvent){
			cosmicEvent = random.nextInt(MAXIMUMCOSMICEVENTS);
		}
		reactToCosmicChange();
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public void reactToCosmicChange(){	
		for (int i=0; i<cosmicBodiesLength; i++){
			cosmicBodies[i].reactToCosmicChange(cosmicEvent);
		}
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public void setPlanetChoices(){
		//make sure each planet slot gets a different random planet
		planetAlpha = random.nextInt(MAXIMUM_PLANETS);
		planetBravo = random.nextInt(MAXIMUM_PLANETS);
		planetCharlie = random.nextInt(MAXIMUM_PLANETS);
		planetDelta = random.nextInt(MAXIMUM_PLANETS);
		// Each loop redraws only its own planet until it differs from the other three. Later loops
		// therefore cannot undo the distinctness set by earlier ones, and all four end up
		// different.
		while (planetAlpha == planetBravo || planetAlpha == planetCharlie || planetAlpha == planetDelta){
			planetAlpha = random.nextInt(MAXIMUM_PLANETS);
		}
		while (planetBravo == planetAlpha || planetBravo == planetCharlie || planetBravo == planetDelta){
			planetBravo = random.nextInt(MAXIMUM_PLANETS);
		}
		while (planetCharlie == planetAlpha || planetCharlie == planetBravo || planetCharlie == planetDelta){
			planetCharlie = random.nextInt(MAXIMUM_PLANETS);
		}
		while (planetDelta == planetAlpha || planetDelta == planetBravo || planetDelta == planetCharlie){
			planetDelta = random.nextInt(MAXIMUM_PLANETS);
		}
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public void checkIfChangePlanetsForBigBang(){
		//choose a new set of planets if the BigBang occurs
		if(cosmicEvent == CosmicBody.BIGBANG_TO_NORMSUN){
			// This only rewrites the four static planet numbers.
			setPlanetChoices();
		}
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public void setPlanetaryRotationDirectionAndAmount(){
		//which way does all of our planets spin
		rotationDirection = random.nextBoolean();
		//provides speed and direction to planets for opposite direction spins
		randomRotationAmount[1]=300; 
		// The magnitude is always 300; only the sign is random. Index 0 keeps the 0 set in the
		// constructor.
		if (rotationDirection == false) {
		randomRotationAmount[1] = - randomRotationAmount[1];
		}
		//planets occupy slots 5 to 8
		for(int i = 5; i>=5 && i <= 8; i++){
		// Slots 5 to 8 are the four planets, and they all receive the same array object.
		cosmicBodies[i].setPlanetRotationAmount(randomRotationAmount);
		}
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public void setCenterOfGravity(){
		//off-center rotations
		centerOfGravity = random.nextInt(448);
		// Values run from 0 to 447.
		for (int i =0; i<cosmicBodiesLength; i++){
			cosmicBodies[i].setCenterOfGravity(centerOfGravity);
		}
	} 
	//**********************************************************************************************************
	//**********************************************************************************************************
	public void setCenterOfGravityY(){
		//off-center rotations
		centerOfGravityY = random.nextInt(40)+130;
		// Values run from 130 to 169.
		for (int i =0; i<cosmicBodiesLength; i++){
			cosmicBodies[i].setCenterOfGravityY(centerOfGravityY);
		}
	} 
	//**********************************************************************************************************

	//**********************************************************************************************************
	public void attachCosmicBodies(){
		//and now put them all on the scene
		for (int i =0; i<cosmicBodiesLength; i++){
			// Bodies are attached in array order. zoomLeader is attached after them.
			this.attachChild(cosmicBodies[i].getEntity());
		}
	}
	//**********************************************************************************************************
    
	//**********************************************************************************************************
	public void intakePreferenceChange(SolarSystemPreferences pSolarSystemPreference){
		//change the Solar System settings
		SolarSystem.solarSystemPreferences = pSolarSystemPreference;
		
		//the if statement give us a chicken before and egg buffer
		//otherwise these change when the SolarSystem hasn't been created yet
		if(cosmicBodies[0] != null){
		for (int i = 0; i<cosmicBodiesLength; i++){
			cosmicBodies[i].intakePreferenceChange();
			}
		}

		//dealing with duration - tell people about it
		duration =Integer.parseInt(solarSystemPreferences.getEventDuration());
		// Of these settings, only the duration is pushed to the bodies.
		sendDurationToAll();
		
		//shots till event change
		cameraChangeCountLimit = Integer.parseInt(solarSystemPreferences.getShotsNeededToChangeEvent());	
		
		//what are the event changes
		customCosmicEvent = Integer.parseInt(pSolarSystemPreference.getCustomEvent());
		customCosmicEventIsOn = pSolarSystemPreference.isCustomCosmicEventOn();
		
		//move.  Moving and scaling with screen swipes are handled here, so we have flags to keep track
		moveWithScreenSwipe = pSolarSystemPreference.isSwipeMovesEnabled();
		
		//scale 
		scaleWithScreenSwipe = pSolarSystemPreference.isSwipeScalesEnabled();
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public void sendDurationToAll(){
		//send duration to each entity
		//the if statement give us a chicken before and egg buffer
		//otherwise these change when the SolarSystem hasn't been created yet
		if(cosmicBodies[0] != null){
			// This writes the public duration field of each body directly, with no call on the
			// body.
			for (int i = 0; i<cosmicBodiesLength; i++){
				cosmicBodies [i].duration = duration;
				}
			}	
	}
	//**********************************************************************************************************

	//**********************************************************************************************************
	public void reactToCameraChange(){
		//does nothing here
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public void createRandomSolarSystem(){
		//does nothing here
	}
	//**********************************************************************************************************
	
	//**********************************************************************************************************
	public void acceptOffsetCoordinates(float pPageOffset, float pPageOffsetY, float pPageOffsetStep, float pPageOffsetStepY, int pOffsetPixelsX, int pOffsetPixelsY){
		if (moveWithScreenSwipe){
		// Each layer moves by its own factor times pPageOffset. At 0.5, Space sits at -50 and the
		// planets at -50, -75, -100 and -125, which gives the parallax. The other offset arguments
		// are not used.
		cosmicBodies[0].entity.setPosition(-100*pPageOffset,0);
		cosmicBodies[1].entity.setPosition(50*pPageOffset,0);
		cosmicBodies[2].entity.setPosition(50*pPageOffset,0);
		cosmicBodies[3].entity.setPosition(50*pPageOffset,0);
		cosmicBodies[4].entity.setPosition(50*pPageOffset,0);
		cosmicBodies[10].entity.setPosition(50*pPageOffset,0);
		
		cosmicBodies[5].entity.setPosition(-100*pPageOffset,0);
		cosmicBodies[6].entity.setPosition(-150*pPageOffset,0);
		cosmicBodies[7].entity.setPosition(-200*pPageOffset,0);
		cosmicBodies[8].entity.setPosition(-250*pPageOffset,0);
		cosmicBodies[9].entity.setPosition(200*pPageOffset,0);
		cosmicBodies[11].entity.setPosition(-200*pPageOffset,0);
		}
		
		if(scaleWithScreenSwipe){
			
		// All bodies scale about (480, 400), except LensFlare, which uses (380, 400). Slots 12 to
		// 14 are never moved or scaled.
		cosmicBodies[5].entity.setScaleCenter(480, 400);
		cosmicBodies[6].entity.setScaleCenter(480, 400);
		cosmicBodies[7].entity.setScaleCenter(480, 400);
		cosmicBodies[8].entity.setScaleCenter(480, 400);
		cosmicBodies[0].entity.setScaleCenter(480, 400);
		cosmicBodies[1].entity.setScaleCenter(480, 400);
		cosmicBodies[2].entity.setScaleCenter(480, 400);
		cosmicBodies[3].entity.setScaleCenter(480, 400);
		cosmicBodies[4].entity.setScaleCenter(480, 400);
		cosmicBodies[10].entity.setScaleCenter(480, 400);
		cosmicBodies[9].entity.setScaleCenter(480, 400);
		
        // Scale is base plus factor times offset. Space goes from 0.9 at offset 0 to 1.1 at offset
        // 1.
        cosmicBodies[0].entity.setScale(.90f+(.20f*pPageOffset));
        cosmicBodies[1].entity.setScale(.75f+(.35f*pPageOffset));
        cosmicBodies[2].entity.setScale(.75f+(.35f*pPageOffset));
        cosmicBodies[3].entity.setScale(.75f+(.35f*pPageOffset));
        cosmicBodies[4].entity.setScale(.75f+(.35f*pPageOffset));
        cosmicBodies[10].entity.setScale(.75f+(.55f*pPageOffset));
        
        // At offset 1 the planets reach 1.0, 1.1, 1.2 and 1.3, so the later ones grow more.
        cosmicBodies[5].entity.setScale(.75f+(.25f*pPageOffset));
        cosmicBodies[6].entity.setScale(.75f+(.35f*pPageOffset));
        cosmicBodies[7].entity.setScale(.75f+(.45f*pPageOffset));
        cosmicBodies[8].entity.setScale(.75f+(.55f*pPageOffset));
        
        cosmicBodies[11].entity.setScaleCenter(380, 400);
        // LensFlare and Meteors go from 0.75 to 1.5.
        cosmicBodies[11].entity.setScale(.75f+(.75f*pPageOffset));
        cosmicBodies[9].entity.setScale(.75f+(.75f*pPageOffset));
		}

	}
	//**********************************************************************************************************
	
}
