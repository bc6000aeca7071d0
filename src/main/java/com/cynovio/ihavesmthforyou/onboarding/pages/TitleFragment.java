/*
 * Onboarding page that shows a title and two description lines. The factory's newInstance stores
 * the three strings in the argument bundle under fixed keys. onCreate copies them into fields, and
 * onCreateView inflates the layout and puts each one into its TextView.
 */
package com.cynovio.ihavesmthforyou.onboarding.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bornfight.ihavesmthforyou.R;
import com.cynovio.common.mvp.inject.BaseFragment;
import com.cynovio.ihavesmthforyou.ResourceIds;

import java.util.HashMap;

public final class TitleFragment extends BaseFragment {

    /**
     * Shared factory; its private constructor keeps this the only instance.
     */
    public static final TitleFragmentFactory factory = new TitleFragmentFactory();

    private String title;
    private String descOne;
    private String descTwo;
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString returns null for a missing key, and without arguments all three fields
            // stay null.
            title = arguments.getString("onboardTitle");
            descOne = arguments.getString("onboardDescOne");
            descTwo = arguments.getString("onboardDescTwo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is added to its container by the
        // fragment machinery, not by this call.
        View view = inflater.inflate(R.layout.fragment_title, container, false);
        ((TextView) view.findViewById(ResourceIds.Id.onboardingTitle)).setText(title);
        ((TextView) view.findViewById(ResourceIds.Id.onboardingDescOne)).setText(descOne);
        ((TextView) view.findViewById(ResourceIds.Id.onboardingDescTwo)).setText(descTwo);
        return view;
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    /**
     * Static class for factory setup.
     */
    public static final class TitleFragmentFactory {

        private TitleFragmentFactory() {
        }

        public final TitleFragment newInstance(String title, String descOne, String descTwo) {
            TitleFragment fragment = new TitleFragment();
            Bundle bundle = new Bundle();
            // These keys must match the ones onCreate reads back.
            bundle.putString("onboardTitle", title);
            bundle.putString("onboardDescOne", descOne);
            bundle.putString("onboardDescTwo", descTwo);
            // The framework keeps the arguments bundle and restores it when the fragment is
            // recreated, so the strings survive recreation.
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
