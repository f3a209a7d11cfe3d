/*
 * Binds the job dialog's two text fields and its job list into the dialog's fields, and routes
 * taps on confirm and close to onClick. The constructor requires each view to exist with the
 * expected type, keeps the two clickable views and gives them debouncing listeners. unbind nulls
 * the dialog's fields, removes both listeners and clears the kept views, throwing on a second
 * call.
 */
package com.evtazo.evtazo.ui.login.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class SelectJobDialog_ViewBinding implements Unbinder {
  private SelectJobDialog target;

  private View view7f0804ce;

  private View view7f0801fe;

  @UiThread
  public SelectJobDialog_ViewBinding(SelectJobDialog target, View source) {
    this.target = target;

    // All three must be bound before init runs, because init sets the list's adapter and fills
    // both text fields.
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
    target.et_signature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'et_signature'", EditText.class);
    target.rv_job = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rv_job'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.eryuyin.lovers.R.id.tv_confirm, "method 'onClick'");
    view7f0804ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon shares onClick with confirm, and the dialog tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onClick'");
    view7f0801fe = view;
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
    SelectJobDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nickName = null;
    target.et_signature = null;
    target.rv_job = null;

    // The kept views are needed here because the dialog holds no fields for these two clickable
    // views.
    view7f0804ce.setOnClickListener(null);
    view7f0804ce = null;
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
  }
}
