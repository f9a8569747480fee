package com.selbenix.w19;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
