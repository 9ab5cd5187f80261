package com.selrivan.endlessuniverse;

public final class R {
    public static final class array {
        public static final int customEventArray=0x7f040006;
        public static final int customEventValues=0x7f040007;
        public static final int durationArray=0x7f04000a;
        public static final int durationValues=0x7f04000b;
        public static final int enlargedSunTypeArray=0x7f040002;
        public static final int enlargedSunTypeValues=0x7f040003;
        public static final int fadeArray=0x7f040008;
        public static final int fadeValues=0x7f040009;
        public static final int planetTypeArray=0x7f040004;
        public static final int planetTypeValues=0x7f040005;
        public static final int sunTypeArray=0x7f040000;
        public static final int sunTypeValues=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class string {
        public static final int allow=0x7f050056;
        public static final int app_name=0x7f050000;
        public static final int application_error=0x7f050057;
        public static final int aspectRatioFixDescription=0x7f050011;
        public static final int aspectRatioFixTitle=0x7f050010;
        public static final int bigbangPreferencesTitle=0x7f050026;
        public static final int blackholePreferencesTitle=0x7f050023;
        public static final int buy_button=0x7f05005a;
        public static final int check_license=0x7f050053;
        public static final int checking_license=0x7f050054;
        public static final int creditsTitle=0x7f050050;
        public static final int customEnlargedSunDescription=0x7f05001d;
        public static final int customEnlargedSunTitle=0x7f05001c;
        public static final int customSunDescription=0x7f050016;
        public static final int customSunTitle=0x7f050015;
        public static final int dont_allow=0x7f050055;
        public static final int enlargedSunPreferencesTitle=0x7f050019;
        public static final int eventPreferencesTitle=0x7f050047;
        public static final int facebookDescription=0x7f050006;
        public static final int facebookTitle=0x7f050005;
        public static final int fadeTitle=0x7f050044;
        public static final int lensFlarePreferencesTitle=0x7f05003f;
        public static final int meteorPreferencesTitle=0x7f05003c;
        public static final int moveOnScreenSwipeDescription=0x7f05000d;
        public static final int moveOnScreenSwipeTitle=0x7f05000c;
        public static final int planetPreferencesTitle=0x7f050029;
        public static final int quit_button=0x7f05005b;
        public static final int rateDescription=0x7f050004;
        public static final int rateTitle=0x7f050003;
        public static final int scaleOnScreenSwipeDescription=0x7f05000f;
        public static final int scaleOnScreenSwipeTitle=0x7f05000e;
        public static final int screenPreferencesTitle=0x7f050009;
        public static final int scrollableWallpaperDescription=0x7f05000b;
        public static final int scrollableWallpaperTitle=0x7f05000a;
        public static final int setCustomEventDescription=0x7f05004d;
        public static final int setCustomEventTitle=0x7f05004c;
        public static final int setCustomPlanet1Description=0x7f050035;
        public static final int setCustomPlanet1Title=0x7f050034;
        public static final int setCustomPlanet2Description=0x7f050037;
        public static final int setCustomPlanet2Title=0x7f050036;
        public static final int setCustomPlanet3Description=0x7f050039;
        public static final int setCustomPlanet3Title=0x7f050038;
        public static final int setCustomPlanet4Description=0x7f05003b;
        public static final int setCustomPlanet4Title=0x7f05003a;
        public static final int setEnlargedSunTypeDescription=0x7f05001f;
        public static final int setEnlargedSunTypeTitle=0x7f05001e;
        public static final int setEventDurationDescription=0x7f05004f;
        public static final int setEventDurationTitle=0x7f05004e;
        public static final int setFadeDurationDescription=0x7f050046;
        public static final int setFadeDurationTitle=0x7f050045;
        public static final int setShotsPreferencesDescription=0x7f050049;
        public static final int setShotsPreferencesTitle=0x7f050048;
        public static final int setSunTypeDescription=0x7f050018;
        public static final int setSunTypeTitle=0x7f050017;
        public static final int showBigBangDescription=0x7f050028;
        public static final int showBigBangTitle=0x7f050027;
        public static final int showBlackHoleDescription=0x7f050025;
        public static final int showBlackHoleTitle=0x7f050024;
        public static final int showCornerFlaresDescription=0x7f050043;
        public static final int showCornerFlaresTitle=0x7f050042;
        public static final int showEnlargedSunDescription=0x7f05001b;
        public static final int showEnlargedSunTitle=0x7f05001a;
        public static final int showLensFlaresDescription=0x7f050041;
        public static final int showLensFlaresTitle=0x7f050040;
        public static final int showMeteorsDescription=0x7f05003e;
        public static final int showMeteorsTitle=0x7f05003d;
        public static final int showPlanet1Description=0x7f05002b;
        public static final int showPlanet1Title=0x7f05002a;
        public static final int showPlanet2Description=0x7f05002d;
        public static final int showPlanet2Title=0x7f05002c;
        public static final int showPlanet3Description=0x7f05002f;
        public static final int showPlanet3Title=0x7f05002e;
        public static final int showPlanet4Description=0x7f050031;
        public static final int showPlanet4Title=0x7f050030;
        public static final int showSunDescription=0x7f050014;
        public static final int showSunTitle=0x7f050013;
        public static final int showSuperNovaDescription=0x7f050022;
        public static final int showSuperNovaTitle=0x7f050021;
        public static final int sunPreferencesTitle=0x7f050012;
        public static final int supernovaPreferencesTitle=0x7f050020;
        public static final int thanksDescription=0x7f050052;
        public static final int thanksTitle=0x7f050051;
        public static final int unlicensed_dialog_body=0x7f050059;
        public static final int unlicensed_dialog_title=0x7f050058;
        public static final int useCustomEventDescription=0x7f05004b;
        public static final int useCustomEventTitle=0x7f05004a;
        public static final int useCustomPlanetsDescription=0x7f050033;
        public static final int useCustomPlanetsTitle=0x7f050032;
        public static final int wallpaper_description=0x7f050001;
        public static final int wallpaper_settings=0x7f050002;
        public static final int websiteDescription=0x7f050008;
        public static final int websiteTitle=0x7f050007;
    }
    public static final class xml {
        public static final int wallpaper=0x7f030000;
        public static final int wallpaper_settings=0x7f030001;
    }
}
