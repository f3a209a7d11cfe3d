/*
 * Connects TitleDialog's layout to its fields with ButterKnife. The constructor looks up the four
 * TextViews in the inflated view and routes clicks on the cancel and confirm views to
 * TitleDialog.onClick. unbind reverses this and may run only once per binding.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class TitleDialog_ViewBinding implements Unbinder {
  private TitleDialog target;

  /**
   * The two clickable views are held here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View view2131231065;

  private View view2131231066;

  public TitleDialog_ViewBinding(TitleDialog target, View source) {
    this.target = target;

    View view;
    target.dialog_title_tx = Utils.findRequiredViewAsType(source, R.id.dialog_title_tx, "field 'dialog_title_tx'", TextView.class);
    target.dialog_title_content = Utils.findRequiredViewAsType(source, R.id.dialog_title_content, "field 'dialog_title_content'", TextView.class);
    // Required lookups throw if the id is absent from the layout or the view has another type, so
    // the layout and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.dialog_title_cancel, "field 'dialog_title_cancel' and method 'onClick'");
    target.dialog_title_cancel = Utils.castView(view, R.id.dialog_title_cancel, "field 'dialog_title_cancel'", TextView.class);
    view2131231065 = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // being handled. This keeps a double tap from dismissing and calling back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_title_confirm, "field 'dialog_title_confirm' and method 'onClick'");
    target.dialog_title_confirm = Utils.castView(view, R.id.dialog_title_confirm, "field 'dialog_title_confirm'", TextView.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TitleDialog target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_title_tx = null;
    target.dialog_title_content = null;
    target.dialog_title_cancel = null;
    target.dialog_title_confirm = null;

    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
  }
}
