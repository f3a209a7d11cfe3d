/*
 * Binds ProfitDialog's two text fields and routes clicks on the root layout to its onClick. unbind
 * clears both fields and the listener, and throws if it is called twice.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class ProfitDialog_ViewBinding implements Unbinder {
  private ProfitDialog target;

  private View view2131231740;

  public ProfitDialog_ViewBinding(final ProfitDialog target, View source) {
    this.target = target;

    View view;
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, com.eryuyin.lovers.R.id.tv_coin, "field 'tv_coin'", TextView.class);
    // The root layout has no field in the dialog, so it is looked up only to attach the click, and
    // it is stored so unbind can remove that click.
    view = Utils.findRequiredView(source, R.id.rl_parent, "method 'onClick'");
    view2131231740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top = null;
    target.tv_coin = null;

    view2131231740.setOnClickListener(null);
    view2131231740 = null;
  }
}
