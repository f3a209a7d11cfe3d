/*
 * Binds VerifyDialog's phone field, next button and close icon with ButterKnife. Next and close
 * both route clicks to VerifyDialog.onClick through debouncing listeners; the edit text gets none.
 * unbind clears the fields, detaches both listeners and throws if called a second time.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class VerifyDialog_ViewBinding implements Unbinder {
  private VerifyDialog target;

  private View view2131231034;

  private View view2131231074;

  public VerifyDialog_ViewBinding(VerifyDialog target, View source) {
    this.target = target;

    View view;
    // The edit text is only read by VerifyDialog, so it is looked up by type with no click handler
    // attached.
    target.dialog_verify_ed_phone = Utils.findRequiredViewAsType(source, R.id.dialog_verify_ed_phone, "field 'dialog_verify_ed_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_verify_btn_next, "field 'dialog_verify_btn_next' and method 'onClick'");
    target.dialog_verify_btn_next = Utils.castView(view, R.id.dialog_verify_btn_next, "field 'dialog_verify_btn_next'", Button.class);
    // Each clickable view is stored so unbind can still remove its listener after the target's
    // fields are nulled.
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialog_close' and method 'onClick'");
    target.dialog_close = Utils.castView(view, R.id.dialog_close, "field 'dialog_close'", ImageView.class);
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyDialog target = this.target;
    // target is the single-use guard. It is nulled before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_verify_ed_phone = null;
    target.dialog_verify_btn_next = null;
    target.dialog_close = null;

    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
  }
}
