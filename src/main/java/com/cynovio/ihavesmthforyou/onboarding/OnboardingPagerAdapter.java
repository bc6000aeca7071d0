/*
 * Feeds a list of fragments to a ViewPager: getItem and getCount read the internal list, and
 * setFragments replaces its contents and tells the pager.
 */
package com.cynovio.ihavesmthforyou.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that holds a replaceable list of fragments.
 */
public final class OnboardingPagerAdapter extends FragmentPagerAdapter {

    /**
     * A separate list from the caller's, so later changes to the list passed in do not reach the
     * pager.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public OnboardingPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public final void setFragments(List<? extends Fragment> fragments) {
        // If the new list is equal (same elements in the same order), nothing is copied and the
        // pager is not notified.
        if (this.fragments.equals(fragments)) {
            return;
        }
        this.fragments.clear();
        this.fragments.addAll(fragments);
        // Tells the pager that the count and items may have changed.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
