package com.taldarex.wuye.V2;

import android.support.v4.app.Fragment;

/**
 * Base of the tab fragments; the title names the tab.
 */
public abstract class BaseFragment extends Fragment {

    public abstract String getTitle();
}
