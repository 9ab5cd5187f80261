package com.selrivan.endlessuniverse;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
