/*
 * Binds LiveNoticeActivity's five view fields with ButterKnife and routes the cancel and confirm
 * clicks, through debouncing listeners, to the activity's onClick(View). The two clickable views
 * are also stored here, so that unbind() can detach their listeners after nulling the activity's
 * fields. unbind() may be called only once.
 */
package com.evtazo.evtazo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class LiveNoticeActivity_ViewBinding implements Unbinder {
  private LiveNoticeActivity target;

  private View liveNoticeCancelView;

  private View liveNoticeConfirmView;

  public LiveNoticeActivity_ViewBinding(LiveNoticeActivity target) {
    // Uses the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveNoticeActivity_ViewBinding(final LiveNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field, if the id is absent or the view
    // has another type.
    target.live_notice_re = Utils.findRequiredViewAsType(source, R.id.live_notice_re, "field 'live_notice_re'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_notice_cancel, "field 'live_notice_cancel' and method 'onClick'");
    target.live_notice_cancel = Utils.castView(view, R.id.live_notice_cancel, "field 'live_notice_cancel'", TextView.class);
    liveNoticeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons reach the same method, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_notice_confirm, "field 'live_notice_confirm' and method 'onClick'");
    target.live_notice_confirm = Utils.castView(view, R.id.live_notice_confirm, "field 'live_notice_confirm'", TextView.class);
    liveNoticeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.live_notice_ed_housename = Utils.findRequiredViewAsType(source, R.id.live_notice_ed_housename, "field 'live_notice_ed_housename'", EditText.class);
    target.live_notice_ed_house_notice = Utils.findRequiredViewAsType(source, R.id.live_notice_ed_house_notice, "field 'live_notice_ed_house_notice'", EditText.class);
  }

  @Override
  public void unbind() {
    LiveNoticeActivity target = this.target;
    // target is nulled next, so a repeated call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_notice_re = null;
    target.live_notice_cancel = null;
    target.live_notice_confirm = null;
    target.live_notice_ed_housename = null;
    target.live_notice_ed_house_notice = null;

    // Dropping the listeners removes the views' references to the activity held by the anonymous
    // listeners.
    liveNoticeCancelView.setOnClickListener(null);
    liveNoticeCancelView = null;
    liveNoticeConfirmView.setOnClickListener(null);
    liveNoticeConfirmView = null;
  }
}
