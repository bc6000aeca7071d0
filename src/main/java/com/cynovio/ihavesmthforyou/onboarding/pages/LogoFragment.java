/*
 * Onboarding page that shows a logo drawable and two description lines. The factory's newInstance
 * stores the three values in the argument bundle under fixed keys. onCreate reads them back into
 * fields, and onCreateView inflates the layout and fills the image and text views from those
 * fields.
 */
package com.cynovio.ihavesmthforyou.onboarding.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bornfight.ihavesmthforyou.R;
import com.cynovio.common.mvp.inject.BaseFragment;
import com.cynovio.ihavesmthforyou.ResourceIds;

import java.util.HashMap;

public final class LogoFragment extends BaseFragment {

    /**
     * Shared factory; its private constructor keeps this the only instance.
     */
    public static final LogoFragmentFactory factory = new LogoFragmentFactory();

    private Integer logoImage;
    private String descOne;
    private String descTwo;
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 for a missing key. Because the result is autoboxed, logoImage is
            // non-null whenever arguments exist.
            logoImage = arguments.getInt("onboardLogoImg");
            descOne = arguments.getString("onboardDescOne");
            descTwo = arguments.getString("onboardDescTwo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logo, container, false);
        // Skipped only when the fragment had no arguments, since onCreate then left logoImage
        // null.
        if (logoImage != null) {
            ((ImageView) view.findViewById(ResourceIds.Id.onboardingLogo))
                    .setImageDrawable(view.getResources().getDrawable(logoImage));
        }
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
    public static final class LogoFragmentFactory {

        private LogoFragmentFactory() {
        }

        public final LogoFragment newInstance(int logoImg, String descOne, String descTwo) {
            LogoFragment fragment = new LogoFragment();
            Bundle bundle = new Bundle();
            // These keys must match the ones onCreate reads back.
            bundle.putInt("onboardLogoImg", logoImg);
            bundle.putString("onboardDescOne", descOne);
            bundle.putString("onboardDescTwo", descTwo);
            // The framework keeps the arguments bundle and restores it when the fragment is
            // recreated, so the values survive recreation.
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
