/*
 * Holds the user's choices for the solar system scene in one mutable object: which bodies and
 * effects to show, sun and planet image choices, effect amounts, timings and swipe behaviour. Each
 * choice is a plain field with a getter and a setter, and the setters store values as given
 * without checks. Most numeric settings are kept as text, and only the custom planet getters turn
 * them into numbers, parsing on every call. A single Random is created with the object and handed
 * out to anyone who asks for it.
 */
package com.selrivan.endlessuniverse;

import java.util.Random;

public class SolarSystemPreferences 
{
	/**
	 * Fields without an initializer start as false or null, so super nova, meteors, time, flares,
	 * enlarged sun and random event change are all off until a setter turns them on.
	 */
	boolean showSun = true;
	boolean showSuperNova;
	boolean showBlackHole = true;
	boolean showBigBang = true;
	boolean showPlanet1 = true;
	boolean showPlanet2 = true;
	boolean showPlanet3 = true;
	boolean showPlanet4 = true;
	boolean showMeteors;
	/**
	 * This and the other String settings below hold numbers as text, and whoever reads them does
	 * any conversion.
	 */
	String shotsNeededToChangeEvent;
	boolean showTime;
	boolean showSpace = true;
	/**
	 * The sun colour fields store an image file name, such as the yellow and red sun images set
	 * here.
	 */
	String sunColor = "sunYellow.png";
	boolean useCustomSun =false;
	boolean showEnlargedSun;
	String enlargedSunColor = "sunRed.png";
	boolean useCustomEnlargedSun =false;
	boolean useCustomPlanets =  false;
	/**
	 * Planets 1 and 2 start as "1" and "2", but planets 3 and 4 start null, so getCustomPlanet3
	 * and getCustomPlanet4 throw NumberFormatException until their setters are called.
	 */
	String customPlanet1 = "1"; 
	String customPlanet2 = "2";
	String customPlanet3;
	String customPlanet4;
	boolean isCustomCosmicEventOn = false;
	boolean isRandomSun = false;
	boolean isRandomEnlargedSun = false;
	boolean showCornerFlares;
	boolean showLensFlares;
	boolean isAspectPref = false;
	String lensFlareAmount;
	String cornerFlareAmount;
	boolean randomEventChange;
	String customEvent;
	boolean isShowFade = true;
	String fadeDuration = "2";
	String eventDuration = "15";
	boolean moveOnScreenSwipe = true;
	boolean scaleOnScreenSwipe = true;
	/**
	 * Created once per preferences object, so every caller of getRandom draws from the same
	 * sequence.
	 */
	Random random = new Random();
	
	/**
	 * Does nothing; all starting values come from the field initializers above.
	 */
	public SolarSystemPreferences()
	{
		
	}
	
	public boolean isShowSpace()
	{
		return showSpace;
	}
	
	public void setShowSpace(boolean showSpace)
	{
		this.showSpace = showSpace;
	}
	
	public boolean isShowSun()
	{
		return showSun;
	}
	
	public void setShowSun(boolean showSun)
	{
		this.showSun = showSun;
	}
	
	
	public boolean isRandomSun()
	{
		return isRandomSun;
	}

	public void setIsRandomSun(boolean isRandomSun) 
	{
		this.isRandomSun = isRandomSun;
	}
	
	public boolean isShowSuperNova() 
	{
		return showSuperNova;
	}
	public void setShowSuperNova(boolean showSuperNova) 
	{
		this.showSuperNova = showSuperNova;
	}	
	
	public boolean isShowBlackHole() 
	{
		return showBlackHole;
	}
	
	public void setShowBlackHole(boolean showBlackHole) 
	{
		this.showBlackHole = showBlackHole;
	}
	public boolean isShowBigBang() 
	{
		return showBigBang;
	}
	public void setShowBigBang(boolean showBigBang) 
	{
		this.showBigBang = showBigBang;
	}		
	public boolean isShowPlanet1() 
	{
		return showPlanet1;
	}
	
	public void setShowPlanet1(boolean showPlanet1) 
	{
		this.showPlanet1 = showPlanet1;
	}
	public boolean isShowPlanet2() 
	{
		return showPlanet2;
	}
	
	public void setShowPlanet2(boolean showPlanet2) 
	{
		this.showPlanet2 = showPlanet2;
	}
	
	
	public boolean isShowPlanet3() 
	{
		return showPlanet3;
	}
	
	public void setShowPlanet3(boolean showPlanet3) 
	{
		this.showPlanet3 = showPlanet3;
	}
	
	public boolean isShowPlanet4() 
	{
		return showPlanet4;
	}
	
	public void setShowPlanet4(boolean showPlanet4) 
	{
		this.showPlanet4 = showPlanet4;
	}

	public boolean isShowMeteors()
	{
		return showMeteors;
	}
	
	public void setShowMeteors(boolean showMeteors)
	{
		this.showMeteors = showMeteors;
	}
	
	public boolean isShowLensFlares()
	{
		return showLensFlares;
	}
	
	public void setShowLensFlares(boolean showLensFlares)
	{
		this.showLensFlares = showLensFlares;
	}
	
	public boolean isShowCornerFlares()
	{
		return showCornerFlares;
	}
	
	public void setShowCornerFlares(boolean showCornerFlares)
	{
		this.showCornerFlares = showCornerFlares;
	}
	public boolean isShowTime()
	{
		return showTime;
	}
	
	public void setShowTime(boolean showTime)
	{
		this.showTime = showTime;
	}
	public String getSunColor()
	{
		return sunColor;
	}
	
	public void setSunColor(String sunColor)
	{
		this.sunColor = sunColor;
	}

	public String getShotsNeededToChangeEvent()
	{
		return shotsNeededToChangeEvent;
	}
	
	public void setShotsNeededToChangeEvent(String shotsNeededToChangeEvent) 
	{
		this.shotsNeededToChangeEvent = shotsNeededToChangeEvent;
	}

	public String getLensFlareAmount() 
	{
		return lensFlareAmount;
	}

	public void setLensFlareAmount(String lensFlareAmount)
	{
		this.lensFlareAmount = lensFlareAmount;
	}
	
	public String getCornerFlareAmount() 
	{
		return cornerFlareAmount;
	}
	
	public void setCornerFlareAmount(String cornerFlareAmount)
	{
		this.cornerFlareAmount = cornerFlareAmount;
	}
	
	public boolean isUseCustomPlanets()
	{
		return useCustomPlanets;
	} 
	
	public void setUseCustomPlanets(boolean useCustomPlanets)
	{
		this.useCustomPlanets = useCustomPlanets;
	}

	/**
	 * Parses the stored text on every call, so "1" gives 1, while "one", " 1" or an empty string
	 * throws NumberFormatException here rather than in the setter.
	 */
	public int getCustomPlanet1() 
	{
		return Integer.parseInt(customPlanet1);
	} 
	
	/**
	 * Accepts any text, including null, and a bad value only shows up when getCustomPlanet1 is
	 * next called.
	 */
	public void setCustomPlanet1(String customPlanet1) 
	{
		this.customPlanet1 = customPlanet1;
	}
	
	public int getCustomPlanet2() 
	{
		return Integer.parseInt(customPlanet2);
	} 
	
	public void setCustomPlanet2(String customPlanet2) 
	{
		this.customPlanet2 = customPlanet2;
	}

	/**
	 * With the default null, Integer.parseInt throws NumberFormatException, so set this planet
	 * before reading it.
	 */
	public int getCustomPlanet3() 
	{
		return Integer.parseInt(customPlanet3);
	} 
	
	public void setCustomPlanet3(String customPlanet3) 
	{
		this.customPlanet3 = customPlanet3;
	}

	public int getCustomPlanet4() 
	{
		return Integer.parseInt(customPlanet4);
	} 
	
	public void setCustomPlanet4(String customPlanet4) 
	{
		this.customPlanet4 = customPlanet4;
	}
	
	public String getCustomEvent() 
	{
		return customEvent;
	} 
	
	public void setCustomEvent(String customEvent) 
	{
		this.customEvent = customEvent;
	}
	
	public boolean isRandomEventChange()
	{
		return randomEventChange;
	} 
	
	public void setRandomEventChange(boolean randomEventChange) 
	{
		this.randomEventChange = randomEventChange;
	}
	    
	/**
	 * Returns the shared instance itself, so each draw by one caller moves the sequence on for all
	 * the others.
	 */
	public Random getRandom() 
	{
		return random;
	}

	/**
	 * Swapping in a Random built with a fixed seed makes later draws repeat from run to run; null
	 * is stored unchecked.
	 */
	public void setRandom(Random random) 
	{
		this.random = random;
	}

	public boolean isShowEnlargedSun() 
	{
		return showEnlargedSun;
	}

	public void setShowEnlargedSun(boolean showEnlargedSun) 
	{
		this.showEnlargedSun = showEnlargedSun;
	}

	public String getEnlargedSunColor()
	{
		return enlargedSunColor;
	}

	public void setEnlargedSunColor(String enlargedSunColor) 
	{
		this.enlargedSunColor = enlargedSunColor;
	}

	public boolean isRandomEnlargedSun()
	{
		return isRandomEnlargedSun;
	}

	public void setIsRandomEnlargedSun(boolean isRandomEnlargedSun)
	{
		this.isRandomEnlargedSun = isRandomEnlargedSun;
	}
	
	public boolean isCustomCosmicEventOn()
	{
		return isCustomCosmicEventOn;
	}
	
	public void setIsCustomCosmicEventOn(boolean isCustomCosmicEventOn)
	{
		this.isCustomCosmicEventOn = isCustomCosmicEventOn;
	}
	
	public void setUseCustomSun(boolean useCustomSun)
	{
		this.useCustomSun = useCustomSun;
	}
	
	public void setUseCustomEnlargedSun(boolean useCustomEnlargedSun)
	{
		this.useCustomEnlargedSun = useCustomEnlargedSun;
	}
	
	/**
	 * The setter takes aspectPref but writes the isAspectPref field that isAspectPref() returns.
	 */
	public void setAspectPref(boolean aspectPref)
	{
		this.isAspectPref = aspectPref;
	}
	
	public boolean isAspectPref()
	{
		return isAspectPref;
	}
	
	public boolean isShowFade()
	{
		return isShowFade;
	}
	
	/**
	 * The parameter named visibility sets isShowFade, which starts as true.
	 */
	public void setShowFade(boolean visibility)
	{
		this.isShowFade = visibility;
	}
	
	/**
	 * Stored as text with a default of "2", and no number check is made here.
	 */
	public void setFadeDuration(String fadeDuration)
	{
		this.fadeDuration = fadeDuration;
	}
	
	public String getFadeDuration()
	{
		return fadeDuration;
	}
	
	/**
	 * Stored as text with a default of "15", and, like the fade duration, it is not checked.
	 */
	public void setEventDuration(String eventDuration)
	{
		this.eventDuration = eventDuration;
	}
	
	public String getEventDuration()
	{
		return eventDuration;
	}
	
	/**
	 * Writes moveOnScreenSwipe; this flag and scaleOnScreenSwipe both start true, so swipes both
	 * move and scale until turned off.
	 */
	public void setSwipeMovesEnabled(boolean moveOnScreenSwipe)
	{
		this.moveOnScreenSwipe = moveOnScreenSwipe;
	}
	
	public boolean isSwipeMovesEnabled()
	{
		return this.moveOnScreenSwipe;
	}
	
	public boolean isSwipeScalesEnabled()
	{
		return this.scaleOnScreenSwipe;
	}
	
	public void setSwipeScalesEnabled(boolean scaleOnScreenSwipe)
	{
		this.scaleOnScreenSwipe = scaleOnScreenSwipe;
	}
}
