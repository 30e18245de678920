package com.dralaria.le1;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
