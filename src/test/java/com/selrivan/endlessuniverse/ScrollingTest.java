/*
 * Feeds a home-screen offset to the engine and checks the camera centre and each layer's x and
 * scale. It then checks that with scrolling, moving and scaling all off, the camera stays on the
 * zoom leader and the layers keep x 0 and scale 1.
 */
package com.selrivan.endlessuniverse;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.andengine.entity.Entity;

/**
 * Swiping between home screens moves the camera and gives the layers their parallax.
 */
@RunWith(RobolectricTestRunner.class)
public class ScrollingTest
{
    @Test
    public void anOffsetMovesTheCameraAndShiftsAndScalesTheLayers()
    {
        WallpaperHost host = new WallpaperHost();
        host.nextShot();
        // An X offset of 0.25 with a step of 0.25 and a pixel offset of -120. One frame later, the
        // camera centre X must be 360.
        host.engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, -120, 0);
        host.run(WallpaperHost.FRAME_MILLIS);
        assertEquals(360, host.service.zoomCamera.getCenterX(), 0.001f);
        assertEquals(400, host.service.zoomCamera.getCenterY(), 0.001f);

        CosmicBody[] layers = host.solarSystem().cosmicBodies;
        // Each layer gets its own shift and scale, sometimes in opposite directions. Layer 1 moves
        // to +12.5 at scale 0.8375, while layer 0 moves to -25 at scale 0.95. Layer 14 stays at x
        // 0 and scale 1.
        assertLayer(layers[0].getEntity(), -25, 0.95f);
        assertLayer(layers[1].getEntity(), 12.5f, 0.8375f);
        assertLayer(layers[8].getEntity(), -62.5f, 0.8875f);
        assertLayer(layers[9].getEntity(), 50, 0.9375f);
        assertLayer(layers[14].getEntity(), 0, 1);
    }

    @Test
    public void withSwipingOffTheCameraKeepsChasingTheZoomLeaderAndTheLayersStay()
    {
        WallpaperHost.preferences().edit().putBoolean("scrollPref", false).putBoolean("movePref", false)
                .putBoolean("scalePref", false).commit();
        WallpaperHost host = new WallpaperHost();
        host.nextShot();
        host.engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, -120, 0);
        host.run(1000);
        assertEquals(host.solarSystem().zoomLeader.getX(), host.service.zoomCamera.getCenterX(), 0.001f);
        assertLayer(host.solarSystem().cosmicBodies[0].getEntity(), 0, 1);
    }

    private static void assertLayer(Entity layer, float x, float scale)
    {
        assertEquals(x, layer.getX(), 0.001f);
        assertEquals(scale, layer.getScaleX(), 0.001f);
        assertEquals(scale, layer.getScaleY(), 0.001f);
    }
}
