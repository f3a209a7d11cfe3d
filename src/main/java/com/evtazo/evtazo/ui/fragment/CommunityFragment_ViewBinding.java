/*
 * Connects CommunityFragment to its inflated layout. The constructor looks up three required views
 * by id, stores them in the fragment's fields, and routes clicks on the release view to the
 * fragment's onClick. unbind undoes all of this and may run only once.
 */
package com.evtazo.evtazo.ui.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class CommunityFragment_ViewBinding implements Unbinder {
    private CommunityFragment target;

    private View communityReleaseView;

    public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
        this.target = target;

        target.community_title = Utils.findRequiredViewAsType(source, R.id.community_title, "field 'community_title'", TextView.class);
        // One lookup serves both the field and the click handler, so the error text names both.
        View view = Utils.findRequiredView(source, R.id.community_release, "field 'community_release' and method 'onClick'");
        target.community_release = Utils.castView(view, R.id.community_release, "field 'community_release'", RelativeLayout.class);
        communityReleaseView = view;
        // The debouncing listener filters out rapid repeated taps before it calls the fragment's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.community_radio = Utils.findRequiredViewAsType(source, R.id.community_radio, "field 'community_radio'", RadioGroup.class);
    }

    public void unbind() {
        CommunityFragment target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.community_title = null;
        target.community_release = null;
        target.community_radio = null;

        // Removing the listener drops the view's reference to the fragment.
        communityReleaseView.setOnClickListener(null);
        communityReleaseView = null;
    }
}
