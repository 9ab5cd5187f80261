/*
 * Runs an AndEngine live wallpaper whose scene is a SolarSystem, viewed through one 480x800 zoom
 * camera. Startup reads the shared preferences into a SolarSystemPreferences object before the
 * SolarSystem is built, then makes the camera chase the system's zoomLeader; later preference
 * edits update that same object and are passed on once solarSystemIsMade is set. A per-frame
 * update handler polls the display rotation and, on a change, either squeezes the scene and fixes
 * the camera or restores normal scale and chasing. The custom GL engine routes launcher taps and
 * scroll offsets back to the service, which pans the camera or hands the offsets to the
 * SolarSystem, depending on isPortrait, ableToMoveCamera and aspectRatioFixIsOn.
 */
package com.selrivan.endlessuniverse;

import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.opengl.GLWallpaperService;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.view.ConfigChooser;
import org.andengine.opengl.view.EngineRenderer;
import org.andengine.opengl.view.IRendererListener;

public class LiveWallpaperService extends BaseLiveWallpaperService
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        IOnSceneTouchListener, IOffsetsChanged
{
        /**
         * Camera size in scene units; offsetsChanged and checkOrientation derive every camera
         * center from these two values, e.g. the middle is (240, 400).
         */
        private static final int CAMERA_WIDTH = 480;
        private static final int CAMERA_HEIGHT = 800;


        public static final String SHARED_PREFS_NAME = "livewallpaperservicesettings";

        private SharedPreferences mSharedPreferences;

        /**
         * The same camera object is handed to EngineOptions, so zoomCamera and mEngine.getCamera()
         * refer to one camera.
         */
        ZoomCamera zoomCamera;

        /**
         * When set, onOffsetsChanged passes every offset update on to it.
         */
        private IOffsetsChanged mOffsetsChangedListener = null;

        SolarSystem solarSystem;
        SolarSystemPreferences solarSystemPreferences;
        /**
         * Copy of the "scrollPref" setting; true lets launcher scrolling pan the camera instead of
         * chasing zoomLeader.
         */
        boolean ableToMoveCamera = false;
        /**
         * False while checkOrientation has the squeezed sideways layout active; panning and
         * re-chasing happen only while it is true.
         */
        boolean isPortrait = true;
        int rotation = 1;
        /**
         * Starting at ROTATION_0 means the first check on an upright display does nothing, while
         * any other starting rotation triggers a layout pass on the first frame.
         */
        int oldRotation = Surface.ROTATION_0;
        /**
         * Set once resources exist; preference, offset, tap and resume callbacks can all arrive
         * earlier, so each checks this before touching solarSystem.
         */
        boolean solarSystemIsMade = false;
        /**
         * Copy of the "aspectPref" setting; it swaps which rotations get the squeezed layout in
         * checkOrientation.
         */
        boolean aspectRatioFixIsOn = false;
        Display display;
    @Override    public EngineOptions onCreateEngineOptions() {
        zoomCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), zoomCamera);
    }
    @Override    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        // Preferences must be loaded first because the SolarSystem constructor receives
        // solarSystemPreferences.
        initializePreferences();

        solarSystem = new SolarSystem(this, this.getVertexBufferObjectManager(), getTextureManager(), solarSystemPreferences);
        // display has to be fetched here, before the update handler's first checkOrientation call
        // reads it without a null check.
        loadOrientation();
        mEngine.getCamera().setChaseEntity(solarSystem.zoomLeader);
        pOnCreateResourcesCallback.onCreateResourcesFinished();
        solarSystemIsMade = true;
    }
    @Override    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
        // FPSLogger is used only as a per-frame hook: onUpdate is overridden without calling
        // super, so its own frame counting does not run.
        mEngine.registerUpdateHandler(new FPSLogger(){
            @Override
            public void onUpdate(float pSecondsElapsed) {
                solarSystem.checkIfCameraIsReady();
                // Runs every frame but changes the layout only when the rotation differs from the
                // last one seen.
                checkOrientation();
            }

            @Override
            public void reset() {
            }
        });
        // The SolarSystem object itself is handed over as the scene.
        pOnCreateSceneCallback.onCreateSceneFinished(solarSystem);
    }

    @Override
    public WallpaperService.Engine onCreateEngine()    {
        // Replaces the default engine with the custom GL engine below, using the service as its
        // renderer listener.
        return new MyBaseWallpaperGLEngine(this);
    }

    @Override    public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override  public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
                float yOffsetStep, int xPixelOffset, int yPixelOffset)     {
                super.onOffsetsChanged(xOffset, yOffset, xOffsetStep,
                yOffsetStep, xPixelOffset, yPixelOffset);
                if (this.mOffsetsChangedListener != null)
                {
                    this.mOffsetsChangedListener.offsetsChanged(xOffset, yOffset, xOffsetStep,
                    yOffsetStep, xPixelOffset, yPixelOffset);
                }
            }
    /**
     * GL wallpaper engine that ties AndEngine's renderer to the wallpaper surface and forwards
     * commands, offsets and lifecycle calls to the outer service.
     */
    protected class MyBaseWallpaperGLEngine extends GLWallpaperService.GLEngine
    {
        private EngineRenderer mEngineRenderer;
        private ConfigChooser mConfigChooser;

        public MyBaseWallpaperGLEngine(final IRendererListener pRendererListener)
        {
            super();
            // The field is still null during construction, so this branch always runs;
            // multisampling is switched off before the chooser reads that setting.
            if (this.mConfigChooser == null)
            {
                mEngine.getEngineOptions().getRenderOptions().setMultiSampling(false);
                this.mConfigChooser = new ConfigChooser(mEngine.getEngineOptions().getRenderOptions().isMultiSampling());
            }
            this.setEGLConfigChooser(this.mConfigChooser);
            this.mEngineRenderer = new EngineRenderer(mEngine, this.mConfigChooser, pRendererListener);
            this.setRenderer(this.mEngineRenderer);
            this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }
        @Override
        public Bundle onCommand(final String pAction, final int pX, final int pY,
        final int pZ, final Bundle pExtras, final boolean pResultRequested)
        {
            // Launcher tap and drop commands reach the service's handlers first, then normal
            // processing continues in super.
            if (pAction.equals("android.wallpaper.tap"))
            {
                LiveWallpaperService.this.onTap(pX, pY);
            }
            else if (pAction.equals("android.home.drop"))
            {
                LiveWallpaperService.this.onDrop(pX, pY);
            }
            return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
        }
        @Override        public void onOffsetsChanged(final float pXOffset, final float pYOffset,
        final float pXOffsetStep, final float pYOffsetStep,
        final int pXPixelOffset, final int pYPixelOffset)
        {
            // Offsets go straight to offsetsChanged, which pans the camera and feeds the
            // SolarSystem.
            LiveWallpaperService.this.offsetsChanged(pXOffset, pYOffset, pXOffsetStep,
            pYOffsetStep, pXPixelOffset, pYPixelOffset);
        }

        @Override       public void onResume()
        {
            super.onResume();
            LiveWallpaperService.this.onResume();

            // Panning and the sideways layout clear the chase entity, so on resume it is
            // reattached in portrait when scrolling is off.
            if(solarSystemIsMade)
            {
                if(isPortrait)
                    if(!ableToMoveCamera)
                        mEngine.getCamera().setChaseEntity(solarSystem.zoomLeader);
            }
        }
        @Override        public void onPause()
        {
            super.onPause();
            LiveWallpaperService.this.onPause();
        }
        @Override        public void onDestroy() {
            super.onDestroy();
            this.mEngineRenderer = null;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences pSharedPrefs, String pKey)    {
        // Every key is reread on each call and pKey is ignored, which lets initializePreferences
        // pass null to do the first full load; several numeric settings are read and passed on as
        // strings.
        solarSystemPreferences.setShowSun(pSharedPrefs.getBoolean("showSun", true));
        solarSystemPreferences.setUseCustomSun(pSharedPrefs.getBoolean("useCustomSun", false));
        solarSystemPreferences.setSunColor(pSharedPrefs.getString("sunColor", "sunNew.png"));
        solarSystemPreferences.setShowEnlargedSun(pSharedPrefs.getBoolean("showEnlargedSun", true));
        solarSystemPreferences.setUseCustomEnlargedSun(pSharedPrefs.getBoolean("useCustomEnlargedSun", false));
        solarSystemPreferences.setEnlargedSunColor(pSharedPrefs.getString("sunEnlargedColor", "sunRed.png"));
        solarSystemPreferences.setShowSuperNova(pSharedPrefs.getBoolean("showSuperNova", true));
        solarSystemPreferences.setShowBlackHole(pSharedPrefs.getBoolean("showBlackHole", true));
        solarSystemPreferences.setShowBigBang(pSharedPrefs.getBoolean("showingBigBang", true));
        solarSystemPreferences.setUseCustomPlanets(pSharedPrefs.getBoolean("useCustomPlanets", false));
        solarSystemPreferences.setShowPlanet1(pSharedPrefs.getBoolean("showPlanet1", true));
        solarSystemPreferences.setShowPlanet2(pSharedPrefs.getBoolean("showPlanet2", true));
        solarSystemPreferences.setShowPlanet3(pSharedPrefs.getBoolean("showPlanet3", true));
        solarSystemPreferences.setShowPlanet4(pSharedPrefs.getBoolean("showPlanet4", true));
        solarSystemPreferences.setCustomPlanet1(pSharedPrefs.getString("customPlanet1", "1"));
        solarSystemPreferences.setCustomPlanet2(pSharedPrefs.getString("customPlanet2", "2"));
        solarSystemPreferences.setCustomPlanet3(pSharedPrefs.getString("customPlanet3", "3"));
        solarSystemPreferences.setCustomPlanet4(pSharedPrefs.getString("customPlanet4", "4"));
        solarSystemPreferences.setShowMeteors(pSharedPrefs.getBoolean("showMeteors", true));
        solarSystemPreferences.setShowLensFlares(pSharedPrefs.getBoolean("showLensFlares", true));
        solarSystemPreferences.setShowCornerFlares(pSharedPrefs.getBoolean("showCornerFlares", true));
        solarSystemPreferences.setFadeDuration(pSharedPrefs.getString("setFadeDuration", "2"));
        solarSystemPreferences.setShotsNeededToChangeEvent(pSharedPrefs.getString("shotsNeededToChangeEvent", "1"));
        solarSystemPreferences.setIsCustomCosmicEventOn(pSharedPrefs.getBoolean("useCustomEvent", false));
        solarSystemPreferences.setCustomEvent(pSharedPrefs.getString("customEvent", "0"));
        solarSystemPreferences.setEventDuration(pSharedPrefs.getString("eventDuration", "15"));
        solarSystemPreferences.setAspectPref(pSharedPrefs.getBoolean("aspectPref", false));
        // Kept in the service rather than the preferences object because only this class moves the
        // camera.
        ableToMoveCamera = pSharedPrefs.getBoolean("scrollPref", true);
        solarSystemPreferences.setSwipeMovesEnabled(pSharedPrefs.getBoolean("movePref", true));
        solarSystemPreferences.setSwipeScalesEnabled(pSharedPrefs.getBoolean("scalePref", true));
        // The first call, from initializePreferences, comes before SolarSystem exists. SolarSystem
        // takes the preferences object in its constructor instead.
        aspectRatioFixIsOn = solarSystemPreferences.isAspectPref;
        if(solarSystemIsMade)
        {
            solarSystem.intakePreferenceChange(solarSystemPreferences);

        }
    }

    @Override
    public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep,
            float yOffsetStep, int xPixelOffset, int yPixelOffset)
    {
        // With scrolling on in portrait, the camera stops chasing and its x follows the launcher
        // offset: xOffset 0.5 gives 480 * 0.5 + 240 = 720, so x spans 240 to 720 as the offset
        // goes from 0 to 1, and y stays at 400.
        if(solarSystemIsMade)
        {
            if(mEngine.getCamera() != null){
                if(ableToMoveCamera)
                {
                    if(isPortrait)
                    {
                        zoomCamera.clearChaseEntity();
                        mEngine.getCamera().setCenter(CAMERA_WIDTH * xOffset + CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
                    }
                } else {
                    // With scrolling off, each offset event reattaches the chase in portrait,
                    // undoing any earlier pan.
                    if(isPortrait)
                    mEngine.getCamera().setChaseEntity(solarSystem.zoomLeader);
                }
            }
        }
        if(solarSystemIsMade)
        {
            // The SolarSystem gets the offsets whatever the camera mode.
            solarSystem.acceptOffsetCoordinates( xOffset,  yOffset,  xOffsetStep,
                    yOffsetStep,  xPixelOffset,   yPixelOffset);
        }
     }
    public void setCameraToCorrectSpot()
    {
    }
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)    {
        // Returns false, so the touch is left unconsumed.
        return false;
    }
    public void loadOrientation()    {
        final WindowManager windowService = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Cached for checkOrientation, which reads the rotation each frame.
        display = windowService.getDefaultDisplay();
    }
    public void checkOrientation()
    {
        // Rotations 90 and 270 take the first branch and every other rotation takes the default;
        // aspectRatioFixIsOn swaps which branch gets the squeezed layout, and a changed setting
        // takes effect only at the next rotation change.
        rotation = display.getRotation();
        if(oldRotation != rotation)
        {
            oldRotation = rotation;
            switch (rotation)
            {
                case Surface.ROTATION_270:
                case Surface.ROTATION_90:
                    if(!aspectRatioFixIsOn)
                    {
                        // Squeezed layout: stop chasing, center at (240, 400 + 140 = 540) and
                        // scale the scene to 0.5 wide and 1.4 tall.
                        zoomCamera.clearChaseEntity();
                        mEngine.getCamera().setCenter(CAMERA_WIDTH / 2, (CAMERA_HEIGHT / 2) + 140);
                        solarSystem.setScaleX(0.5f);
                        solarSystem.setScaleY(1.4f);
                        isPortrait = false;
                    } else {
                        // Normal layout: recenter to (480, 400) only if y has moved, rechase when
                        // scrolling is off and restore scale 1.
                        if(mEngine.getCamera().getCenterY() != CAMERA_HEIGHT / 2)
                            mEngine.getCamera().setCenter(CAMERA_WIDTH, CAMERA_HEIGHT / 2);
                        if(!ableToMoveCamera)
                            mEngine.getCamera().setChaseEntity(solarSystem.zoomLeader);
                        solarSystem.setScale(1.0f);
                        isPortrait = true;
                    }
                    break;
                default:
                    if(!aspectRatioFixIsOn)
                    {
                        if(mEngine.getCamera().getCenterY() != CAMERA_HEIGHT / 2)
                            mEngine.getCamera().setCenter(CAMERA_WIDTH, CAMERA_HEIGHT / 2);
                        if(!ableToMoveCamera)
                            mEngine.getCamera().setChaseEntity(solarSystem.zoomLeader);
                        solarSystem.setScale(1.0f);
                        isPortrait = true;
                     } else {
                        zoomCamera.clearChaseEntity();
                        mEngine.getCamera().setCenter(CAMERA_WIDTH / 2, (CAMERA_HEIGHT / 2) + 140);
                        solarSystem.setScaleX(0.5f);
                        solarSystem.setScaleY(1.4f);
                        isPortrait = false;
                    }
                    break;
           }
         }
    }

    public void initializePreferences()    {
        this.solarSystemPreferences = new SolarSystemPreferences();
        // Opens the named preferences file in private mode.
        this.mSharedPreferences = this.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        // The listener is registered first, then the null-key call fills solarSystemPreferences
        // from stored values or defaults.
        this.mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        this.onSharedPreferenceChanged(this.mSharedPreferences, null);
    }
    @Override    protected void onTap(final int pX, final int pY)
    {
        // Taps that arrive before the SolarSystem exists are dropped.
        if(solarSystemIsMade)
            solarSystem.onTap(pX, pY);
    }}
