package com.selrivan.endlessuniverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 1 and 2: the wallpaper shows its fifteen layers and runs the cosmic cycle, shot by shot.
 */
@RunWith(RobolectricTestRunner.class)
public class CosmicCycleTest
{
    @Test
    public void showsTheLayersAndRunsTheEventsInOrder()
    {
        WallpaperHost host = new WallpaperHost();
        SolarSystem solarSystem = host.solarSystem();
        List<Integer> events = new ArrayList<Integer>();
        PlanetAlpha planet = (PlanetAlpha) solarSystem.cosmicBodies[5];
        for (int shot = 0; shot < 13; shot++)
        {
            host.nextShot();
            int event = solarSystem.cosmicEvent;
            events.add(event);
            assertEquals("sun at event " + event, event <= 1 || event == 11, WallpaperHost.isLoaded(solarSystem.cosmicBodies[1]));
            assertEquals("big bang at event " + event, event >= 9, WallpaperHost.isLoaded(solarSystem.cosmicBodies[10]));
            if (event == 2)
                assertEquals("halfPlanetHot.png", planet.oldOverlayAssetPath);
            if (event == 11)
                assertEquals("fullPlanetWhite.png", planet.oldOverlayAssetPath);
        }
        // fifteen layers and the zoom leader; space is always there
        assertEquals(16, solarSystem.getChildCount());
        assertTrue(WallpaperHost.isLoaded(solarSystem.cosmicBodies[0]));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0), events);
    }

    @Test
    public void theCameraChasesTheZoomLeaderAlongRandomlyEasedSweeps()
    {
        WallpaperHost host = new WallpaperHost();
        SolarSystem solarSystem = host.solarSystem();
        Set<Float> quarterWayPositions = new HashSet<Float>();
        for (int shot = 0; shot < 12; shot++)
        {
            host.nextShot();
            host.run(15000 / 4);
            float x = solarSystem.zoomLeader.getX();
            assertEquals(x, host.service.zoomCamera.getCenterX(), 0.001f);
            assertEquals(400, host.service.zoomCamera.getCenterY(), 0.001f);
            // how far along its 240..720 sweep the leader is, whichever way it goes
            quarterWayPositions.add((float) Math.round(Math.min(x - 240, 720 - x)));
        }
        assertTrue("sweeps eased alike: " + quarterWayPositions, quarterWayPositions.size() > 1);
    }
}
