/*
 * Source of the ApiService and SessionPreferences that each component's providers read on demand.
 */
package com.cynovio.common.di.app;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.session.SessionPreferences;

public interface AppProvider {
    ApiService getApiService();
    SessionPreferences getConfig();
}
