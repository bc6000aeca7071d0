package com.cynovio.common.firebase;

import com.cynovio.common.data.retrofit.ApiService;

/**
 * Sets the apiService field on an existing ProcessOpenNotificationService, taking a fresh value
 * from the provider on each injection.
 */
public final class ProcessOpenNotificationService_MembersInjector implements a.a_2<ProcessOpenNotificationService> {
    private final javax.a.a_2<ApiService> apiServiceProvider;

    public static a.a_2<ProcessOpenNotificationService> create(javax.a.a_2<ApiService> apiServiceProvider) {
        return new ProcessOpenNotificationService_MembersInjector(apiServiceProvider);
    }

    @Override
    public void a(ProcessOpenNotificationService instance) {
        // A null instance fails at once with a clear message, instead of failing at the field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiService = this.apiServiceProvider.b();
        }
    }

    public ProcessOpenNotificationService_MembersInjector(javax.a.a_2<ApiService> apiServiceProvider) {
        assert apiServiceProvider != null;

        this.apiServiceProvider = apiServiceProvider;
    }
}
