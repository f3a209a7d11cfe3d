/*
 * Binds BindingDialog's seven views, giving the avatar image, the complete button and the close
 * icon debouncing listeners that call the dialog's onClick. The three clickable views are kept
 * here so that unbind, which may run once, can null the dialog's fields and then remove those
 * listeners.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class BindingDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private BindingDialog target;

  private View headImageView;

  private View completeView;

  private View closeView;

  /**
   * source must contain all seven ids, since any missing one makes a lookup throw
   * IllegalStateException and construction stops there.
   */
  public BindingDialog_ViewBinding(final BindingDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_binding_head_image, "field 'dialog_binding_head_image' and method 'onClick'");
    target.dialog_binding_head_image = Utils.castView(view, R.id.dialog_binding_head_image, "field 'dialog_binding_head_image'", ImageView.class);
    headImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname field, the radio group and both radio buttons get only a field here. The
    // group's checked-change listener is attached later by the dialog's own init method.
    target.dialog_binding_nikename = Utils.findRequiredViewAsType(source, R.id.dialog_binding_nikename, "field 'dialog_binding_nikename'", EditText.class);
    target.dialog_binding_radio_group = Utils.findRequiredViewAsType(source, R.id.dialog_binding_radio_group, "field 'dialog_binding_radio_group'", RadioGroup.class);
    target.dialog_binding_radio_man = Utils.findRequiredViewAsType(source, R.id.dialog_binding_radio_man, "field 'dialog_binding_radio_man'", RadioButton.class);
    target.dialog_binding_radio_woman = Utils.findRequiredViewAsType(source, R.id.dialog_binding_radio_woman, "field 'dialog_binding_radio_woman'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.dialog_binding_btn_complete, "field 'dialog_binding_btn_complete' and method 'onClick'");
    target.dialog_binding_btn_complete = Utils.castView(view, R.id.dialog_binding_btn_complete, "field 'dialog_binding_btn_complete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialog_close' and method 'onClick'");
    target.dialog_close = Utils.castView(view, R.id.dialog_close, "field 'dialog_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingDialog target = this.target;
    // A second unbind is rejected here instead of reaching the nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_binding_head_image = null;
    target.dialog_binding_nikename = null;
    target.dialog_binding_radio_group = null;
    target.dialog_binding_radio_man = null;
    target.dialog_binding_radio_woman = null;
    target.dialog_binding_btn_complete = null;
    target.dialog_close = null;

    // Removing the listeners breaks each view's reference to the dialog, which the anonymous
    // listeners captured.
    headImageView.setOnClickListener(null);
    headImageView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
