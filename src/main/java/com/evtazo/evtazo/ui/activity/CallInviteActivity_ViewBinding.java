/*
 * Connects CallInviteActivity's annotated fields to the views of its layout, and sends clicks on
 * the close, hang-up and answer views to its onClick. The constructor looks up each id in the
 * source view and fails if a view is absent or of the wrong type. It keeps the three clickable
 * views so unbind can detach their listeners. unbind clears every field and may run only once.
 */
package com.evtazo.evtazo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsazo.R;

public class CallInviteActivity_ViewBinding implements Unbinder {
  private CallInviteActivity target;

  /**
   * These three fields hold the clickable views only so unbind can remove their listeners; they
   * are assigned in the order close, hang-up, answer.
   */
  private View view7f0800a3;

  private View view7f0800a4;

  private View view7f0800a1;

  public CallInviteActivity_ViewBinding(CallInviteActivity target) {
    // With only the activity given, lookups search its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CallInviteActivity_ViewBinding(final CallInviteActivity target, View source) {
    this.target = target;

    View view;
    target.call_invite_heard = Utils.findRequiredViewAsType(source, R.id.call_invite_heard, "field 'call_invite_heard'", SimpleDraweeView.class);
    target.call_invite_nikename = Utils.findRequiredViewAsType(source, R.id.call_invite_nikename, "field 'call_invite_nikename'", TextView.class);
    target.call_invite_sex = Utils.findRequiredViewAsType(source, R.id.call_invite_sex, "field 'call_invite_sex'", TextView.class);
    target.call_invite_title = Utils.findRequiredViewAsType(source, R.id.call_invite_title, "field 'call_invite_title'", TextView.class);
    target.call_invite_time = Utils.findRequiredViewAsType(source, R.id.call_invite_time, "field 'call_invite_time'", TextView.class);
    // Each clickable view is fetched once and cast for the field, then kept, then given a
    // DebouncingOnClickListener. That listener ignores clicks that follow in quick succession, so
    // a fast double tap runs onClick once.
    view = Utils.findRequiredView(source, R.id.call_invite_close, "field 'call_invite_close' and method 'onClick'");
    target.call_invite_close = Utils.castView(view, R.id.call_invite_close, "field 'call_invite_close'", LinearLayout.class);
    view7f0800a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.call_invite_answer_relative = Utils.findRequiredViewAsType(source, R.id.call_invite_answer_relative, "field 'call_invite_answer_relative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.call_invite_hangup, "field 'call_invite_hangup' and method 'onClick'");
    target.call_invite_hangup = Utils.castView(view, R.id.call_invite_hangup, "field 'call_invite_hangup'", ImageView.class);
    view7f0800a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_invite_answer, "field 'call_invite_answer' and method 'onClick'");
    target.call_invite_answer = Utils.castView(view, R.id.call_invite_answer, "field 'call_invite_answer'", ImageView.class);
    view7f0800a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallInviteActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references. Removing the listeners afterwards
    // stops the views from holding the activity through them.
    target.call_invite_heard = null;
    target.call_invite_nikename = null;
    target.call_invite_sex = null;
    target.call_invite_title = null;
    target.call_invite_time = null;
    target.call_invite_close = null;
    target.call_invite_answer_relative = null;
    target.call_invite_hangup = null;
    target.call_invite_answer = null;

    view7f0800a3.setOnClickListener(null);
    view7f0800a3 = null;
    view7f0800a4.setOnClickListener(null);
    view7f0800a4 = null;
    view7f0800a1.setOnClickListener(null);
    view7f0800a1 = null;
  }
}
