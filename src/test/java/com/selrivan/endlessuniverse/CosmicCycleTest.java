/*
 * Drives a wallpaper through WallpaperHost shot by shot and checks what the scene shows as the
 * cosmic cycle runs: which layers hold graphics at each event, the order of events, the camera
 * following the zoom leader, how the big bang stars move and how the corner flares fade. Each test
 * builds its own host. nextShot runs frames until the scene reports it is ready, then runs the one
 * frame that starts the next shot, so the event read straight after it is the one that shot shows.
 */
package com.selrivan.endlessuniverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
 * The wallpaper shows its fifteen layers and runs the cosmic cycle, shot by shot.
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
        // Layers are fetched by index and cast: index 5 must be a PlanetAlpha and index 2 a
        // BigSun, so reordering cosmicBodies makes these casts throw ClassCastException.
        PlanetAlpha planet = (PlanetAlpha) solarSystem.cosmicBodies[5];
        BigSun bigSun = (BigSun) solarSystem.cosmicBodies[2];
        // Thirteen shots pass through events 0 to 11 once and then wrap back to 0, as the list
        // checked at the end expects.
        for (int shot = 0; shot < 13; shot++)
        {
            host.nextShot();
            int event = solarSystem.cosmicEvent;
            events.add(event);
            // The sun layer (index 1) must hold graphics at events 0, 1 and 11 and at no other
            // event. For example, at event 5 the expected value is false. isLoaded judges this by
            // whether the layer's entity has children.
            assertEquals("sun at event " + event, event <= 1 || event == 11, WallpaperHost.isLoaded(solarSystem.cosmicBodies[1]));
            // Layer 10 must be loaded at events 9, 10 and 11 and unloaded at events 0 to 8.
            assertEquals("big bang at event " + event, event >= 9, WallpaperHost.isLoaded(solarSystem.cosmicBodies[10]));
            if (event == 2)
                assertEquals("halfPlanetHot.png", planet.oldOverlayAssetPath);
            if (event == 11)
            {
                assertEquals("fullPlanetWhite.png", planet.oldOverlayAssetPath);
                // the big bang gives the enlarged sun a new colour for its next showing
                assertNotEquals("sunRed.png", bigSun.sunAssetPath);
            }
        }
        // fifteen layers and the zoom leader; space is always there
        assertEquals(16, solarSystem.getChildCount());
        // After the last shot, which shows event 0 again, layer 0 must still be loaded.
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
            // This runs 15000 / 4 = 3750 ms into the shot. The camera centre is copied from the
            // chased leader on every frame, so its X must equal the leader's X while its Y stays
            // at 400.
            host.run(15000 / 4);
            float x = solarSystem.zoomLeader.getX();
            assertEquals(x, host.service.zoomCamera.getCenterX(), 0.001f);
            assertEquals(400, host.service.zoomCamera.getCenterY(), 0.001f);
            // how far along its 240..720 sweep the leader is, whichever way it goes
            quarterWayPositions.add((float) Math.round(Math.min(x - 240, 720 - x)));
        }
        // A set with more than one entry means that, at the same time into a shot, the leader
        // stood at different distances from a sweep end in at least two shots. Rounding to whole
        // pixels keeps float noise from adding entries to the set.
        assertTrue("sweeps eased alike: " + quarterWayPositions, quarterWayPositions.size() > 1);
    }

    @Test
    public void randomEventsReachEveryLayer()
    {
        WallpaperHost host = new WallpaperHost();
        SolarSystem solarSystem = host.solarSystem();
        // With the sequence off and random events on, every layer's own cosmicEvent must match the
        // scene's event after each shot.
        solarSystem.cosmicEventInSequenceIsOn = false;
        solarSystem.randomCosmicEventIsOn = true;
        for (int shot = 0; shot < 6; shot++)
        {
            host.nextShot();
            int event = solarSystem.cosmicEvent;
            for (CosmicBody body : solarSystem.cosmicBodies)
                assertEquals(body.getClass().getSimpleName(), event, body.cosmicEvent);
            assertEquals("sun at event " + event, event <= 1 || event == 11, WallpaperHost.isLoaded(solarSystem.cosmicBodies[1]));
        }
    }

    @Test
    public void eachBigBangStarMovesByItsOwnVelocityAlone()
    {
        // The custom event is stored before the host exists, so the very first shot is already
        // event 9 and layer 10 holds its stars.
        WallpaperHost.preferences().edit().putBoolean("useCustomEvent", true).putString("customEvent", "9").commit();
        WallpaperHost host = new WallpaperHost();
        host.nextShot();
        BigBang bigBang = (BigBang) host.solarSystem().cosmicBodies[10];
        for (int i = 0; i < bigBang.whiteStars.length; i++)
        {
            // with its handler stopped, a star carrying no other handler stays put
            bigBang.whiteStarsPhysicsHandler[i].reset();
            float x = bigBang.whiteStars[i].getX();
            float y = bigBang.whiteStars[i].getY();
            // This is one second of update. reset() set the handler's velocity to 0, so the
            // position changes only if some other handler or modifier moves the star. The zero
            // tolerance demands no movement at all.
            bigBang.whiteStars[i].onUpdate(1);
            assertEquals("star " + i, x, bigBang.whiteStars[i].getX(), 0);
            assertEquals("star " + i, y, bigBang.whiteStars[i].getY(), 0);
        }
    }

    @Test
    public void theTwoCornerFlaresFadeTogether()
    {
        WallpaperHost host = new WallpaperHost();
        CornerFlare cornerFlare = (CornerFlare) host.solarSystem().cosmicBodies[12];
        host.nextShot();
        // One second into the shot, the alpha must lie strictly between 0 and 0.6, which means the
        // fade has started and not finished. The second flare must match it to within 0.00001.
        host.run(1000);
        float alpha = cornerFlare.cornerFlares[0].getAlpha();
        assertTrue(alpha > 0 && alpha < 0.6f);
        assertEquals(alpha, cornerFlare.cornerFlares[1].getAlpha(), 0.00001f);
    }
}
