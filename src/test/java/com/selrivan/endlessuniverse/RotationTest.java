/*
 * Sets the Robolectric display's rotation, runs one frame, and checks the scene's scale and the
 * camera centre. Upright gives scale 1 by 1 with centre 480,400. Sideways gives scale 0.5 by 1.4
 * with centre 240,540. With aspectPref stored first, the two layouts are swapped.
 */
package com.selrivan.endlessuniverse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.Surface;

/**
 * A sideways display gets the squashed layout, and the aspect ratio fix swaps the layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class RotationTest
{
    @Test
    public void sidewaysSquashesTheSceneAndUprightRestoresIt()
    {
        WallpaperHost host = new WallpaperHost();
        rotate(host, Surface.ROTATION_90);
        assertLayout(host, 0.5f, 1.4f, 240, 540);
        rotate(host, Surface.ROTATION_0);
        assertLayout(host, 1, 1, 480, 400);
    }

    @Test
    public void theAspectRatioFixStoredBeforeTheStartSwapsTheLayouts()
    {
        WallpaperHost.preferences().edit().putBoolean("aspectPref", true).commit();
        WallpaperHost host = new WallpaperHost();
        rotate(host, Surface.ROTATION_270);
        // With aspectPref on, a sideways display keeps scale X at 1 and centre Y at 400, as an
        // upright one does without the setting.
        assertEquals(1, host.solarSystem().getScaleX(), 0.001f);
        assertEquals(400, host.service.zoomCamera.getCenterY(), 0.001f);
        rotate(host, Surface.ROTATION_0);
        assertLayout(host, 0.5f, 1.4f, 240, 540);
    }

    private static void rotate(WallpaperHost host, int rotation)
    {
        // Only one 16 ms frame runs after the rotation is set, so the wallpaper must pick up the
        // change within that single frame.
        shadowOf(host.service.display).setRotation(rotation);
        host.run(WallpaperHost.FRAME_MILLIS);
    }

    private static void assertLayout(WallpaperHost host, float scaleX, float scaleY, float centerX, float centerY)
    {
        assertEquals(scaleX, host.solarSystem().getScaleX(), 0.001f);
        assertEquals(scaleY, host.solarSystem().getScaleY(), 0.001f);
        assertEquals(centerX, host.service.zoomCamera.getCenterX(), 0.001f);
        assertEquals(centerY, host.service.zoomCamera.getCenterY(), 0.001f);
    }
}
