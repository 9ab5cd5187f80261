/*
 * Hides a running wallpaper for a minute of looper time and checks that nothing moves meanwhile:
 * the event, the zoom leader and the camera all stay put. It then shows the wallpaper again and
 * checks that the camera chases the leader and that shots carry on from where they stopped.
 */
package com.selrivan.endlessuniverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A hidden wallpaper runs no frames; shown again, it goes on and the camera chases the zoom leader
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest
{
    @Test
    public void hidingStopsTheFramesAndShowingResumesTheChase()
    {
        WallpaperHost host = new WallpaperHost();
        host.nextShot();
        // A quarter offset moves the camera centre X to 360. Turning scrollPref off afterwards
        // must hand the camera back to the zoom leader once the wallpaper is shown again.
        host.engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, -120, 0);
        WallpaperHost.preferences().edit().putBoolean("scrollPref", false).commit();

        host.engine.onVisibilityChanged(false);
        float leaderX = host.solarSystem().zoomLeader.getX();
        // 60000 ms is far longer than one event, so an unchanged event 0 shows that the frames
        // stopped, not merely slowed.
        host.run(60000);
        assertEquals(0, host.solarSystem().cosmicEvent);
        assertEquals(leaderX, host.solarSystem().zoomLeader.getX(), 0);
        assertEquals(360, host.service.zoomCamera.getCenterX(), 0);

        host.engine.onVisibilityChanged(true);
        host.run(1000);
        assertNotEquals(360, host.service.zoomCamera.getCenterX(), 0.001f);
        assertEquals(host.solarSystem().zoomLeader.getX(), host.service.zoomCamera.getCenterX(), 0.001f);
        // The next shot gives event 1 and nothing later, so the hidden minute counted for nothing.
        host.nextShot();
        assertEquals(1, host.solarSystem().cosmicEvent);
    }
}
