package com.selrivan.endlessuniverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4: a setting stored while the wallpaper runs reaches the scene and its layers.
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

        WallpaperHost.preferences().edit().putBoolean("showSun", false).commit();
        assertFalse(WallpaperHost.isLoaded(sun));
        host.nextShot();
        assertEquals(1, host.solarSystem().cosmicEvent);
        assertFalse(WallpaperHost.isLoaded(sun));
    }

    @Test
    public void twoShotsPerEventChangeTheEventEverySecondShot()
    {
        WallpaperHost host = new WallpaperHost();
        host.nextShot();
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
        WallpaperHost.preferences().edit().putBoolean("useCustomEvent", true).putString("customEvent", "6").commit();
        for (int shot = 0; shot < 3; shot++)
        {
            host.nextShot();
            assertEquals(6, host.solarSystem().cosmicEvent);
            assertTrue(WallpaperHost.isLoaded(host.solarSystem().cosmicBodies[4]));
        }
    }
}
