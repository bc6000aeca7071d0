/*
 * Application subclass whose onCreate starts Crashlytics through Fabric, calls
 * NotificationChannel.Registrar.register, then builds the NetworkComponentImpl graph from a
 * ContextModule wrapping this app and keeps it as the AppProvider that getComponent returns.
 */
package com.cynovio.ihavesmthforyou;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.di.ContextModule;
import com.cynovio.common.di.app.AppProvider;
import com.cynovio.common.di.app.NetworkComponentImpl;
import com.cynovio.common.firebase.NotificationChannel;

import io.fabric.sdk.android.Fabric;

public class App extends Application {

    private AppProvider appProvider;
    private ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        NotificationChannel.Registrar.register(this);

        // Until onCreate reaches this line, appProvider is null, so getComponent returns null.
        appProvider = NetworkComponentImpl.builder().contextModule(new ContextModule(this)).build();
        apiService = appProvider.getApiService();
    }

    public AppProvider getComponent() {
        return appProvider;
    }
}
