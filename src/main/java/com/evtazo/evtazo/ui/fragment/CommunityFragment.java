/*
 * Runs the community screen: a title, a live button that opens CompanyLiveActivity, a release
 * button that opens a ReleaseDialog, and a radio group that switches between three child fragments
 * in one frame. init must build fragmentList before the first showFragment call, because tabs are
 * chosen by list index. showFragment is the only place that changes the shown child, and it tracks
 * it in currentFragment.
 */
package com.evtazo.evtazo.ui.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.ui.home.dynamic.list.DynamicListFragment;
import com.evtazo.evtazo.ui.hotpoint.hotballoon.HotBalloonFragent;
import com.evtazo.evtazo.base.BaseFragment;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.ui.dialog.ReleaseDialog;
import com.evtazo.evtazo.ui.home.dynamic.release.ReleaseDynamicActivity;
import com.solsazo.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.community_title)
    TextView community_title;
    @BindView(R.id.community_release)
    RelativeLayout community_release;
    @BindView(R.id.community_radio)
    RadioGroup community_radio;
    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList;
    private Fragment currentFragment;
    private ReleaseDialog releaseDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void init() {
        community_title.setText(com.sdk.R.string.app_name);
        getView().findViewById(R.id.community_live).setOnClickListener(v -> startActivity(
                new android.content.Intent(getContext(), com.evtazo.evtazo.ui.activity.CompanyLiveActivity.class)));
        fragmentList = new ArrayList<>();
        fragmentManager = getChildFragmentManager();
        // A fresh Fragment that is never added, so the first showFragment call sees a different
        // fragment and runs its transaction.
        currentFragment = new Fragment();
        addFragment();
        // Index 0 is the fragment the community_radio_new case shows, so that tab's content
        // appears first.
        showFragment(fragmentList.get(0));
        // The listener is attached after the first fragment is shown directly, so only later check
        // changes switch tabs.
        community_radio.setOnCheckedChangeListener(this);
    }

    @Override
    public RPresenter getPresenter() {
        return null;
    }

    @OnClick({R.id.community_release})
    public void onClick(View view) {
        if (view.getId() == R.id.community_release) {
            releaseDialog = new ReleaseDialog();
            // The dialog's result data is cast to Integer and passed on as the send type; a
            // payload of any other type would throw ClassCastException.
            releaseDialog.showDialog(getChildFragmentManager(), "release", vo -> ReleaseDynamicActivity.selectSendType(getChildFragmentManager(), getActivity(), (Integer) vo.getData()));
        }
    }

    /**
     * The order here sets the tab mapping in onCheckedChanged: 0 is new, 1 is hot and 2 is more.
     * The two list fragments differ only in their first argument, 1 versus 0.
     */
    private void addFragment() {
        fragmentList.add(DynamicListFragment.Companion.newInstance(1, 0, ""));
        fragmentList.add(HotBalloonFragent.Companion.newInstance());
        fragmentList.add(DynamicListFragment.Companion.newInstance(0, 0, ""));
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // An id that matches no case leaves the current fragment shown.
        switch (i) {
            case R.id.community_radio_new:
                showFragment(fragmentList.get(0));
                break;

            case R.id.community_radio_hot:
                showFragment(fragmentList.get(1));
                break;

            case R.id.community_radio_more:
                showFragment(fragmentList.get(2));
                break;
        }
    }

    /**
     * Fragments are hidden rather than removed, so each keeps its state, and each is added to
     * community_frame only on its first show. Going from new to hot hides list[0] and adds
     * list[1]; going back to new hides list[1] and shows list[0] without adding it again.
     */
    private void showFragment(Fragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(currentFragment);
            // currentFragment is updated before the commit, which runs asynchronously.
            currentFragment = fragment;
            if (!fragment.isAdded()) {
                transaction.add(R.id.community_frame, fragment).show(fragment).commit();
            } else {
                transaction.show(fragment).commit();
            }
        }
    }
}
