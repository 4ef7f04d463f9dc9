/*
 * Shows a two-page message screen: a notification list on page 0 and a contacts list on page 1,
 * switched by swiping or by tapping the two tab headers. onPageSelected keeps the headers in step
 * with the pager by highlighting the chosen tab's text and underline. It also shows the title-bar
 * refresh button only on the contacts page. That button asks the contacts fragment to reload its
 * organisation and person data.
 */
package com.taldarex.wuye.V2.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.contacts.ContactsAllFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatAndNotifyFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private View mNotifyTitleLine;
    private TextView mNotifyTitleName;
    private View mChatTitleLine;
    private TextView mChatTitleName;
    /**
     * Kept so the refresh click can look up the pager's fragments after setup.
     */
    private FragmentManager childFragmentManager;
    private TextView rightTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_chat_and_notify, container, false);
        initView(root);
        return root;
    }

    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;

    private void initView(View root) {
        root.findViewById(R.id.taldarex_left).setVisibility(View.GONE);
        TextView title = (TextView) root.findViewById(R.id.taldarex_title);
        title.setText("消息");
        rightTitle = (TextView) root.findViewById(R.id.taldarex_right_title);
        rightTitle.setText("刷新");
        rightTitle.setOnClickListener(this);
        // The refresh button starts hidden and becomes visible only through onPageSelected when
        // page 1 is chosen.
        rightTitle.setVisibility(View.GONE);
        root.findViewById(R.id.main_notify_title).setOnClickListener(this);
        mNotifyTitleName = (TextView) root.findViewById(R.id.main_notify_title_name);
        mNotifyTitleLine = root.findViewById(R.id.main_notify_title_line);
        root.findViewById(R.id.main_chat_title).setOnClickListener(this);
        mChatTitleName = (TextView) root.findViewById(R.id.main_chat_title_name);
        mChatTitleLine = root.findViewById(R.id.main_chat_title_line);

        // The pages are built once here; getItem hands out these same instances rather than
        // creating new ones.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new NotifyFragment());
        fragments.add(ContactsAllFragment.newInstance(true));
        mViewPager = (ViewPager) root.findViewById(R.id.main_chat_pager);
        childFragmentManager = getChildFragmentManager();
        mAdapter = new FragmentPagerAdapter(childFragmentManager) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }


        };
        mViewPager.setAdapter(mAdapter);
        // A limit of 5 with only two pages keeps both fragments alive, so the contacts fragment
        // still exists when refresh is pressed while page 0 is shown.
        mViewPager.setOffscreenPageLimit(5);
        // The listener is attached after this line, so onPageSelected does not run for the
        // starting page; the initial tab look comes from the inflated layout.
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(this);

    }


    @Override
    public void onClick(View view) {
        // Tab taps only move the pager; header styling then follows from onPageSelected.
        switch (view.getId()) {
            case R.id.main_notify_title:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.main_chat_title:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.taldarex_right_title:
                // Finds the contacts page at index 1 of the child fragment manager's list; the
                // instanceof check skips the call if another fragment sits there.
                List<Fragment> fragments = childFragmentManager.getFragments();
                if (fragments != null && fragments.size() > 0) {
                    Fragment fragment = fragments.get(1);
                    if (fragment instanceof ContactsAllFragment) {
                        ((ContactsAllFragment) fragment).requestUserOrgsAndPerson();
                    }
                }

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both tabs are first reset to the plain colour with no underline, and then only the
        // selected one is highlighted below.
        mNotifyTitleName.setTextColor(getResources().getColor(R.color.color_ff333333));
        mChatTitleName.setTextColor(getResources().getColor(R.color.color_ff333333));
        mNotifyTitleLine.setVisibility(View.GONE);
        mChatTitleLine.setVisibility(View.GONE);
        switch (position) {
            case 0:
                mNotifyTitleName.setTextColor(getResources().getColor(R.color.color_01CEFF));
                mNotifyTitleLine.setVisibility(View.VISIBLE);
                // INVISIBLE on page 0 hides the button but keeps its space in the title bar.
                rightTitle.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mChatTitleName.setTextColor(getResources().getColor(R.color.color_01CEFF));
                mChatTitleLine.setVisibility(View.VISIBLE);
                rightTitle.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
