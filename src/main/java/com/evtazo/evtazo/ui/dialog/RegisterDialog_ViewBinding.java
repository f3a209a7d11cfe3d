/*
 * Binds all seven RegisterDialog view fields and routes clicks from the get-code view, the submit
 * button and the close image to onClick. The three clickable views are stored so unbind can remove
 * their listeners; the title, code, password and agreement views are only assigned. unbind nulls
 * every field and throws if the bindings were already cleared.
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

import com.evtazo.evtazo.ui.view.CountDownTextView;
import com.solsazo.R;

public class RegisterDialog_ViewBinding implements Unbinder {
  private RegisterDialog target;

  private View view2131231058;

  private View view2131231056;

  private View view2131231034;

  public RegisterDialog_ViewBinding(final RegisterDialog target, View source) {
    this.target = target;

    View view;
    target.dialog_register_title = Utils.findRequiredViewAsType(source, R.id.dialog_register_title, "field 'dialog_register_title'", TextView.class);
    target.dialog_register_code = Utils.findRequiredViewAsType(source, R.id.dialog_register_code, "field 'dialog_register_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_register_get_code, "field 'dialog_register_get_code' and method 'onClick'");
    // The cast checks that the view is a CountDownTextView, so a layout with another view type at
    // this id fails here.
    target.dialog_register_get_code = Utils.castView(view, R.id.dialog_register_get_code, "field 'dialog_register_get_code'", CountDownTextView.class);
    view2131231058 = view;
    // Clicks go through a debouncing listener, which ignores a click that arrives while a previous
    // one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dialog_register_psd = Utils.findRequiredViewAsType(source, R.id.dialog_register_psd, "field 'dialog_register_psd'", EditText.class);
    target.dialog_register_agreement = Utils.findRequiredViewAsType(source, R.id.dialog_register_agreement, "field 'dialog_register_agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_register_btn, "field 'dialog_register_btn' and method 'onClick'");
    target.dialog_register_btn = Utils.castView(view, R.id.dialog_register_btn, "field 'dialog_register_btn'", Button.class);
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialog_close' and method 'onClick'");
    target.dialog_close = Utils.castView(view, R.id.dialog_close, "field 'dialog_close'", ImageView.class);
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterDialog target = this.target;
    // target is nulled first, so any later unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_register_title = null;
    target.dialog_register_code = null;
    target.dialog_register_get_code = null;
    target.dialog_register_psd = null;
    target.dialog_register_agreement = null;
    target.dialog_register_btn = null;
    target.dialog_close = null;

    // Only the three views given listeners are stored, and only those are cleared here.
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
  }
}
