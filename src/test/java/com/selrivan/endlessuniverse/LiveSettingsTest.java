/*
 * Changes stored preferences while a wallpaper built by WallpaperHost is running, then checks the
 * effect either straight after the commit, with no frame in between, or after the next shot. The
 * tests cover hiding the sun, setting the number of shots per event, holding a custom event,
 * swapping sun colours and switching custom planets off. Texture regions are compared by identity,
 * so a sun or planet passes only if its layer now holds a different region object.
 */
package com.selrivan.endlessuniverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A setting stored while the wallpaper runs reaches the scene and its layers.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSettingsTest
{
    @Test
    public void hidingTheSunUnloadsItAndKeepsItAway()
    {
        WallpaperHost host = new WallpaperHost();
        CosmicBody sun = host.solarSystem().cosmicBodies[1];
        host.nextShot();
        assertTrue(WallpaperHost.isLoaded(sun));

        // No frame runs between this commit and the check, so the unload must happen while the
        // preference change itself is handled.
        WallpaperHost.preferences().edit().putBoolean("showSun", false).commit();
        assertFalse(WallpaperHost.isLoaded(sun));
        // The next shot is event 1, when the sun would normally show, yet it must stay unloaded.
        host.nextShot();
        assertEquals(1, host.solarSystem().cosmicEvent);
        assertFalse(WallpaperHost.isLoaded(sun));
    }

    @Test
    public void twoShotsPerEventChangeTheEventEverySecondShot()
    {
        WallpaperHost host = new WallpaperHost();
        host.nextShot();
        // This is set after the first shot, which showed event 0. With two shots per event, the
        // next five shots give 0, 1, 1, 2, 2, so the first of them still counts toward event 0.
        WallpaperHost.preferences().edit().putString("shotsNeededToChangeEvent", "2").commit();
        List<Integer> events = new ArrayList<Integer>();
        for (int shot = 0; shot < 5; shot++)
        {
            host.nextShot();
            events.add(host.solarSystem().cosmicEvent);
        }
        assertEquals(Arrays.asList(0, 1, 1, 2, 2), events);
    }

    @Test
    public void aCustomEventIsHeld()
    {
        WallpaperHost host = new WallpaperHost();
        host.nextShot();
        // Event 6 must hold for three shots in a row, with layer 4 loaded on each of them.
        WallpaperHost.preferences().edit().putBoolean("useCustomEvent", true).putString("customEvent", "6").commit();
        for (int shot = 0; shot < 3; shot++)
        {
            host.nextShot();
            assertEquals(6, host.solarSystem().cosmicEvent);
            assertTrue(WallpaperHost.isLoaded(host.solarSystem().cosmicBodies[4]));
        }
    }

    @Test
    public void aNewSunColourReplacesTheShownOne()
    {
        // The custom colours are stored before the host exists, so the two suns start out with
        // sunRed and sunBlue.
        WallpaperHost.preferences().edit().putBoolean("useCustomSun", true).putString("sunColor", "sunRed.png")
                .putBoolean("useCustomEnlargedSun", true).putString("sunEnlargedColor", "sunBlue.png").commit();
        WallpaperHost host = new WallpaperHost();
        Sun sun = (Sun) host.solarSystem().cosmicBodies[1];
        BigSun bigSun = (BigSun) host.solarSystem().cosmicBodies[2];
        host.nextShot();
        host.nextShot();
        ITextureRegion shownSun = sun.sunTextureRegion;
        ITextureRegion shownBigSun = bigSun.sunTextureRegion;

        // back to the colours each sun had before its custom one
        WallpaperHost.preferences().edit().putString("sunColor", "sunYellow.png").putString("sunEnlargedColor", "sunRed.png").commit();
        // Each new colour name must leave its sun holding a different texture region object from
        // the one it showed, and no frame runs in between.
        assertNotSame(shownSun, sun.sunTextureRegion);
        assertNotSame(shownBigSun, bigSun.sunTextureRegion);
    }

    @Test
    public void turningCustomPlanetsOffShowsTheDrawnPlanetsAgain()
    {
        // Custom planet indexes 12 to 15 are stored before the host exists; delta's index of 15
        // confirms they were applied.
        WallpaperHost.preferences().edit().putBoolean("useCustomPlanets", true).putString("customPlanet1", "12")
                .putString("customPlanet2", "13").putString("customPlanet3", "14").putString("customPlanet4", "15").commit();
        WallpaperHost host = new WallpaperHost();
        PlanetAlpha alpha = (PlanetAlpha) host.solarSystem().cosmicBodies[5];
        PlanetBravo bravo = (PlanetBravo) host.solarSystem().cosmicBodies[6];
        PlanetCharlie charlie = (PlanetCharlie) host.solarSystem().cosmicBodies[7];
        PlanetDelta delta = (PlanetDelta) host.solarSystem().cosmicBodies[8];
        ITextureRegion[] shown = {alpha.planetTextureRegion, bravo.planetTextureRegion, charlie.planetTextureRegion, delta.planetTextureRegion};
        assertEquals(15, delta.planetIndex);

        // Switching custom planets off must at once restore SolarSystem's static indexes to the
        // four planets and give each planet a new texture region.
        WallpaperHost.preferences().edit().putBoolean("useCustomPlanets", false).commit();
        assertEquals(Arrays.asList(SolarSystem.planetAlpha, SolarSystem.planetBravo, SolarSystem.planetCharlie, SolarSystem.planetDelta),
                Arrays.asList(alpha.planetIndex, bravo.planetIndex, charlie.planetIndex, delta.planetIndex));
        assertNotSame(shown[0], alpha.planetTextureRegion);
        assertNotSame(shown[1], bravo.planetTextureRegion);
        assertNotSame(shown[2], charlie.planetTextureRegion);
        assertNotSame(shown[3], delta.planetTextureRegion);
    }
}
