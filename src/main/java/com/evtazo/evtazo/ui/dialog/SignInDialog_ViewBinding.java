/*
 * Binds SignInDialog's close image and routes its clicks to onClick through a debouncing listener.
 * The view is kept so unbind can clear the listener, and a second unbind throws.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class SignInDialog_ViewBinding implements Unbinder {
  private SignInDialog target;

  private View view2131231034;

  public SignInDialog_ViewBinding(final SignInDialog target, View source) {
    this.target = target;

    View view;
    // The required lookup fails if the layout has no dialog_close id.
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
    SignInDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_close = null;

    view2131231034.setOnClickListener(null);
    view2131231034 = null;
  }
}
