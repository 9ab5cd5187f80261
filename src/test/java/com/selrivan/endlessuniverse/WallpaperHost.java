package com.selrivan.endlessuniverse;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

/**
 * Does Android's part in showing the wallpaper, and no more: binds LiveWallpaperService, asks it
 * for its engine, gives the engine a 480x800 surface and makes it visible. Wallpaper time then
 * passes as the main looper's clock runs.
 */
final class WallpaperHost
{
    static final long FRAME_MILLIS = 16;
    /** No shot lasts this long: a wait past it means the frames have stopped. */
    private static final long MAX_SHOT_MILLIS = 120000;

    final LiveWallpaperService service;
    final WallpaperService.Engine engine;

    WallpaperHost()
    {
        service = Robolectric.setupService(LiveWallpaperService.class);
        engine = service.onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);
    }

    static SharedPreferences preferences()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    SolarSystem solarSystem()
    {
        return service.solarSystem;
    }

    void run(long millis)
    {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs frames until every layer is ready, then the frame that starts the next camera shot. */
    void nextShot()
    {
        for (long waited = 0; !solarSystem().isReadyForNewCameraSetup(); waited += FRAME_MILLIS)
        {
            if (waited > MAX_SHOT_MILLIS)
                throw new AssertionError("no camera shot within " + MAX_SHOT_MILLIS + " ms");
            run(FRAME_MILLIS);
        }
        run(FRAME_MILLIS);
    }

    /** A layer's graphics are loaded while its entity holds them. */
    static boolean isLoaded(CosmicBody body)
    {
        return body.getEntity().getChildCount() > 0;
    }
}
