/*
 * Dagger members injector that fills the apiService field of a ProcessOpenNotificationService from
 * a provider.
 */
package com.cynovio.common.firebase;

import com.cynovio.common.data.retrofit.ApiService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProcessOpenNotificationService_MembersInjector implements MembersInjector<ProcessOpenNotificationService> {
    private final Provider<ApiService> apiServiceProvider;

    public static MembersInjector<ProcessOpenNotificationService> create(Provider<ApiService> apiServiceProvider) {
        return new ProcessOpenNotificationService_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(ProcessOpenNotificationService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Asks the provider on every injection, so the scoping of the ApiService binding
            // decides whether instances are shared.
            instance.apiService = this.apiServiceProvider.get();
        }
    }

    public ProcessOpenNotificationService_MembersInjector(Provider<ApiService> apiServiceProvider) {
        // The assert runs only with assertions enabled; otherwise a null provider fails later, at
        // injection time.
        assert apiServiceProvider != null;

        this.apiServiceProvider = apiServiceProvider;
    }
}
