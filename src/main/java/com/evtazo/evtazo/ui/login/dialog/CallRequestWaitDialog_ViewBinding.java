/*
 * Binds the countdown text view of CallRequestWaitDialog into its tv_down field and sets that
 * field back to null on unbind, throwing if unbind is called a second time.
 */
package com.evtazo.evtazo.ui.login.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsazo.R;

public class CallRequestWaitDialog_ViewBinding implements Unbinder {
  private CallRequestWaitDialog target;

  @UiThread
  public CallRequestWaitDialog_ViewBinding(CallRequestWaitDialog target, View source) {
    this.target = target;

    // The view must exist and be a TextView, because init writes the countdown text to it at once.
    target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRequestWaitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_down = null;
  }
}
