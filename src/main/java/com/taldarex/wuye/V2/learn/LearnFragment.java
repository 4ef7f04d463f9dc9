/*
 * Shows a fixed learning page and switches the status bar to light mode each time its view is
 * created.
 */
package com.taldarex.wuye.V2.learn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.system.StatusBarUtil;

public class LearnFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on each view creation, so the status bar style is set again whenever the view is
        // rebuilt.
        StatusBarUtil.StatusBarLightMode(getActivity());
        View view = inflater.inflate(R.layout.learn_fragment_layout,container,false);
        return view;
    }
}
