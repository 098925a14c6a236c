/*
 * Lists the share themes, each pairing an integer code with a theme implementation, and maps a
 * code back to its constant.
 */
package com.mob;

import com.mob.themes.classic.ClassicTheme;

public enum OnekeyShareTheme {
    CLASSIC(0, new ClassicTheme());

    public final int value;
    public final OnekeyShareThemeImpl impl;


    OnekeyShareTheme(int value, OnekeyShareThemeImpl impl) {
        this.value = value;
        this.impl = impl;
    }

    public static OnekeyShareTheme fromValue(int value) {
        OnekeyShareTheme[] values = values();
        for (OnekeyShareTheme val : values) {
            if (val.value == value) {
                return val;
            }
        }

        // An unknown code falls back to CLASSIC and never returns null, so fromValue(7) gives
        // CLASSIC.
        return CLASSIC;
    }

    public OnekeyShareThemeImpl getImpl() {
        return impl;
    }

    public int getValue() {
        return value;
    }
}
