/*
 * Declares what the app-level component can fill: any BasePresenter2, MainActivity and
 * ProfileActivity, one inject method each.
 */
package com.cynovio.common.di.app;

import com.cynovio.common.mvp.inject.BasePresenter2;
import com.cynovio.ihavesmthforyou.main.MainActivity;
import com.cynovio.ihavesmthforyou.profile.ProfileActivity;

public interface AppComponent {
    void inject(BasePresenter2 presenter);

    void inject(MainActivity activity);

    void inject(ProfileActivity activity);
}
