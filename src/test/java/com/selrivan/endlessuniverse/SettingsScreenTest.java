/*
 * Starts the settings activity alongside a running wallpaper and checks that each listed key has a
 * preference. It then clicks the showSun row and checks both the stored value and what the running
 * service now reads.
 */
package com.selrivan.endlessuniverse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.preference.Preference;
import android.widget.ListAdapter;

/**
 * The settings screen that the wallpaper picker opens shows a preference for every key the service
 * reads, and what the user picks reaches the running wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest
{
    /**
     * These are the keys the screen must offer. A preference is checked here only if its key
     * appears in this list.
     */
    private static final String[] KEYS = {"showSun", "useCustomSun", "sunColor", "showEnlargedSun",
        "useCustomEnlargedSun", "sunEnlargedColor", "showSuperNova", "showBlackHole", "showingBigBang",
        "useCustomPlanets", "showPlanet1", "showPlanet2", "showPlanet3", "showPlanet4", "customPlanet1",
        "customPlanet2", "customPlanet3", "customPlanet4", "showMeteors", "showLensFlares",
        "showCornerFlares", "setFadeDuration", "shotsNeededToChangeEvent", "useCustomEvent", "customEvent",
        "eventDuration", "aspectPref", "scrollPref", "movePref", "scalePref"};

    @Test
    public void everyKeyIsShownAndAPickReachesTheWallpaper()
    {
        WallpaperHost host = new WallpaperHost();
        LiveWallpaperSettings settings = Robolectric.setupActivity(LiveWallpaperSettings.class);
        for (String key : KEYS)
            assertNotNull(key, settings.findPreference(key));

        // The showSun row is found by its key, not by its position. If the screen has no such row,
        // nothing is clicked and the check below fails.
        ListAdapter rows = settings.getPreferenceScreen().getRootAdapter();
        for (int row = 0; row < rows.getCount(); row++)
            if ("showSun".equals(((Preference) rows.getItem(row)).getKey()))
                settings.getListView().performItemClick(null, row, row);
        // The default of true means an unset key fails this check, so the click must have stored
        // false. The service must see the change with no frame run in between.
        assertFalse(WallpaperHost.preferences().getBoolean("showSun", true));
        assertFalse(host.service.solarSystemPreferences.isShowSun());
    }
}
