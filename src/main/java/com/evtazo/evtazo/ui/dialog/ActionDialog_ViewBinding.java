/*
 * Binds ActionDialog's three text entries and gives each a debouncing click listener that calls
 * the dialog's onClick with the tapped view. The three views are also kept here so that unbind,
 * which may run once, can null the dialog's fields and then detach each listener.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class ActionDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  private ActionDialog target;

  private View reportView;

  private View shieldingView;

  private View cancelView;

  /**
   * Each entry is looked up, cast to TextView and given a listener in turn; a missing id throws
   * IllegalStateException and stops construction at that entry.
   */
  public ActionDialog_ViewBinding(final ActionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_action_report, "field 'dialog_action_report' and method 'onClick'");
    target.dialog_action_report = Utils.castView(view, R.id.dialog_action_report, "field 'dialog_action_report'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_action_shielding, "field 'dialog_action_shielding' and method 'onClick'");
    target.dialog_action_shielding = Utils.castView(view, R.id.dialog_action_shielding, "field 'dialog_action_shielding'", TextView.class);
    shieldingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_action_cancel, "field 'dialog_action_cancel' and method 'onClick'");
    target.dialog_action_cancel = Utils.castView(view, R.id.dialog_action_cancel, "field 'dialog_action_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActionDialog target = this.target;
    // Calling unbind twice throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_action_report = null;
    target.dialog_action_shielding = null;
    target.dialog_action_cancel = null;

    // The anonymous listeners captured the dialog, so clearing them drops the views' references
    // back to it.
    reportView.setOnClickListener(null);
    reportView = null;
    shieldingView.setOnClickListener(null);
    shieldingView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
