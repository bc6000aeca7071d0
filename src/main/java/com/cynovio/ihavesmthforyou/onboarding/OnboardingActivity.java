/*
 * Screen that pages through three onboarding fragments in a ViewPager with a page indicator.
 * onCreate builds the adapter and attaches it to the pager, the indicator and a page listener,
 * then fills it through initPages. The listener shows the next button on every page but the last
 * and the start button only on the last. Back steps one page back until the first page. The two
 * button handlers are attached by OnboardingActivity_ViewBinding: one advances a page, the other
 * records the onboarding flag in the session and closes the screen.
 */
package com.cynovio.ihavesmthforyou.onboarding;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.bornfight.ihavesmthforyou.R;
import com.cynovio.common.mvp.inject.BasePresenter2;
import com.cynovio.common.ui.ViewUtilsKt;
import com.cynovio.ihavesmthforyou.ResourceIds;
import com.cynovio.ihavesmthforyou.main.SessionFlag;
import com.cynovio.ihavesmthforyou.onboarding.pages.LogoFragment;
import com.cynovio.ihavesmthforyou.onboarding.pages.TitleFragment;
import com.rd.PageIndicatorView;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;

public final class OnboardingActivity extends BasePresenter2 {

    /**
     * Assigned in onCreate and null before it; the page listener reads its count on every page
     * change.
     */
    public OnboardingPagerAdapter onboardingPagerAdapter;
    /**
     * Created lazily by findCachedViewById; maps a view id to the View found for it.
     */
    private HashMap viewCache;

    public final OnboardingPagerAdapter getOnboardingPagerAdapter() {
        return onboardingPagerAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        // The adapter must exist before setAdapter and before initPages, which calls setFragments
        // on it.
        onboardingPagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        ((ViewPager) findCachedViewById(ResourceIds.Id.onboardingViewPager)).setAdapter(onboardingPagerAdapter);
        ((PageIndicatorView) findCachedViewById(ResourceIds.Id.pageIndicator))
                .setViewPager((ViewPager) findCachedViewById(ResourceIds.Id.onboardingViewPager));

        ((ViewPager) findCachedViewById(ResourceIds.Id.onboardingViewPager)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With three pages the last index is 2, so positions 0 and 1 show next and 2 shows
                // start. Visibility changes only when a page is selected.
                ViewUtilsKt.setVisible(OnboardingActivity.this.findCachedViewById(ResourceIds.Id.nextBtn),
                        position != OnboardingActivity.this.getOnboardingPagerAdapter().getCount() - 1);
                ViewUtilsKt.setVisible(OnboardingActivity.this.findCachedViewById(ResourceIds.Id.startBtn),
                        position == OnboardingActivity.this.getOnboardingPagerAdapter().getCount() - 1);
            }
        });

        // Runs after the adapter and listener are attached, so the pages go straight into the
        // bound pager.
        initPages();
    }

    private void initPages() {
        // The order here is the page order. The second page passes an empty string as its last
        // description.
        onboardingPagerAdapter.setFragments(
                CollectionsKt.listOf(
                        LogoFragment.factory.newInstance(
                                R.drawable.ic_bornfight_logo,
                                getString(R.string.we_are_digital_innovation_company),
                                getString(R.string.we_are_your_partners)
                        ),
                        TitleFragment.factory.newInstance(
                                getString(R.string.introduce_us_to_potential_clients),
                                getString(R.string.now_its_easier_than_ever),
                                ""
                        ),
                        TitleFragment.factory.newInstance(
                                getString(R.string.how_it_works),
                                getString(R.string.just_one_click),
                                getString(R.string.seriously_just_one_button)
                        )
                )
        );
    }

    @Override
    public void onBackPressed() {
        ViewPager onboardingViewPager = (ViewPager) findCachedViewById(ResourceIds.Id.onboardingViewPager);
        // From index 2 this goes to 1 with a smooth scroll; only on index 0 does back fall through
        // to the default handling.
        if (onboardingViewPager.getCurrentItem() > 0) {
            onboardingViewPager.setCurrentItem(onboardingViewPager.getCurrentItem() - 1, true);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick
    public final void changePage() {
        ViewPager onboardingViewPager = (ViewPager) findCachedViewById(ResourceIds.Id.onboardingViewPager);
        // The listener hides the next button on the last page, so in normal use this is not
        // reached from the last index.
        onboardingViewPager.setCurrentItem(onboardingViewPager.getCurrentItem() + 1, true);
    }

    @OnClick
    public final void finishOnboarding() {
        // Marks the onboarding flag as shown in the session before the screen closes.
        getSession().setTipsShown(SessionFlag.onboarding.getValue(), true);
        finish();
    }

    // Looks views up once and keeps them for later calls
    public View findCachedViewById(int id) {
        // The map is built on first use rather than at construction.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // The int id is boxed as the key. A null from findViewById is stored, but get returns null
        // for it, so that id is looked up again on every call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
