/*
 * Wires the avatar dialog's two buttons to its onClick without binding them into fields. The
 * constructor finds each required view by id, keeps it in a private field and sets a debouncing
 * listener that forwards taps to onClick. unbind removes both listeners and clears the kept views.
 * A second call throws.
 */
package com.evtazo.evtazo.ui.login.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class AvatarFormatDialog_ViewBinding implements Unbinder {
  private AvatarFormatDialog target;

  private View view7f08054f;

  private View view7f0804c4;

  @UiThread
  public AvatarFormatDialog_ViewBinding(AvatarFormatDialog target, View source) {
    this.target = target;

    View view;
    // The view must exist, or the constructor fails before any listener is set.
    view = Utils.findRequiredView(source, R.id.tv_takePhoto, "method 'onClick'");
    view7f08054f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.eryuyin.lovers.R.id.tv_cancel, "method 'onClick'");
    view7f0804c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is checked and cleared directly, because there are no dialog fields to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from calling into a dialog whose binding has ended.
    view7f08054f.setOnClickListener(null);
    view7f08054f = null;
    view7f0804c4.setOnClickListener(null);
    view7f0804c4 = null;
  }
}
