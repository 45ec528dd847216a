package com.lornevik.timebombba;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
