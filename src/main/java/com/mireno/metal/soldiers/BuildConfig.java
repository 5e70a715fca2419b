package com.mireno.metal.soldiers;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
