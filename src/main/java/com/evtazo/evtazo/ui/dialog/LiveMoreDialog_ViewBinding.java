/*
 * Binds the report and music rows of LiveMoreDialog and forwards their clicks, through a
 * debouncing listener, to its shared onClick. If either id is missing from the layout or is not a
 * LinearLayout, binding fails with an exception naming the field. unbind clears both fields and
 * both listeners, and it may run only once.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class LiveMoreDialog_ViewBinding implements Unbinder {
  private LiveMoreDialog target;

  private View reportClickView;
  private View musicClickView;

  public LiveMoreDialog_ViewBinding(LiveMoreDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_live_report, "field 'dialog_live_report' and method 'onClick'");
    target.dialog_live_report = Utils.castView(view, R.id.dialog_live_report, "field 'dialog_live_report'", LinearLayout.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_live_music, "field 'dialog_live_music' and method 'onClick'");
    target.dialog_live_music = Utils.castView(view, R.id.dialog_live_music, "field 'dialog_live_music'", LinearLayout.class);
    musicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveMoreDialog target = this.target;
    // A second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_live_report = null;
    target.dialog_live_music = null;

    // Removing the listeners keeps late clicks from reaching the dialog after unbind.
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    musicClickView.setOnClickListener(null);
    musicClickView = null;
  }
}
