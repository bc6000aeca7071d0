/*
 * Dagger members injector for MyFirebaseMessagingService: each injectMembers call writes the
 * provider's current value into the service's lateinit session field, which onNewToken reads.
 */
package com.cynovio.ihavesmthforyou.firebase;

import com.cynovio.common.session.SessionPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the session field on a MyFirebaseMessagingService, taking a fresh value from the provider
 * on each injection.
 */
public final class MyFirebaseMessagingServiceMembersInjector implements MembersInjector<MyFirebaseMessagingService> {
    private final Provider<SessionPreferences> sessionProvider;

    public MyFirebaseMessagingServiceMembersInjector(Provider<SessionPreferences> sessionProvider) {
        // Checked only when JVM assertions are enabled; otherwise a null provider fails later,
        // inside injectMembers.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<MyFirebaseMessagingService> create(Provider<SessionPreferences> sessionProvider) {
        return new MyFirebaseMessagingServiceMembersInjector(sessionProvider);
    }

    @Override
    public void injectMembers(MyFirebaseMessagingService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This must happen before onNewToken runs, since reading an unset lateinit property
        // throws.
        instance.session = sessionProvider.get();
    }
}
