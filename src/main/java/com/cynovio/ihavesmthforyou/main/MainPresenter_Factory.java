package com.cynovio.ihavesmthforyou.main;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.session.SessionPreferences;

/**
 * Builds MainPresenter instances from three providers and passes each one, with membersInjector,
 * through a.a.c.a.
 */
public final class MainPresenter_Factory implements a.a.b_2 {
    private final a.a_2<MainPresenter> membersInjector;
    private final javax.a.a_2<io.reactivex.b.a_2> compositeSubscriptionProvider;
    private final javax.a.a_2<SessionPreferences> sessionPrefProvider;
    private final javax.a.a_2<ApiService> apiInterfaceProvider;

    @Override
    public Object b() {
        return createPresenter();
    }

    public MainPresenter_Factory(a.a_2<MainPresenter> membersInjector,
            javax.a.a_2<io.reactivex.b.a_2> compositeSubscriptionProvider,
            javax.a.a_2<SessionPreferences> sessionPrefProvider,
            javax.a.a_2<ApiService> apiInterfaceProvider) {
        // These asserts only run with assertions enabled, so null providers can get through
        // otherwise.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert compositeSubscriptionProvider != null;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider;
        assert sessionPrefProvider != null;
        this.sessionPrefProvider = sessionPrefProvider;
        assert apiInterfaceProvider != null;
        this.apiInterfaceProvider = apiInterfaceProvider;
    }

    public MainPresenter createPresenter() {
        return a.a.c.a(this.membersInjector, new MainPresenter(this.compositeSubscriptionProvider.b(),
                this.sessionPrefProvider.b(), this.apiInterfaceProvider.b()));
    }

    public static a.a.b_2<MainPresenter> create(a.a_2<MainPresenter> membersInjector,
            javax.a.a_2<io.reactivex.b.a_2> compositeSubscriptionProvider,
            javax.a.a_2<SessionPreferences> sessionPrefProvider,
            javax.a.a_2<ApiService> apiInterfaceProvider) {
        return new MainPresenter_Factory(membersInjector, compositeSubscriptionProvider, sessionPrefProvider, apiInterfaceProvider);
    }
}
