/*
 * Binds the views of InputPsdDialog from the inflated source view and routes clicks on the
 * forget-password, login and close views to its single onClick method. Any lookup fails with an
 * exception naming the field if its id is missing or has the wrong type. The constructor binds
 * once per source view. unbind undoes this exactly once: it nulls the dialog's fields, detaches
 * the three click listeners and drops its own references.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class InputPsdDialog_ViewBinding implements Unbinder {
  private InputPsdDialog target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View forgetPsdClickView;
  private View loginClickView;
  private View closeClickView;

  public InputPsdDialog_ViewBinding(InputPsdDialog target, View source) {
    this.target = target;

    View view;
    // The password field gets no click handler, so no reference to it is saved.
    target.dialog_ed_psd = Utils.findRequiredViewAsType(source, R.id.dialog_ed_psd, "field 'dialog_ed_psd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_forget_psd, "field 'dialog_forget_psd' and method 'onClick'");
    target.dialog_forget_psd = Utils.castView(view, R.id.dialog_forget_psd, "field 'dialog_forget_psd'", TextView.class);
    forgetPsdClickView = view;
    // The debouncing listener filters out a rapid repeat click before forwarding to the dialog's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_login, "field 'dialog_login' and method 'onClick'");
    target.dialog_login = Utils.castView(view, R.id.dialog_login, "field 'dialog_login'", Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialog_close' and method 'onClick'");
    target.dialog_close = Utils.castView(view, R.id.dialog_close, "field 'dialog_close'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputPsdDialog target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_ed_psd = null;
    target.dialog_forget_psd = null;
    target.dialog_login = null;
    target.dialog_close = null;

    // With the listeners detached, clicks after unbind no longer reach the dialog.
    forgetPsdClickView.setOnClickListener(null);
    forgetPsdClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
