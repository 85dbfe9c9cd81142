package com.fenrezo.helidroid_battle_pro;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
