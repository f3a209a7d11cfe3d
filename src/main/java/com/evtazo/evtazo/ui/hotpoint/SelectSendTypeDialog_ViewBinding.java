/*
 * Connects the dialog's three text views to its fields and routes their clicks to its onClick. For
 * each id, the constructor finds the required view, casts it into the dialog's field, keeps the
 * view in a private field and sets a debouncing listener that forwards to target.onClick. unbind
 * nulls the dialog's fields, removes each listener and drops the kept views. A second unbind
 * throws.
 */
package com.evtazo.evtazo.ui.hotpoint;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class SelectSendTypeDialog_ViewBinding implements Unbinder {
  private SelectSendTypeDialog target;

  /**
   * These kept views let unbind reach each view and remove its listener even after the dialog's
   * own field has been nulled.
   */
  private View view7f08053e;

  private View view7f08053c;

  private View view7f0804c4;

  @UiThread
  public SelectSendTypeDialog_ViewBinding(SelectSendTypeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sendDynamic, "field 'tv_sendDynamic' and method 'onClick'");
    target.tv_sendDynamic = Utils.castView(view, R.id.tv_sendDynamic, "field 'tv_sendDynamic'", TextView.class);
    view7f08053e = view;
    // The debouncing listener filters rapid repeated clicks before it forwards, so one double tap
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendBlowB, "field 'tv_sendBlowB' and method 'onClick'");
    target.tv_sendBlowB = Utils.castView(view, R.id.tv_sendBlowB, "field 'tv_sendBlowB'", TextView.class);
    view7f08053c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel id is looked up the same way as the others, so the view must exist in the layout
    // or the constructor fails.
    view = Utils.findRequiredView(source, com.eryuyin.lovers.R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, com.eryuyin.lovers.R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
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
    SelectSendTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, so the listeners are removed only once.
    this.target = null;

    target.tv_sendDynamic = null;
    target.tv_sendBlowB = null;
    target.tv_cancel = null;

    // Removing the listeners stops these views from holding callbacks into a dialog whose binding
    // has ended.
    view7f08053e.setOnClickListener(null);
    view7f08053e = null;
    view7f08053c.setOnClickListener(null);
    view7f08053c = null;
    view7f0804c4.setOnClickListener(null);
    view7f0804c4 = null;
  }
}
