/*
 * Connects CompanyLiveActivity's view fields to views looked up by id in a root view, and sends
 * back-button clicks to its onClick through a debouncing listener. unbind clears those fields and
 * the listener, and it may be called only once.
 */
package com.evtazo.evtazo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class CompanyLiveActivity_ViewBinding implements Unbinder {
  private CompanyLiveActivity target;

  private View viewIncludeBack;

  public CompanyLiveActivity_ViewBinding(CompanyLiveActivity target) {
    // Uses the activity's decor view as the root, so every id in its content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyLiveActivity_ViewBinding(final CompanyLiveActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, so the layout and the fields must
    // agree.
    target.include_relative = Utils.findRequiredViewAsType(source, R.id.include_relative, "field 'include_relative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.include_back, "field 'include_back' and method 'onClick'");
    target.include_back = Utils.castView(view, R.id.include_back, "field 'include_back'", ImageView.class);
    // Kept so that unbind can detach the click listener.
    viewIncludeBack = view;
    // Rapid repeat clicks are filtered before onClick runs with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.include_title = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'include_title'", TextView.class);
    target.company_refresh = Utils.findRequiredViewAsType(source, R.id.company_refresh, "field 'company_refresh'", SwipeRefreshLayout.class);
    target.company_recycler = Utils.findRequiredViewAsType(source, R.id.company_recycler, "field 'company_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyLiveActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.include_relative = null;
    target.include_back = null;
    target.include_title = null;
    target.company_refresh = null;
    target.company_recycler = null;

    // Removing the listener stops the view from holding the activity.
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
  }
}
