/*
 * Calls SolarSystem's decision methods directly on a scene that a fresh WallpaperHost built. The
 * tests check three things: the picker for a new camera position, the choice of planets at the big
 * bang, and that a hidden planet stays unloaded across events. Planet choices are read back from
 * SolarSystem's static fields.
 */
package com.selrivan.endlessuniverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the cosmic cycle rests on, on the scene a running wallpaper built.
 */
@RunWith(RobolectricTestRunner.class)
public class CosmicRulesTest
{
    @Test
    public void aNewCameraPositionIsNeverTheLast()
    {
        SolarSystem solarSystem = new WallpaperHost().solarSystem();
        // Two hundred calls give changeView many chances to repeat the last position. Each result
        // must also lie in the range 0 to 3.
        for (int i = 0; i < 200; i++)
        {
            int last = solarSystem.currentCameraPosition;
            solarSystem.changeView();
            assertNotEquals(last, solarSystem.currentCameraPosition);
            assertTrue(solarSystem.currentCameraPosition >= 0 && solarSystem.currentCameraPosition < 4);
        }
    }

    @Test
    public void onlyTheBigBangPicksNewPlanetsAndThoseAreFourDifferentOnes()
    {
        SolarSystem solarSystem = new WallpaperHost().solarSystem();
        List<Integer> before = planets();
        // At event 10 the call must leave all four planets exactly as they were.
        solarSystem.cosmicEvent = 10;
        solarSystem.checkIfChangePlanetsForBigBang();
        assertEquals(before, planets());

        // At event 11, each call must pick four distinct indexes in the range 0 to MAXIMUM_PLANETS
        // - 1, and more than one combination must appear over the 200 calls.
        solarSystem.cosmicEvent = 11;
        HashSet<List<Integer>> choices = new HashSet<List<Integer>>();
        for (int i = 0; i < 200; i++)
        {
            solarSystem.checkIfChangePlanetsForBigBang();
            List<Integer> planets = planets();
            assertEquals(planets.toString(), 4, new HashSet<Integer>(planets).size());
            for (int planet : planets)
                assertTrue(planet >= 0 && planet < SolarSystem.MAXIMUM_PLANETS);
            choices.add(planets);
        }
        assertTrue(choices.size() > 1);
    }

    @Test
    public void aHiddenPlanetStaysUnloadedThroughItsEvents()
    {
        // The setting is stored before the host is built, so planet 1 (layer 5) is hidden from the
        // first frame onward.
        WallpaperHost.preferences().edit().putBoolean("showPlanet1", false).commit();
        WallpaperHost host = new WallpaperHost();
        CosmicBody planet = host.solarSystem().cosmicBodies[5];
        for (int shot = 0; shot < 12; shot++)
        {
            host.nextShot();
            assertFalse("planet 1 at event " + host.solarSystem().cosmicEvent, WallpaperHost.isLoaded(planet));
        }
        // No frame runs between this commit and the check, so switching the planet back on must
        // load it at once, during the change itself.
        WallpaperHost.preferences().edit().putBoolean("showPlanet1", true).commit();
        assertTrue(WallpaperHost.isLoaded(planet));
    }

    /**
     * Returns the four static planet indexes in the order alpha, bravo, charlie, delta, so that
     * whole choices can be compared and put into a set.
     */
    private static List<Integer> planets()
    {
        return Arrays.asList(SolarSystem.planetAlpha, SolarSystem.planetBravo, SolarSystem.planetCharlie, SolarSystem.planetDelta);
    }
}
