/*
 * Names session flags; the onboarding value is the key MainActivity passes to isTipsShown.
 */
package com.cynovio.ihavesmthforyou.main;

public enum SessionFlag {
    onboarding("onboarding");

    private final String value;

    public final String getValue() {
        return this.value;
    }

    private SessionFlag(String value) {
        this.value = value;
    }
}
