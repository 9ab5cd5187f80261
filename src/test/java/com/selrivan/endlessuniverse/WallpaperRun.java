package com.selrivan.endlessuniverse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * The start (README): runs the wallpaper for -Dwallpaper.seconds of wallpaper time (180 unless
 * given) from the settings stored under SHARED_PREFS_NAME, and prints a line per camera shot.
 * -Dwallpaper.settings=key=value,... stores settings there first, as the settings screen would:
 * true and false as booleans, anything else as text. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRun
{
    @Test
    public void run()
    {
        long span = Long.getLong("wallpaper.seconds", 180) * 1000;
        SharedPreferences.Editor stored = WallpaperHost.preferences().edit();
        for (String setting : System.getProperty("wallpaper.settings", "").split(","))
        {
            String[] keyAndValue = setting.split("=", 2);
            if (keyAndValue.length < 2)
                continue;
            if (keyAndValue[1].equals("true") || keyAndValue[1].equals("false"))
                stored.putBoolean(keyAndValue[0], Boolean.parseBoolean(keyAndValue[1]));
            else
                stored.putString(keyAndValue[0], keyAndValue[1]);
        }
        stored.commit();
        long start = SystemClock.uptimeMillis();
        WallpaperHost host = new WallpaperHost();
        SolarSystem solarSystem = host.solarSystem();
        while (SystemClock.uptimeMillis() - start < span)
        {
            host.nextShot();
            StringBuilder loaded = new StringBuilder();
            for (CosmicBody body : solarSystem.cosmicBodies)
                if (WallpaperHost.isLoaded(body))
                    loaded.append(' ').append(body.getClass().getSimpleName());
            System.out.printf("%8.3f s  event %2d  camera position %d at %5.1f,%5.1f  loaded:%s%n",
                    (SystemClock.uptimeMillis() - start) / 1000.0, solarSystem.cosmicEvent,
                    solarSystem.currentCameraPosition, host.service.zoomCamera.getCenterX(),
                    host.service.zoomCamera.getCenterY(), loaded);
        }
    }
}
