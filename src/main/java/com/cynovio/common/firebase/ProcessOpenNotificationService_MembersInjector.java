package com.cynovio.common.firebase;

import com.cynovio.common.data.retrofit.ApiService;

/**
 * Sets the apiService field on an existing ProcessOpenNotificationService, taking a fresh value
 * from the provider on each injection.
 */
public final class ProcessOpenNotificationService_MembersInjector implements dagger.MembersInjector<ProcessOpenNotificationService> {
    private final javax.inject.Provider<ApiService> apiServiceProvider;

    public static dagger.MembersInjector<ProcessOpenNotificationService> create(javax.inject.Provider<ApiService> apiServiceProvider) {
        return new ProcessOpenNotificationService_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(ProcessOpenNotificationService instance) {
        // A null instance fails at once with a clear message, instead of failing at the field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiService = this.apiServiceProvider.get();
        }
    }

    public ProcessOpenNotificationService_MembersInjector(javax.inject.Provider<ApiService> apiServiceProvider) {
        assert apiServiceProvider != null;

        this.apiServiceProvider = apiServiceProvider;
    }
}
