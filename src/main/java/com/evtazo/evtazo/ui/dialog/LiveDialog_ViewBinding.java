/*
 * Looks up all eight views of LiveDialog from the inflated source and forwards clicks to onClick
 * for the close and open views only. A missing or wrongly typed id fails at bind time with an
 * exception naming the field. unbind undoes this once: it clears the dialog's fields, removes both
 * click listeners and throws if called again.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class LiveDialog_ViewBinding implements Unbinder {
  private LiveDialog target;

  /**
   * Kept only for unbind; the other six views get no listener.
   */
  private View closeClickView;
  private View openClickView;

  public LiveDialog_ViewBinding(LiveDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_live_close, "field 'dialog_live_close' and method 'onClick'");
    target.dialog_live_close = Utils.castView(view, R.id.dialog_live_close, "field 'dialog_live_close'", ImageView.class);
    closeClickView = view;
    // Both forwarded clicks pass through the debouncing listener, so a rapid double tap on open is
    // filtered before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these views must exist in the layout whatever the type argument is, because the
    // lookup does not depend on the mode.
    target.dialog_live_ed = Utils.findRequiredViewAsType(source, R.id.dialog_live_ed, "field 'dialog_live_ed'", EditText.class);
    target.dialog_live_company = Utils.findRequiredViewAsType(source, R.id.dialog_live_company, "field 'dialog_live_company'", LinearLayout.class);
    target.dailog_live_tone = Utils.findRequiredViewAsType(source, R.id.dailog_live_tone, "field 'dailog_live_tone'", RecyclerView.class);
    target.dailog_live_features = Utils.findRequiredViewAsType(source, R.id.dailog_live_features, "field 'dailog_live_features'", RecyclerView.class);
    target.dialog_live = Utils.findRequiredViewAsType(source, R.id.dialog_live, "field 'dialog_live'", LinearLayout.class);
    target.dailog_live_tag = Utils.findRequiredViewAsType(source, R.id.dailog_live_tag, "field 'dailog_live_tag'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_live_open, "field 'dialog_live_open' and method 'onClick'");
    target.dialog_live_open = Utils.castView(view, R.id.dialog_live_open, "field 'dialog_live_open'", Button.class);
    openClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveDialog target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_live_close = null;
    target.dialog_live_ed = null;
    target.dialog_live_company = null;
    target.dailog_live_tone = null;
    target.dailog_live_features = null;
    target.dialog_live = null;
    target.dailog_live_tag = null;
    target.dialog_live_open = null;

    // Detaching the listeners stops clicks after unbind from reaching the dialog.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    openClickView.setOnClickListener(null);
    openClickView = null;
  }
}
