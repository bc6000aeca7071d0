/*
 * Declares the one injection target of the list component: CribFragment.
 */
package com.cynovio.common.di.app;

import com.cynovio.ihavesmthforyou.crib.CribFragment;

public interface ListComponent {
    void inject(CribFragment fragment);
}
