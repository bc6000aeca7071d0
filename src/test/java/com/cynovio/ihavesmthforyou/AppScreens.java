package com.cynovio.ihavesmthforyou;

import com.cynovio.common.session.SessionPreferences;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The started app and its session, for the tests that open its screens. */
public abstract class AppScreens {

    protected App app;
    protected SessionPreferences session;

    @Before
    public void startScreens() {
        // The main screen animates forever: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        app = (App) RuntimeEnvironment.getApplication();
        session = app.getComponent().getConfig();
    }
}
