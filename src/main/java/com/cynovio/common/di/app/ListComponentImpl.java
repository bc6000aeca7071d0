/*
 * Wires the CribFragment's dependencies from a FragmentModule and an AppProvider. Config and
 * ApiService come from the AppProvider through wrappers that reject null, and the
 * CompositeDisposable provider comes from the FragmentModule. CribPresenterFactory combines the
 * three, FragmentViewFactory turns that into a contract-typed presenter provider, and the fragment
 * injector receives config plus that provider. Nothing is wrapped for caching here, so any reuse
 * of instances depends on the factories and modules, and build requires both inputs.
 */
package com.cynovio.common.di.app;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.di.FragmentDisposablesFactory;
import com.cynovio.common.di.FragmentModule;
import com.cynovio.common.di.FragmentViewFactory;
import com.cynovio.common.session.SessionPreferences;
import com.cynovio.ihavesmthforyou.crib.CribContract;
import com.cynovio.ihavesmthforyou.crib.CribFragment;
import com.cynovio.ihavesmthforyou.crib.CribFragmentMembersInjector;
import com.cynovio.ihavesmthforyou.crib.CribPresenter;
import com.cynovio.ihavesmthforyou.crib.CribPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class ListComponentImpl implements ListComponent {
    private Provider<SessionPreferences> configProvider;

    private Provider<CompositeDisposable> disposablesProvider;

    private Provider<ApiService> apiServiceProvider;

    /**
     * Concrete presenter provider, used only as input to FragmentViewFactory and never handed to
     * the fragment directly.
     */
    private Provider<CribPresenter> cribPresenterProvider;

    /**
     * Contract-typed presenter provider tied to the FragmentModule; this, not
     * cribPresenterProvider, goes to the fragment injector.
     */
    private Provider<CribContract.Presenter<CribContract.View2>>
            presenterProvider;

    private MembersInjector<CribFragment> cribFragmentMembersInjector;

    /**
     * Reached only from build, after both builder fields are checked, so initialize reads them
     * without null checks.
     */
    private ListComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers must be assigned before the factories that receive them; the presenter factory
     * reads the config, disposables and ApiService providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.configProvider = new ConfigProvider(builder.appProvider);

        this.disposablesProvider = FragmentDisposablesFactory.create(builder.fragmentModule);

        this.apiServiceProvider = new ApiServiceProvider(builder.appProvider);

        this.cribPresenterProvider =
                CribPresenterFactory.create(
                        MembersInjectors.noOp(), disposablesProvider, configProvider, apiServiceProvider);

        this.presenterProvider =
                FragmentViewFactory.create(builder.fragmentModule, cribPresenterProvider);

        // The fragment injector takes only config and the presenter provider; the ApiService
        // provider goes only to the presenter factory.
        this.cribFragmentMembersInjector =
                CribFragmentMembersInjector.create(configProvider, presenterProvider);
    }

    @Override
    public void inject(CribFragment fragment) {
        cribFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private FragmentModule fragmentModule;

        private AppProvider appProvider;

        private Builder() {
        }

        /**
         * fragmentModule is checked first, so with both inputs missing the exception names
         * FragmentModule.
         */
        public ListComponent build() {
            if (fragmentModule == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (appProvider == null) {
                throw new IllegalStateException(AppProvider.class.getCanonicalName() + " must be set");
            }
            return new ListComponentImpl(this);
        }

        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder appProvider(AppProvider appProvider) {
            this.appProvider = Preconditions.checkNotNull(appProvider);
            return this;
        }
    }

    /**
     * Re-reads AppProvider.getConfig on every get; a null result raises NullPointerException with
     * the given message instead of reaching the presenter.
     */
    private static class ConfigProvider implements Provider<SessionPreferences> {
        private final AppProvider appProvider;

        ConfigProvider(AppProvider appProvider) {
            this.appProvider = appProvider;
        }

        public SessionPreferences get() {
            return Preconditions.checkNotNull(
                    appProvider.getConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for getApiService, which in this component is read only by the Crib presenter
     * factory.
     */
    private static class ApiServiceProvider implements Provider<ApiService> {
        private final AppProvider appProvider;

        ApiServiceProvider(AppProvider appProvider) {
            this.appProvider = appProvider;
        }

        public ApiService get() {
            return Preconditions.checkNotNull(
                    appProvider.getApiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
