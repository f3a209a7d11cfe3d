/*
 * Wires LiveOperationDialog's four TextView fields to their views in the inflated layout and
 * routes each view's clicks to the dialog's single onClick. The constructor looks up each required
 * view, casts it, stores it so its listener can be removed later, and installs a
 * DebouncingOnClickListener. unbind reverses all of this and may run only once.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class LiveOperationDialog_ViewBinding implements Unbinder {
  private LiveOperationDialog target;

  /**
   * Each stored view is kept only so unbind can clear its click listener.
   */
  private View view2131231443;

  private View view2131231442;

  private View view2131231441;

  private View view2131231440;

  public LiveOperationDialog_ViewBinding(final LiveOperationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain all four ids.
    view = Utils.findRequiredView(source, R.id.live_operation_off_wheat, "field 'live_operation_off_wheat' and method 'onClick'");
    target.live_operation_off_wheat = Utils.castView(view, R.id.live_operation_off_wheat, "field 'live_operation_off_wheat'", TextView.class);
    view2131231443 = view;
    // Clicks go through a debouncing listener, which ignores a click that arrives while a previous
    // one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_operation_mute, "field 'live_operation_mute' and method 'onClick'");
    target.live_operation_mute = Utils.castView(view, R.id.live_operation_mute, "field 'live_operation_mute'", TextView.class);
    view2131231442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_operation_lock, "field 'live_operation_lock' and method 'onClick'");
    target.live_operation_lock = Utils.castView(view, R.id.live_operation_lock, "field 'live_operation_lock'", TextView.class);
    view2131231441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_operation_cancel, "field 'live_operation_cancel' and method 'onClick'");
    target.live_operation_cancel = Utils.castView(view, R.id.live_operation_cancel, "field 'live_operation_cancel'", TextView.class);
    view2131231440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveOperationDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_operation_off_wheat = null;
    target.live_operation_mute = null;
    target.live_operation_lock = null;
    target.live_operation_cancel = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // dialog.
    view2131231443.setOnClickListener(null);
    view2131231443 = null;
    view2131231442.setOnClickListener(null);
    view2131231442 = null;
    view2131231441.setOnClickListener(null);
    view2131231441 = null;
    view2131231440.setOnClickListener(null);
    view2131231440 = null;
  }
}
