/*
 * Connects SelectSexDialog to its layout. The constructor finds both sex rows, stores them in the
 * dialog's fields and sends their clicks through a debouncing listener to onClick. unbind clears
 * those fields, detaches the listeners through the views it kept, and throws if the bindings were
 * already cleared.
 */
package com.evtazo.evtazo.ui.login.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class SelectSexDialog_ViewBinding implements Unbinder {
  private SelectSexDialog target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View view7f080311;

  private View view7f080313;

  public SelectSexDialog_ViewBinding(final SelectSexDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error quoting this description when the row is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_selectMan, "field 'll_selectMan' and method 'onClick'");
    target.ll_selectMan = Utils.castView(view, R.id.ll_selectMan, "field 'll_selectMan'", LinearLayout.class);
    view7f080311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectWoman, "field 'll_selectWoman' and method 'onClick'");
    target.ll_selectWoman = Utils.castView(view, R.id.ll_selectWoman, "field 'll_selectWoman'", LinearLayout.class);
    view7f080313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSexDialog target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_selectMan = null;
    target.ll_selectWoman = null;

    view7f080311.setOnClickListener(null);
    view7f080311 = null;
    view7f080313.setOnClickListener(null);
    view7f080313 = null;
  }
}
